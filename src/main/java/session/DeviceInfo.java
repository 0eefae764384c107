/*
 * Describes the running device. The id is read once when the object is built and is serialized by
 * Gson under "Device ID". The OS release and the app version name are read fresh on each call, and
 * since neither is a field, neither appears in Gson output.
 */
package session;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.app.util.AppUtils;

public class DeviceInfo {

    @SerializedName("Device ID")
    private String deviceId;

    public DeviceInfo() {
        deviceId = AppUtils.getAndroidId();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The installed version name, or null when the package can't be read.
     */
    public String getAppVersion() {
        // Any exception in this lookup, including one from an unset application context, also
        // yields null.
        try {
            return MainApplication.appContext.getPackageManager()
                    .getPackageInfo(MainApplication.appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
