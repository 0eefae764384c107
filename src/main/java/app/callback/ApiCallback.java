package app.callback;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

import in.solralio.api.kotlin.exception.APIException;

/**
 * Callback for API calls whose results arrive as a collection of T.
 */
public interface ApiCallback<T extends  KtBaseApiResponse> {
    /**
     * Receives the whole collection response, not a single T.
     */
    void onSuccess(KtBaseCollectionResponse<T> response);
    void onError(APIException error);

    /** Runs once the call is over, after onSuccess or onError. */
    default void onComplete() {
    }
}
