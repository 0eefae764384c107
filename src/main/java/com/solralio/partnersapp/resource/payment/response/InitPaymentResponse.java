/*
 * Holds the gateway URL and transaction id returned when a payment starts, and can be written to
 * and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must handle the two
 * strings in the same order, and CREATOR is the hook the platform calls to rebuild instances from
 * a parcel.
 */
package com.solralio.partnersapp.resource.payment.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class InitPaymentResponse extends KtBaseApiResponse {

    @SerializedName("gu")
    private String gatewayUrl;
    @SerializedName("ti")
    private String transactionId;

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Reads gatewayUrl first and transactionId second, the order writeToParcel writes them;
     * changing one order without the other would swap the URL and the id.
     */
    protected InitPaymentResponse(Parcel in) {
        gatewayUrl = in.readString();
        transactionId = in.readString();
    }

    @Override
    public boolean isValid(String s, boolean b) {
        return !StringUtilsKt.isNullOrEmpty(gatewayUrl) &&
                !StringUtilsKt.isNullOrEmpty(transactionId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gatewayUrl);
        dest.writeString(transactionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InitPaymentResponse> CREATOR = new Parcelable.Creator<InitPaymentResponse>() {
        @Override
        public InitPaymentResponse createFromParcel(Parcel in) {
            return new InitPaymentResponse(in);
        }

        @Override
        public InitPaymentResponse[] newArray(int size) {
            return new InitPaymentResponse[size];
        }
    };
}
