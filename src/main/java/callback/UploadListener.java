package callback;

/**
 * Upload of one image: the token the server gave it, or the failure; onComplete after either.
 */
public interface UploadListener {
    void onFailure(String message);

    void onSuccess(String imageToken);

    /**
     * Also follows onFailure when the upload could not even start.
     */
    void onComplete();
}
