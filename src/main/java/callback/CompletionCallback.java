package callback;

/**
 * Result of completing the pick-up of an order.
 */
public interface CompletionCallback {
    /**
     * L3pActivity calls this first, then shows the device instructions screen.
     */
    void onSuccess();

    void onFailure(String reason);
}
