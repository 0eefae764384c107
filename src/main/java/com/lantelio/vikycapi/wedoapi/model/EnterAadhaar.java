/*
 * Builds the enterAadhaar request body from a uuid, the Aadhaar number, a captcha answer and a
 * verification type.
 */
package com.lantelio.vikycapi.wedoapi.model;

import com.google.gson.annotations.SerializedName;

public interface EnterAadhaar {
    class Req {
        private String uuid;
        private String aadhaar;
        private String captcha;
        /**
         * Gson writes this field under verification_type, while the other three keep their Java
         * names as JSON keys.
         */
        @SerializedName("verification_type")
        private String verificationType;

        public Req(String uuid, String aadhaar, String captcha, String verificationType) {
            this.uuid = uuid;
            this.aadhaar = aadhaar;
            this.captcha = captcha;
            this.verificationType = verificationType;
        }
    }
}
