/*
 * Carries an exchange order's id between components as a Parcelable: writeToParcel stores the one
 * string, and CREATOR builds a new ExchangeInfo from it.
 */
package in.dortavel.otex;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The exchange order the device is checked for; its id goes into the QC result.
 */
public class ExchangeInfo implements Parcelable {

    private final String orderId;

    public ExchangeInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, so createFromParcel reads exactly one string back, and a
        // null id comes back as null.
        dest.writeString(orderId);
    }

    public static final Creator<ExchangeInfo> CREATOR = new Creator<ExchangeInfo>() {
        @Override
        public ExchangeInfo createFromParcel(Parcel in) {
            return new ExchangeInfo(in.readString());
        }

        @Override
        public ExchangeInfo[] newArray(int size) {
            return new ExchangeInfo[size];
        }
    };
}
