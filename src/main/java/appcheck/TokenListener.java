package appcheck;

import androidx.annotation.NonNull;

/** Listener for App Check Tokens */
public interface TokenListener {

    /**
     * Called with a new App Check Token
     *
     * @param tokenResult the new App Check Token
     */
    void onTokenChanged(@NonNull AppCheckToken tokenResult);
}
