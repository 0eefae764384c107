/*
 * Request body that identifies a user within a session by an id type and value plus an OTP,
 * serialized with snake_case keys.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public interface IdentifyAndAuthenticateUser {

    class Req {
        @SerializedName("api_key")
        private String apiKey;
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("user_id_type")
        private String userIdType;
        @SerializedName("user_id_value")
        private String userIdValue;
        @SerializedName("otp_value")
        private String otpValue;

        /**
         * This constructor is the only way to set the fields. With Gson's default settings, any
         * argument passed as null is left out of the JSON rather than written as null.
         */
        public Req(String apiKey, String sessionId, String userIdType, String userIdValue, String otpValue) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
            this.userIdType = userIdType;
            this.userIdValue = userIdValue;
            this.otpValue = otpValue;
        }
    }

}
