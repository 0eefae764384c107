package callback;

/**
 * Progress of one document's capture and upload: started, uploaded (local path and image token),
 * the upload call done, and the end of the progress shown for it.
 */
public interface DocumentCallback {
    void onStart();

    /**
     * imageToken is the token the server gave the uploaded image.
     */
    void onUploaded(String path, String imageToken);

    void onComplete();

    void onFinish();
}
