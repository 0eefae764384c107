/*
 * Wraps a single server timestamp read from key "et" as a long, parcelled as one long so it can
 * travel between Android components.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class L3PServerTimeResponse extends KtBaseApiResponse implements Parcelable {

    @SerializedName("et")
    private long time;

    protected L3PServerTimeResponse(Parcel in) {
        time = in.readLong();
    }

    public static final Creator<L3PServerTimeResponse> CREATOR = new Creator<L3PServerTimeResponse>() {
        @Override
        public L3PServerTimeResponse createFromParcel(Parcel in) {
            return new L3PServerTimeResponse(in);
        }

        @Override
        public L3PServerTimeResponse[] newArray(int size) {
            return new L3PServerTimeResponse[size];
        }
    };

    /**
     * Always valid; a missing "et" key leaves time at its default of 0.
     */
    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return true;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public long getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
    }
}
