/*
 * Payload that code fills through setters with a transaction id, a document sub-type and an image.
 * Gson writes these under the keys txnId, dst and img. No getters are defined, so the values are
 * reachable only through serialization.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import com.google.gson.annotations.SerializedName;

public class L3PSubmitDocument extends KtBaseApiResponse {

    @SerializedName("txnId")
    private String transactionId;

    @SerializedName("dst")
    private String documentSubType;

    @SerializedName("img")
    private String image;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setDocumentSubType(String documentSubType) {
        this.documentSubType = documentSubType;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
