/*
 * Response that carries the order id issued by the server under the Gson key "oi".
 */
package com.solralio.partnersapp.resource.payment.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class GenerateOrderIdResponse extends KtBaseApiResponse {

    @SerializedName("oi")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    @Override
    public boolean isValid(String s, boolean b) {
        return !StringUtilsKt.isNullOrEmpty(orderId);
    }
}
