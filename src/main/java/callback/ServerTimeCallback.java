package callback;

/**
 * Loading of the server's clock (seconds), which the passkeys are made with.
 */
public interface ServerTimeCallback {
    void onStart();

    /**
     * serverTime is in seconds, and the passkeys are computed from it.
     */
    void onSuccess(long serverTime);

    void onComplete();
}
