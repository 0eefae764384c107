/*
 * Holds a voucher's name under "n" and the quote amount with it under "qva", filled by Gson and
 * moved between components as a Parcel. The amount is a boxed Double, so the parcel code puts a
 * marker byte before it to keep null apart from a number.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * The voucher applied to a quote and the quote amount with it. Parcelable and Serializable because
 * it travels inside QuoteResponse and in fragment arguments.
 */
public class VoucherDetailResponse extends KtBaseApiResponse {

    @SerializedName("n")
    private String name;

    @SerializedName("qva")
    private Double quoteWithVoucherAmount;

    public VoucherDetailResponse() {
    }

    protected VoucherDetailResponse(Parcel in) {
        // Superclass fields come first on both sides of the parcel.
        super(in);
        name = in.readString();
        // A 0 byte means no amount was written, so the field stays null and no double is read.
        quoteWithVoucherAmount = in.readByte() == 0 ? null : in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        // Example: null writes only byte 0, while 249.5 writes byte 1 and then 249.5. The Parcel
        // constructor depends on this exact layout.
        if (quoteWithVoucherAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(quoteWithVoucherAmount);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VoucherDetailResponse> CREATOR = new Parcelable.Creator<VoucherDetailResponse>() {
        @Override
        public VoucherDetailResponse createFromParcel(Parcel in) {
            return new VoucherDetailResponse(in);
        }

        @Override
        public VoucherDetailResponse[] newArray(int size) {
            return new VoucherDetailResponse[size];
        }
    };

    public String getName() {
        return name;
    }

    public Double getQuoteWithVoucherAmount() {
        return quoteWithVoucherAmount;
    }

    /**
     * Both the name and the amount are shown, so both must be present.
     */
    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Only a null amount is rejected, so an amount of 0.0 still passes as long as the name is
        // not blank.
        return !StringUtilsKt.isBlank(name) && quoteWithVoucherAmount != null;
    }
}
