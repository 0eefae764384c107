/*
 * Request body for submitting a KYC document: session, user and transaction ids, the document code
 * and content, an optional password, its format and name, contact values and a fixed consent flag.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public interface ProcessKycDocument {

    class Req {
        /**
         * Takes eleven Strings by position; consent is not a parameter and always keeps its fixed
         * value.
         */
        @SuppressWarnings("unused")
        public Req(String apiKey, String sessionId, String userId, String txnId, String docCode,
                   String docContent, String password, String docFormat, String docName, String mobileValue,
                   String emailValue) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
            this.userId = userId;
            this.txnId = txnId;
            this.docCode = docCode;
            this.docContent = docContent;
            this.password = password;
            this.docFormat = docFormat;
            this.docName = docName;
            this.mobileValue = mobileValue;
            this.emailValue = emailValue;
        }

        /**
         * Always 'Y' and unannotated, so Gson writes it under the key "consent" as the
         * one-character string "Y".
         */
        private char consent = 'Y';
        @SerializedName("api_key")

        private String apiKey;
        @SerializedName("session_id")

        private String sessionId;
        @SerializedName("user_id")

        private String userId;
        @SerializedName("txn_id")

        private String txnId;
        @SerializedName("doc_code")

        private String docCode;
        /**
         * Document content travels inline as a String inside the JSON body.
         */
        @SerializedName("doc_content")

        private String docContent;

        /**
         * Unannotated, so it is sent under the key "password"; a null value is dropped with Gson's
         * default settings.
         */
        private String password;

        @SerializedName("doc_format")

        private String docFormat;
        @SerializedName("doc_name")

        private String docName;
        @SerializedName("mobile_value")

        private String mobileValue;
        @SerializedName("email_value")

        private String emailValue;

    }

}
