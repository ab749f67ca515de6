/*
 * Hooks into ThreeTen's zone-rules startup. initializeProviders loads the TZDB data through the
 * context's class loader and registers it as the provider. It fails at once with
 * IllegalStateException when the resource is absent.
 */
package app.startup;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/** Registers the time-zone rules from the TZDB file that ships with ThreeTen, once, on first use. */
final class StartupTask extends ZoneRulesInitializer {
    public static final String TZDB_PATH = "org/threeten/bp/TZDB.dat";

    private final Context context;

    StartupTask(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeProviders() {
        InputStream is = context.getClassLoader().getResourceAsStream(TZDB_PATH);
        if (is == null) {
            throw new IllegalStateException(TZDB_PATH + " missing");
        }
        try {
            ZoneRulesProvider.registerProvider(new TzdbZoneRulesProvider(is));
        } finally {
            try {
                // The stream is closed whether registration succeeds or throws. An error while
                // closing is ignored.
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
