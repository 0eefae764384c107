package callback;

/**
 * Upload of a customer's signature: the image token, or the failure.
 */
public interface SignatureCallback {
    void onSuccess(String imageToken);

    void onFailure(String message);

    /**
     * Follows onSuccess or onFailure, and also follows a failed signature file write.
     */
    void onComplete();
}
