package in.dortavel.otex;

public final class DiagnoseConstants {

    /**
     * Holds constants only and is never instantiated.
     */
    private DiagnoseConstants() {
    }

    /**
     * Errors the module reports to its host, with their codes.
     */
    public enum ErrorType {
        UNKNOWN_ERROR(1000, "Something went wrong"),
        INVALID_RESPONSE(1001, "Invalid diagnose response");

        public final int code;
        public final String message;

        /**
         * Each constant pairs a code, starting at 1000, with the text sent alongside it.
         */
        ErrorType(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
