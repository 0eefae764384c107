package verification;

/**
 * Hears why an entered OTP was not accepted.
 */
public interface OtpVerificationCallback {
    /**
     * Only failures are reported here; msg carries the reason.
     */
    void onError(String msg);
}
