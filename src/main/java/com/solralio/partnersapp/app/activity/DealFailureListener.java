package com.solralio.partnersapp.app.activity;

import com.solralio.partnersapp.app.api.response.ReasonResponse;

/**
 * Hears the failure of a deal as the failure dialog took it: the reason, the remark, the amount
 * the customer expects, whether the device is a duplicate and the amount offered (both amounts 0
 * unless the deal is requoted).
 */
public interface DealFailureListener {

    /**
     * An amount of 0 may only mean the deal was not requoted, not an actual quote of zero.
     */
    void onSubmit(ReasonResponse reason, String remark, int expectedAmount, boolean isDuplicate, int offeredAmount);
}
