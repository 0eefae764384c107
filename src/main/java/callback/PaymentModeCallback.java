package callback;

/**
 * Outcome of the switch-to-cash dialog: switched, kept the mode, or failed.
 */
public interface PaymentModeCallback {
    void cancel();

    /**
     * msg is the server's message. The dialog stays open on error.
     */
    void onError(String msg);

    void onSuccess();
}
