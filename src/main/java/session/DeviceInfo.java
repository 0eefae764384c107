package session;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.util.AppUtils;

public class DeviceInfo {

    /**
     * The JSON key contains a space, so the field name cannot serve as the key.
     */
    @SerializedName("Device ID")
    private String deviceId;

    public DeviceInfo() {
        // Read once when the object is built; later changes are not picked up.
        deviceId = AppUtils.getAndroidId();
    }
}
