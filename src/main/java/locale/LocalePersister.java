package locale;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/** Keeps the locale the app last applied, so it can be applied again on the next start. */
public class LocalePersister {
    public static final String PREFERENCES = "locale";
    public static final String KEY_LANGUAGE_TAG = "languageTag";

    private final SharedPreferences preferences;

    public LocalePersister(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void saveLocale(Locale locale) {
        // Stored as a BCP 47 tag such as "en-GB", which Locale.forLanguageTag reads back. apply()
        // writes to disk in the background.
        preferences.edit().putString(KEY_LANGUAGE_TAG, locale.toLanguageTag()).apply();
    }
}
