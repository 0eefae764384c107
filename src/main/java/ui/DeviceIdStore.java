/*
 * Saves and reads one device id under a fixed AppConfig key; an empty id is not saved.
 */
package ui;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppConfig;

public class DeviceIdStore {
    public static void saveDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        AppConfig.getInstance().putString("unique_device_id", deviceId);
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }

        // Null when nothing has been saved; only a null context gives "".
        return AppConfig.getInstance().getStringOrDefault("unique_device_id", null);
    }
}
