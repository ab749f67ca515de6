/*
 * Hands the ThreeTen backport's zone-rules initializer a StartupTask built from a context. An
 * atomic flag makes every later call do nothing, and initialize only forwards an Application to
 * init.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.zone.ZoneRulesInitializer;

public final class StartupHelper {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Any construction throws, so the class is used only through its static methods.
     */
    public StartupHelper() {
        throw new AssertionError("No instances.");
    }

    public static void initialize(final Application application) {
        init(application);
    }

    public static void init(final Context context) {
        // Only the first call registers the startup task
        if (!initialized.getAndSet(true)) {
            ZoneRulesInitializer.setInitializer(new StartupTask(context));
        }
    }
}
