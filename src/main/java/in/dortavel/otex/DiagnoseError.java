package in.dortavel.otex;

import in.dortavel.otex.DiagnoseConstants.ErrorType;

/**
 * An error reported to the host: one of the module's own or one the diagnose response carried.
 */
public class DiagnoseError {

    private final String message;
    private final int code;

    public DiagnoseError(ErrorType type) {
        this(type.message, type.code);
    }

    /**
     * Takes the code and message a diagnose response carried; the other constructor takes them
     * from an ErrorType.
     */
    public DiagnoseError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
