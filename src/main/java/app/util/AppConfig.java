/*
 * Wraps one private SharedPreferences file behind a single process-wide instance.
 * initializeInstance must run before getInstance, getPreferences or prefs is called; any later
 * initializeInstance call keeps the first instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings: one preferences file, opened once with the application context. */
public class AppConfig {

    private static final String PREFERENCES_NAME = "AppConfig";
    private static AppConfig instance;

    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException(AppConfig.class.getSimpleName() + " is not initialised, call initializeInstance(..) first");
        }
        return instance;
    }

    /**
     * getPreferences and prefs are other names for getInstance and throw the same way before
     * initialisation.
     */
    public static AppConfig getPreferences() {
        return getInstance();
    }

    public static AppConfig prefs() {
        return getInstance();
    }

    /** The stored text, or "" when nothing is stored under the key. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A key that is absent reads as false.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in this file, not only the keys one screen wrote.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
