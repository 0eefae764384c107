// Stand-in for the maker's diagnosis SDK (otex.sdk.core; not published): the charger test's screen.
package otex.sdk.core.diagnose.model;

import android.os.Parcel;

import sdk.core.common.feature.test.DiagnoseTest;

public class ChargerDiagnose extends Diagnose {

    public ChargerDiagnose(DiagnoseTest test, int imageResource, boolean prevVisible) {
        super(test, imageResource, prevVisible);
    }

    private ChargerDiagnose(Parcel in) {
        super(in);
    }

    public static final Creator<ChargerDiagnose> CREATOR = new Creator<ChargerDiagnose>() {
        @Override
        public ChargerDiagnose createFromParcel(Parcel in) {
            return new ChargerDiagnose(in);
        }

        @Override
        public ChargerDiagnose[] newArray(int size) {
            return new ChargerDiagnose[size];
        }
    };
}
