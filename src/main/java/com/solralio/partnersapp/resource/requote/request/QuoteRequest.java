/*
 * Wraps a QuoteData for an API call and keeps the given object by reference, so later changes to
 * it show through getQuoteSummary.
 */
package com.solralio.partnersapp.resource.requote.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;
import com.solralio.partnersapp.resource.requote.model.QuoteData;

public class QuoteRequest extends KtBaseApiRequest {

    private final QuoteData mQuoteSummary;

    public QuoteRequest(QuoteData quoteSummary) {
        mQuoteSummary = quoteSummary;
    }

    public QuoteData getQuoteSummary() {
        return mQuoteSummary;
    }
}
