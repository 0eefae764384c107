/*
 * Request body that records consent text for a session, user and transaction, tagged with the
 * ConsentFor value it applies to.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public interface StoreConsent {

    class Req {
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("txn_id")
        private String txnId;
        @SerializedName("consent_message")
        private String consentMessage;
        /**
         * Gson writes the enum as its constant name, "KYC" or "WEDO".
         */
        @SerializedName("consent_for")
        private ConsentFor consentFor;

        /**
         * Unlike the other requests in this package, this one carries no api_key.
         */
        public Req(String sessionId, String userId, String txnId,
                   String consentMessage, ConsentFor consentFor) {
            this.sessionId = sessionId;
            this.userId = userId;
            this.txnId = txnId;
            this.consentMessage = consentMessage;
            this.consentFor = consentFor;
        }
    }

    enum ConsentFor {
        KYC,
        WEDO
    }

}
