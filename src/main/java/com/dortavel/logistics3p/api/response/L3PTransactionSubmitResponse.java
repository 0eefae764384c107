package com.dortavel.logistics3p.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * Answer to a submitted device transaction id: the secret the device's passkeys (TOTP) are made
 * with, so the passkey the customer reads out can be checked on this device.
 */
public class L3PTransactionSubmitResponse extends KtBaseApiResponse implements Parcelable {

    /**
     * Gson fills this from the "sk" key of the response.
     */
    @SerializedName("sk")
    private String secretKey;

    /**
     * Only the secret key is parceled. The fields inherited from KtBaseApiResponse are neither
     * written nor read, so they do not survive a round trip.
     */
    protected L3PTransactionSubmitResponse(Parcel in) {
        secretKey = in.readString();
    }

    public static final Creator<L3PTransactionSubmitResponse> CREATOR = new Creator<L3PTransactionSubmitResponse>() {
        @Override
        public L3PTransactionSubmitResponse createFromParcel(Parcel in) {
            return new L3PTransactionSubmitResponse(in);
        }

        @Override
        public L3PTransactionSubmitResponse[] newArray(int size) {
            return new L3PTransactionSubmitResponse[size];
        }
    };

    /**
     * The response counts as valid only when it carries a secret key. Both arguments are ignored.
     */
    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return secretKey != null;
    }

    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(secretKey);
    }
}
