/*
 * Response of the authentication call: access and refresh tokens, token type, the expires_in
 * lifetime as an int, an isp flag and an array of service groups. @Keep stops code shrinking from
 * removing or renaming this class and its nested ServiceGroup, whose fields Gson fills by
 * reflection.
 */
package com.solralio.partnersapp.app.api.response;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

@Keep
public class AuthResponse extends KtBaseApiResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("ser")
    private ServiceGroup[] serviceGroups;

    @SerializedName("isp")
    private int isPublic;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    /**
     * isp arrives as an int; only 1 maps to true.
     */
    public boolean getIsPublic() {
        return isPublic == 1;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public ServiceGroup[] getServiceGroups() {
        return serviceGroups;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Accepts every response; ServiceGroup.isValid is separate and is not called from here.
     */
    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return true;
    }

    /**
     * One entry of the ser array; name comes from the JSON key "key", and identifier from "si".
     */
    @Keep
    public static class ServiceGroup {

        @SerializedName("key")
        private String name;

        @SerializedName("is")
        private int isSecure;

        @SerializedName("si")
        private String identifier;

        public String getIdentifier() {
            return identifier;
        }

        public boolean getIsSecure() {
            return isSecure == 1;
        }

        @Keep
        public String getName() {
            return name;
        }

        /**
         * Both name and identifier must be non-empty; isSecure plays no part. Package-private, so
         * only classes in this package can call it.
         */
        boolean isValid() {
            return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(identifier);
        }
    }
}
