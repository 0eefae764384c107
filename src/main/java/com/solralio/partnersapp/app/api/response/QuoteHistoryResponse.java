/*
 * Represents one past quote with its id, a date held as epoch milliseconds and an amount, plus an
 * isSelected flag changed through setSelected. Dates are parsed as millis and exposed as Joda
 * DateTime. The object is Parcelable: writeToParcel and the Parcel constructor handle the four
 * fields in the same order, and CREATOR builds instances from a Parcel.
 */
package com.solralio.partnersapp.app.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import org.joda.time.DateTime;

public class QuoteHistoryResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private String quoteId;
    @SerializedName("qd")
    private long date;
    @SerializedName("qa")
    private double quoteAmount;
    /**
     * Has no SerializedName key, so Gson binds it only under the name isSelected; otherwise it
     * starts false.
     */
    private boolean isSelected;

    public DateTime getDate() {
        return new DateTime(date);
    }

    public void setDate(DateTime date) {
        this.date = date.getMillis();
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String id) {
        this.quoteId = id;
    }

    public double getQuoteAmount() {
        return quoteAmount;
    }

    public void setQuoteAmount(double quoteAmount) {
        this.quoteAmount = quoteAmount;
    }

    @Override
    public boolean isValid(String request, boolean remapped) {
        // Rejects a blank id and any date that is not positive, so a missing qd key, which leaves
        // 0, fails.
        return !StringUtilsKt.isNullOrEmpty(quoteId) && this.date > 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String getFormattedDate(DateTime date) {
        if (date != null) {
            return date.toString("d MMM yyyy, hh:mm a");
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.quoteId);
        dest.writeLong(this.date);
        dest.writeDouble(this.quoteAmount);
        // The flag is stored as byte 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected QuoteHistoryResponse(Parcel in) {
        this.quoteId = in.readString();
        this.date = in.readLong();
        this.quoteAmount = in.readDouble();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<QuoteHistoryResponse> CREATOR = new Parcelable.Creator<QuoteHistoryResponse>() {
        @Override
        public QuoteHistoryResponse createFromParcel(Parcel source) {
            return new QuoteHistoryResponse(source);
        }

        @Override
        public QuoteHistoryResponse[] newArray(int size) {
            return new QuoteHistoryResponse[size];
        }
    };
}
