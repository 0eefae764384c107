/*
 * Holds a quote amount and identifier, an optional cash price, and a nested comparison of initial
 * and final quote summaries. It is filled by Gson and moved between Android components as a
 * Parcelable. isValid requires a non-empty quoteId and a valid comparison, which in turn checks
 * both summaries.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class L3PQuoteResponse
        extends KtBaseApiResponse
        implements Parcelable {

    @SerializedName("quote")
    private double quoteAmount;

    @SerializedName("quote_id")
    private String quoteId;

    @SerializedName("cp")
    private Integer cashPrice;

    @SerializedName("qsr")
    private L3PQuoteComparisonResponse l3PQuoteComparisonResponse;

    protected L3PQuoteResponse(Parcel in) {
        quoteAmount = in.readDouble();
        quoteId = in.readString();
        // Byte 0 means cashPrice was null and no int follows. This must mirror the presence byte
        // written in writeToParcel.
        byte tmpCashPrice = in.readByte();
        cashPrice = tmpCashPrice == 0 ? null : in.readInt();
        l3PQuoteComparisonResponse =
                in.readParcelable(L3PQuoteComparisonResponse.class.getClassLoader());
    }

    public static final Creator<L3PQuoteResponse> CREATOR =
            new Creator<L3PQuoteResponse>() {
                @Override
                public L3PQuoteResponse createFromParcel(Parcel in) {
                    return new L3PQuoteResponse(in);
                }

                @Override
                public L3PQuoteResponse[] newArray(int size) {
                    return new L3PQuoteResponse[size];
                }
            };

    /**
     * quoteAmount and cashPrice are not checked, so a null cash price still passes here.
     */
    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return !StringUtilsKt.isEmpty(quoteId)
                && l3PQuoteComparisonResponse != null
                && l3PQuoteComparisonResponse.isValid(logTag, isVersionBiggerThanActual);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public Integer getCashPrice() {
        return cashPrice;
    }

    public double getQuoteAmount() {
        return quoteAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(quoteAmount);
        dest.writeString(quoteId);
        if (cashPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(cashPrice);
        }
        // Written last, after the optional cash price, to match the constructor's read order.
        dest.writeParcelable(l3PQuoteComparisonResponse, flags);
    }

    public L3PQuoteComparisonResponse getL3PQuoteComparisonResponse() {
        return l3PQuoteComparisonResponse;
    }
}
