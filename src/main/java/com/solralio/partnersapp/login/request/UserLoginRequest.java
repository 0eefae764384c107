/*
 * Login request body that carries this device's Android ID and push token under the JSON keys did
 * and gcmt, both read once when the object is built.
 */
package com.solralio.partnersapp.login.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;
import com.solralio.partnersapp.app.util.AppUtils;

public class UserLoginRequest extends KtBaseApiRequest {

    @SerializedName("did")
    private String deviceId = AppUtils.getAndroidId();

    @SerializedName("gcmt")
    private String gcmToken = AppUtils.getGcmToken();

    public void setAccessToken(String accessToken) {
        // The token travels as the X-USER-AUTH header, not in the serialized body.
        addHeader("X-USER-AUTH", accessToken);
    }

    @Override
    public boolean isValid(String version) {
        return true;
    }
}
