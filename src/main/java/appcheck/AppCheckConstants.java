/*
 * Holds fixed build metadata for the App Check interop library as public compile-time constants.
 */
package appcheck;

/** Constants for the App Check library. */
public final class AppCheckConstants {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.google.firebase.appcheck.interop";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "17.0.1";
}
