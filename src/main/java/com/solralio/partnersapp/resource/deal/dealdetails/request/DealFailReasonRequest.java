/*
 * Request payload holding one integer, read through requote() and written through setRequote;
 * validation never fails.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class DealFailReasonRequest extends KtBaseApiRequest {
    private int reQuote;

    @Override
    public boolean isValid(String userPhone) {
        // Neither the stored value nor the phone argument is examined.
        return true;
    }

    public int requote() {
        return reQuote;
    }

    public void setRequote(int reQuote) {
        this.reQuote = reQuote;
    }
}
