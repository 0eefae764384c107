package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;

/**
 * Extends the boolean reply with the details returned after a final price is set: the final and
 * extra amounts, whether a payment account is linked, a nested Pas block, a "pm" number and an
 * "r_id" string. Every field is a boxed type, so any key the server leaves out stays null and must
 * be null-checked before unboxing.
 */
public class FinalPriceResponse extends KtApiBooleanResponse {

    @SerializedName("ipal")
    private Boolean isPaymentAccountLinked;

    @SerializedName("pm")
    private Long mPm;

    @SerializedName("pas")
    private Pas mPas;

    @SerializedName("r_id")
    private String mRId;

    /**
     * Boxed Double rather than double, so a missing "fp" key is seen as null instead of a price of
     * 0.
     */
    @SerializedName("fp")
    private Double finalPrice;
    /**
     * Null when "eamt" is absent; callers must check it before doing arithmetic with it.
     */
    @SerializedName("eamt")
    private Double extraAmount;

    public Double getExtraAmount() {
        return extraAmount;
    }

    /**
     * Returns the boxed value; unboxing it directly throws when "ipal" was absent.
     */
    public Boolean getPaymentAccountLinked() {
        return isPaymentAccountLinked;
    }

    public Long getPm() {
        return mPm;
    }

    public String getRId() {
        return mRId;
    }

    public Double getfinalPrice(){
        return finalPrice;
    }

    public void setPaymentAccountLinked(Boolean paymentAccountLinked) {
        isPaymentAccountLinked = paymentAccountLinked;
    }

    public void setPm(Long pm) {
        mPm = pm;
    }

    public void setRId(String RId) {
        mRId = RId;
    }

    public void setfinalPrice(Double finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * Returns the nested object read from "pas", or null when that key is absent.
     */
    public Pas getmPas() {
        return mPas;
    }

    public void setmPas(Pas mPas) {
        this.mPas = mPas;
    }
}
