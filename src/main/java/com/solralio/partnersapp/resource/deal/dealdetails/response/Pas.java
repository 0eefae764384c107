package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * A small block nested in the final price reply, holding a boolean from "ipml" and a message from
 * "pmsg". Both fields are boxed or nullable, so either can be null when its key is missing.
 */
public class Pas extends KtBaseApiResponse {

    @SerializedName("ipml")
    private Boolean mIpml;

    @SerializedName("pmsg")
    private String mPmsg;

    public Boolean getIpml() {
        return mIpml;
    }

    public String getPmsg() {
        return mPmsg;
    }

    public void setIpml(Boolean ipml) {
        mIpml = ipml;
    }

    public void setPmsg(String pmsg) {
        mPmsg = pmsg;
    }

}
