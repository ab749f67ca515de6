package callback;

/**
 * Answer of an {@code ApiClient} call: the response (or the class of the expected response when the
 * server could not be reached) and whether it came from the server.
 */
public interface ApiCallback {
    /**
     * When isSuccessful is false, response may be a Class object rather than an instance of it.
     */
    void onSuccess(Object response, Boolean isSuccessful);

    void onError(Throwable throwable);
}
