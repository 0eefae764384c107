/*
 * Gson models for a face-match call. Req sends a session, user and transaction id, the option
 * codes and a selfie string. Res returns a single score.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface MatchFace {

    class Res {

        /**
         * No-arg constructor, used by Gson to create instances.
         */
        public Res() {

        }

        public String getScore() {
            return score;
        }

        /**
         * The score arrives as a String and must be parsed before any numeric comparison.
         */
        private String score;

    }

    class Req {
        @SerializedName("api_key")
        private String apiKey;
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("txn_id")
        private String txnId;
        @SerializedName("option_code")
        private String optionCode;
        /**
         * The JSON key here is option_sub_code, while Flow reads sub_option_code; each is tied to
         * its own payload.
         */
        @SerializedName("option_sub_code")
        private String subOptionCode;
        @SerializedName("selfie_content")
        private String selfieContent;

        /**
         * There are seven positional String parameters, so arguments swapped by order still
         * compile.
         */
        public Req(String apiKey, String sessionId, String userId, String txnId, String optionCode,
                   String subOptionCode, String selfieContent) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
            this.userId = userId;
            this.txnId = txnId;
            this.optionCode = optionCode;
            this.subOptionCode = subOptionCode;
            this.selfieContent = selfieContent;
        }
    }
}
