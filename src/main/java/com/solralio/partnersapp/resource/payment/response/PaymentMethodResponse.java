/*
 * One payment method parsed from JSON, with id, label, terms, description, a gateway flag and a
 * transaction charge, that can also be passed through an Android Parcel. The parcel constructor
 * and writeToParcel first hand the parcel to the base class, then read or write the six fields in
 * one fixed order: id, terms, label, flag, description, charge. Both sides must keep that order
 * and the same types, and CREATOR rebuilds instances from a parcel through the constructor.
 */
package com.solralio.partnersapp.resource.payment.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class PaymentMethodResponse extends KtBaseApiResponse {
    @SerializedName("i")
    private int id;
    @SerializedName("tnc")
    private String termAndCondition;
    @SerializedName("n")
    private String label;
    @SerializedName("ipge")
    private boolean isPaymentGatewayAllowed;
    @SerializedName("d")
    private String description;
    @SerializedName("tc")
    private float transactionCharge;


    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isPaymentGatewayAllowed() {
        return isPaymentGatewayAllowed;
    }

    public float getTransactionCharge() {
        return transactionCharge;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public String getDescription() {
        return description;
    }

    protected PaymentMethodResponse(Parcel in) {
        // The base class reads its part first, matching super.writeToParcel, which writes first;
        // skipping either call would shift every field that follows.
        super(in);
        id = in.readInt();
        termAndCondition = in.readString();
        label = in.readString();
        // The flag travels as a single byte, so any nonzero byte reads back as true.
        isPaymentGatewayAllowed = in.readByte() != 0;
        description = in.readString();
        transactionCharge = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(termAndCondition);
        dest.writeString(label);
        // Written as 1 for true and 0 for false, which the constructor's nonzero test turns back
        // into the same boolean.
        dest.writeByte((byte) (isPaymentGatewayAllowed ? 1 : 0));
        dest.writeString(description);
        dest.writeFloat(transactionCharge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PaymentMethodResponse> CREATOR = new Parcelable.Creator<PaymentMethodResponse>() {
        @Override
        public PaymentMethodResponse createFromParcel(Parcel in) {
            return new PaymentMethodResponse(in);
        }

        @Override
        public PaymentMethodResponse[] newArray(int size) {
            return new PaymentMethodResponse[size];
        }
    };

    @Override
    public boolean isValid(String s, boolean b) {
        return true;
    }
}
