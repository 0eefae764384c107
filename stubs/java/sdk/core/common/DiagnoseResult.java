// Stand-in for the result of one diagnosis of the maker's diagnosis SDK (sdk.core.common; not
// published): the result's key, its value and whether the test passed.
package sdk.core.common;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagnoseResult implements Parcelable {

    private final String key;
    private final String value;
    private final boolean passed;

    public DiagnoseResult(String key, String value, boolean passed) {
        this.key = key;
        this.value = value;
        this.passed = passed;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isPassed() {
        return passed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(passed ? 1 : 0);
    }

    public static final Creator<DiagnoseResult> CREATOR = new Creator<DiagnoseResult>() {
        @Override
        public DiagnoseResult createFromParcel(Parcel in) {
            return new DiagnoseResult(in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public DiagnoseResult[] newArray(int size) {
            return new DiagnoseResult[size];
        }
    };
}
