/*
 * Parcelable pair of strings. writeToParcel writes first and then second, and the Parcel
 * constructor reads them back in that same order; changing one side without the other would swap
 * or corrupt the values. Only the Parcel constructor can create instances, either directly or
 * through CREATOR.
 */
package data.pair;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPair implements Parcelable {

    private String first;
    private String second;

    protected StringPair(Parcel in) {
        first = in.readString();
        second = in.readString();
    }

    public static final Creator<StringPair> CREATOR = new Creator<StringPair>() {
        @Override
        public StringPair createFromParcel(Parcel in) {
            return new StringPair(in);
        }

        @Override
        public StringPair[] newArray(int size) {
            return new StringPair[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the pair carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
