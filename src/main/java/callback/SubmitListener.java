package callback;

/**
 * Submission of an order's captured documents.
 */
public interface SubmitListener {
    /**
     * Called before the request is sent, when the loading dialog appears.
     */
    void onStart();

    void onSuccess();

    void onComplete();
}
