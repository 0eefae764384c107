/*
 * Carries a quote request plus tag, deal and user fields, serialized to JSON by Gson under short
 * keys and passed between Android components as a Parcelable. The superclass writes and reads its
 * own fields first. This class then appends its six fields in a fixed order, and the Parcel
 * constructor must read them back in that same order.
 */
package com.solralio.partnersapp.resource.requote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dortavel.calculator.api.QuoteRequestData;

/**
 * Quote request data extended with tag, deal and user details.
 */
public class QuoteData extends QuoteRequestData {

    @SerializedName("tp")
    @Expose
    private String tagProduct;

    @SerializedName("ti")
    @Expose
    private String tagId;

    @SerializedName("tc")
    @Expose
    private String tagCategory;

    @SerializedName("sqid")
    @Expose
    private int sqId;

    @SerializedName("di")
    @Expose
    private int dealId;

    @SerializedName("uid")
    @Expose
    private int userId;

    public QuoteData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must go first because the Parcel constructor calls super(in) before
        // reading these fields. The order tagId, tagCategory, tagProduct, sqId, dealId, userId
        // must stay in step with the reads below.
        super.writeToParcel(dest, flags);
        dest.writeString(tagId);
        dest.writeString(tagCategory);
        dest.writeString(tagProduct);
        dest.writeInt(sqId);
        dest.writeInt(dealId);
        dest.writeInt(userId);
    }

    /**
     * Called by CREATOR to rebuild an instance. Reading in a different order than writeToParcel
     * would silently swap values, for example tagId and tagCategory, since both are strings.
     */
    protected QuoteData(Parcel in) {
        super(in);
        tagId = in.readString();
        tagCategory = in.readString();
        tagProduct = in.readString();
        sqId = in.readInt();
        dealId = in.readInt();
        userId = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QuoteData> CREATOR = new Parcelable.Creator<QuoteData>() {
        @Override
        public QuoteData createFromParcel(Parcel in) {
            return new QuoteData(in);
        }

        @Override
        public QuoteData[] newArray(int size) {
            return new QuoteData[size];
        }
    };

    public String getTagProduct() {
        return tagProduct;
    }

    public void setTagProduct(String tagProduct) {
        this.tagProduct = tagProduct;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public void setSqId(int sqId) {
        this.sqId = sqId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
