/*
 * Two-outcome callback that reports success or failure with no result or error data.
 */
package api.callback;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
