/*
 * Pairs the enterOTP request body (uuid, otp, share code) with its reply, which adds an xml string
 * to the WedoApiRes fields.
 */
package com.lantelio.vikycapi.wedoapi.model;

import com.google.gson.annotations.SerializedName;

public interface EnterOtp {
    class Req {
        private String otp;
        private String uuid;
        @SerializedName("sharecode")
        private String shareCode;

        /**
         * The argument order is uuid, otp, shareCode, which differs from the field order, so
         * callers pass the uuid first.
         */
        public Req(String uuid, String otp, String shareCode) {
            this.otp = otp;
            this.uuid = uuid;
            this.shareCode = shareCode;
        }
    }

    class Res extends WedoApiRes {
        private String xml;

        public String getXml() {
            return xml;
        }
    }
}
