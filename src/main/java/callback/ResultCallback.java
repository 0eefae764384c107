package callback;

import error.ApiError;

/**
 * Outcome of one request of the file uploader's API; T is the parsed response.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ApiError error);

    /** The request code names the failure onError. */
    default void onError(ApiError error) {
        // Unless it is overridden, an error is handled exactly as a failure.
        onFailure(error);
    }
}
