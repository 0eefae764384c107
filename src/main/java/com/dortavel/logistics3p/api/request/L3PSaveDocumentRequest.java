/*
 * Saves a list of L3PSubmitDocument entries ("dl") against an order id sent under the key "sn".
 * isValid uses Android's TextUtils.isEmpty, so a null or zero-length order id fails, and the list
 * must be non-null, though an empty list still passes.
 */
package com.dortavel.logistics3p.api.request;

import android.text.TextUtils;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;
import com.dortavel.logistics3p.api.response.L3PSubmitDocument;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class L3PSaveDocumentRequest extends L3PBaseRequest implements Serializable {


    @SerializedName("dl")
    private List<L3PSubmitDocument> list;


    @SerializedName("sn")
    private String orderId;

    public L3PSaveDocumentRequest(List<L3PSubmitDocument> l3PSubmitDocuments,String orderId) {
        list = l3PSubmitDocuments;
        this.orderId = orderId;
    }

    @Override
    public boolean isValid(String fromScreen) {
        return !TextUtils.isEmpty(orderId) && list != null;
    }
}
