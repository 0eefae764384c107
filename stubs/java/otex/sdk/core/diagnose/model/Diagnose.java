// Stand-in for the maker's diagnosis SDK (otex.sdk.core; not published): what a diagnosis screen
// shows for its test (title, message, help, image, its time) and its buttons: Next skips the test,
// Back (shown from the second test on) goes to the test before.
package otex.sdk.core.diagnose.model;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.core.common.feature.test.DiagnoseTest;

public class Diagnose implements Parcelable {

    private final String title;
    private final String message;
    private final String helpMessage;
    private final int imageResource;
    private final long duration;
    private final boolean prevVisible;

    public Diagnose(DiagnoseTest test, int imageResource, boolean prevVisible) {
        this(test.getTitle(), test.getMessage(), test.getHelpMessage(), imageResource, test.getDuration(), prevVisible);
    }

    protected Diagnose(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readLong(), in.readInt() == 1);
    }

    private Diagnose(String title, String message, String helpMessage, int imageResource, long duration, boolean prevVisible) {
        this.title = title;
        this.message = message;
        this.helpMessage = helpMessage;
        this.imageResource = imageResource;
        this.duration = duration;
        this.prevVisible = prevVisible;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getHelpMessage() {
        return helpMessage;
    }

    public int getImageResource() {
        return imageResource;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isNextVisible() {
        return true;
    }

    public String getNextText() {
        return "Skip";
    }

    public boolean isPrevVisible() {
        return prevVisible;
    }

    public String getPrevText() {
        return "Back";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(helpMessage);
        dest.writeInt(imageResource);
        dest.writeLong(duration);
        dest.writeInt(prevVisible ? 1 : 0);
    }

    public static final Creator<Diagnose> CREATOR = new Creator<Diagnose>() {
        @Override
        public Diagnose createFromParcel(Parcel in) {
            return new Diagnose(in);
        }

        @Override
        public Diagnose[] newArray(int size) {
            return new Diagnose[size];
        }
    };
}
