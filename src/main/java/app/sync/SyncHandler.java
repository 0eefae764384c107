package app.sync;

/**
 * The client that keeps the passkey clock in step with the server, held by OtpVerifier.
 */
public interface SyncHandler {
}
