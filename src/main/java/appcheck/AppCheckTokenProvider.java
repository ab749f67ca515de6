package appcheck;

import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;

/** App Check Library Interface to obtain App Check Tokens */
public interface AppCheckTokenProvider {
    /**
     * Gets token
     *
     * @param forceRefresh will force a refresh of App Check Token
     */
    @NonNull
    Task<AppCheckToken> getToken(boolean forceRefresh);

    /** Adds a listener that is called when a new token is available. */
    void addTokenListener(@NonNull TokenListener listener);

    /** Get a Limited Use App Check Token. */
    @NonNull
    Task<AppCheckToken> getLimitedUseToken();

    /** Removes previously-added token listener. */
    void removeTokenListener(@NonNull TokenListener listener);
}
