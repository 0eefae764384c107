package message;

/**
 * Kind of a message shown to the user: the overlay kinds pick its colour, the toast kinds show a
 * plain toast instead.
 */
public enum MessageType {
    ERROR, FAILURE, SUCCESS, WARNING, INFO, ALERT,
    RESPONSE_TYPE, ERROR_TYPE, NO_ITEM_TYPE,
    ERROR_TOAST_TYPE, SUCCESS_TOAST_TYPE, NO_DATA_TOAST_TYPE;

    /** Whether messages of this kind show as a toast rather than an overlay. */
    public boolean isToast() {
        // These three kinds skip the overlay and show a toast instead.
        return this == ERROR_TOAST_TYPE || this == SUCCESS_TOAST_TYPE || this == NO_DATA_TOAST_TYPE;
    }
}
