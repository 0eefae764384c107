/*
 * Failure request for a quote, sending a reason id, a free-text remark and a transaction id under
 * the keys "ri", "r" and "txnId". The constructor sets all three, the setters can replace only the
 * reason and remark, and isValid requires just trasanctionId, so reason and remark may be left
 * empty.
 */
package com.dortavel.logistics3p.api.request;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;
import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class L3PQuoteFailRequest extends L3PBaseRequest {

    @SerializedName("ri")
    private String reasonId;

    @SerializedName("r")
    private String remark;

    @SerializedName("txnId")
    private String trasanctionId;

    public L3PQuoteFailRequest(String trasanctionId,String reasonId, String remark) {
        this.trasanctionId = trasanctionId;
        this.reasonId = reasonId;
        this.remark = remark;
    }


    @Override
    public boolean isValid(String fromScreen) {
        return !StringUtilsKt.isEmpty(trasanctionId);
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
