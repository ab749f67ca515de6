package appcheck;

/**
 * App Check token handed out by AppCheckTokenProvider and passed to TokenListener; each
 * provider subclasses it with its token data.
 */
public abstract class AppCheckToken {
}
