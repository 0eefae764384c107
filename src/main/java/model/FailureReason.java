/*
 * Holds one label and value pair. Gson reads it from JSON under short keys, and it passes between
 * screens as a Parcelable.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One reason a requote was rejected: what was checked and what was found. Parcelable because the
 * rejection dialog gets the list in its arguments.
 */
public class FailureReason implements Parcelable {

    /**
     * Gson maps this field to the JSON key "l" and value to "v", so renaming the fields leaves the
     * JSON unchanged.
     */
    @SerializedName("l")
    private String label;

    @SerializedName("v")
    private String value;

    public FailureReason(String label, String value) {
        this.label = label;
        this.value = value;
    }

    protected FailureReason(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the strings in this same order, label then value; changing
        // one order without the other swaps them.
        dest.writeString(label);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FailureReason> CREATOR = new Parcelable.Creator<FailureReason>() {
        @Override
        public FailureReason createFromParcel(Parcel in) {
            return new FailureReason(in);
        }

        @Override
        public FailureReason[] newArray(int size) {
            return new FailureReason[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
