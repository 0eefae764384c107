/*
 * Collection response of ReasonResponse items that answers false to allowEmptyCollection.
 */
package com.solralio.partnersapp.app.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

public class FailReasonResponse extends KtBaseCollectionResponse<ReasonResponse>{
    @Override
    public boolean allowEmptyCollection() {
        return false;
    }
}
