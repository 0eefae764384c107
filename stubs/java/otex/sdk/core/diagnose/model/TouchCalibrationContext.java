// Stand-in for the maker's diagnosis SDK (otex.sdk.core; not published): the touch calibration
// test's settings, the time the user has to touch the whole screen and the help shown when it runs
// out.
package otex.sdk.core.diagnose.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchCalibrationContext implements Parcelable {

    private final String helpMessage;
    private final long duration;

    public TouchCalibrationContext(String helpMessage, long duration) {
        this.helpMessage = helpMessage;
        this.duration = duration;
    }

    public String getHelpMessage() {
        return helpMessage;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(helpMessage);
        dest.writeLong(duration);
    }

    public static final Creator<TouchCalibrationContext> CREATOR = new Creator<TouchCalibrationContext>() {
        @Override
        public TouchCalibrationContext createFromParcel(Parcel in) {
            return new TouchCalibrationContext(in.readString(), in.readLong());
        }

        @Override
        public TouchCalibrationContext[] newArray(int size) {
            return new TouchCalibrationContext[size];
        }
    };
}
