/*
 * Pairs each key with a short mask string returned by getMask; ActionType's constructor accepts
 * these as parameters.
 */
package com.solralio.partnersapp.app.api.response;

public enum MaskKey {
    DAILY_FEEDBACK("dfb"),
    PENDING_DEAL("pd"),
    DEAL_ID("di"),
    SERVICE_NO("sn");

    private final String mMask;

    MaskKey(String mask) {
        mMask = mask;
    }

    public String getMask() {
        return mMask;
    }
}
