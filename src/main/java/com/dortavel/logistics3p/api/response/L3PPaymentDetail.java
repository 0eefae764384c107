/*
 * Holds the payment account details of a quote, filled by Gson from short JSON keys and passed
 * between Android components as a Parcelable. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two must change together. Only cashPrice and extAmt can
 * be changed after parsing, through setCashPrice and usedExtraAmount.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class L3PPaymentDetail extends KtBaseApiResponse implements Parcelable {

    private Integer cashPrice;

    @SerializedName("adpm")
    private int paymentMode;

    @SerializedName("adm")
    private String mobile;

    @SerializedName("adbn")
    private String accountName;

    @SerializedName("adan")
    private String accountNumber;

    @SerializedName("adifsc")
    private String ifsc;

    private int extAmt;

    protected L3PPaymentDetail(Parcel in) {
        paymentMode = in.readInt();
        mobile = in.readString();
        accountName = in.readString();
        accountNumber = in.readString();
        ifsc = in.readString();
        // A leading byte of 0 means cashPrice was null and no int follows. Any other value means
        // an int comes next, matching the presence byte written in writeToParcel.
        byte tmpCashPrice = in.readByte();
        cashPrice = (tmpCashPrice == 0) ? null : in.readInt();
        extAmt = in.readInt();
    }

    public static final Creator<L3PPaymentDetail> CREATOR = new Creator<L3PPaymentDetail>() {
        @Override
        public L3PPaymentDetail createFromParcel(Parcel in) {
            return new L3PPaymentDetail(in);
        }

        @Override
        public L3PPaymentDetail[] newArray(int size) {
            return new L3PPaymentDetail[size];
        }
    };

    /**
     * Valid whenever paymentMode is zero or more. Mobile, account and IFSC strings are not
     * checked, so they may be null on a valid instance.
     */
    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return paymentMode >= 0;
    }

    @Nullable
    public String getMobile() {
        return mobile;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Nullable
    public String getIfsc() {
        return ifsc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paymentMode);
        dest.writeString(mobile);
        dest.writeString(accountName);
        dest.writeString(accountNumber);
        dest.writeString(ifsc);
        // Writes a presence byte before the optional int so the reader knows whether to read it.
        // For example, cashPrice 500 writes 1 then 500, and null writes only 0.
        if (cashPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(cashPrice);
        }
        dest.writeInt(extAmt);
    }

    public String getAccountName() {
        return accountName;
    }

    public Integer getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(Integer cashPrice) {
        this.cashPrice = cashPrice;
    }

    public int getExtAmt() {
        return extAmt;
    }

    /**
     * Replaces extAmt with the given value rather than adding to it.
     */
    public void usedExtraAmount(int newExtraAmount) {
        extAmt = newExtraAmount;
    }
}
