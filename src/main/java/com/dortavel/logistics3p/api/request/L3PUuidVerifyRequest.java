/*
 * Holds the values for a verification call, an id under "cec", two device identifiers, an order id
 * and an OTP value, all fixed at construction. Unlike the other requests here it has no base
 * class, and @Keep stops code shrinking from removing or renaming it.
 */
package com.dortavel.logistics3p.api.request;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class L3PUuidVerifyRequest {

    public L3PUuidVerifyRequest(String otexTransactionId, String imei, String imei2, String orderId, String otpValue) {
        this.otexTransactionId = otexTransactionId;
        this.imei = imei;
        this.imei2 = imei2;
        this.orderId = orderId;
        this.otpValue = otpValue;
    }

    @SerializedName("cec")
    private String otexTransactionId;

    @SerializedName("mImei1")
    private String imei;

    @SerializedName("mImei2")
    private String imei2;

    @SerializedName("oid")
    private String orderId;

    @SerializedName("totp")
    private String otpValue;

    /**
     * Returns false when any of otexTransactionId, imei, orderId or otpValue is null or
     * zero-length per TextUtils.isEmpty; imei2 is not checked, so a request with only the first
     * identifier passes, and str is not used.
     */
    public boolean isValid(String str) {
        if (TextUtils.isEmpty(otexTransactionId) || TextUtils.isEmpty(imei) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(otpValue)) {
            return false;
        }
        return true;
    }
}
