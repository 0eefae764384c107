/*
 * Request body that sends session, user and transaction ids together with an API key.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public interface UpdateTransactionStatus {

    class Req {
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("txn_id")
        private String txnId;
        @SerializedName("api_key")
        private String apiKey;

        /**
         * Takes apiKey as the last argument, whereas the other Req constructors take it first, so
         * call sites must match this order.
         */
        public Req(String sessionId, String userId, String txnId, String apiKey) {
            this.sessionId = sessionId;
            this.userId = userId;
            this.txnId = txnId;
            this.apiKey = apiKey;
        }


    }
}
