package model.download;

import java.lang.reflect.Method;

/**
 * Utility class for easy suppression of Throwable.
 */
public final class ThrowableSuppressor {

    /**
     * Adds a suppressed Throwable to the given Throwable.
     *
     * @param throwable the Throwable to add the suppressed Throwable to.
     * @param suppressed the Throwable to be suppressed.
     */
    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        // Reflection avoids a direct call to Throwable.addSuppressed, so this compiles and runs
        // where that method is absent.
        try {
            final Method addSuppressedMethod = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
            addSuppressedMethod.invoke(throwable, suppressed);
        } catch (Exception ignored) {}
    }
}
