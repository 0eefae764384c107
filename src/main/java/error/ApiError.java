package error;

/**
 * A failed request of the file uploader's API: the message and what kind of failure it was.
 */
public class ApiError extends Exception {

    /**
     * Lets callers tell a timeout or network failure apart from a server error or an unusable
     * response.
     */
    public enum ErrorType {
        NETWORK_ERROR,
        SOCKET_TIME_OUT_EXCEPTION,
        SERVER_ERROR,
        INVALID_RESPONSE,
        UNKNOWN_ERROR
    }

    private final ErrorType type;

    public ApiError(String message, ErrorType type) {
        super(message);
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
