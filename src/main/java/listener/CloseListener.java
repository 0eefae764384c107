package listener;

/**
 * Hears that the screen it belongs to should close.
 */
public interface CloseListener {
    /**
     * Called when the screen it belongs to is to close.
     */
    void onClose();
}
