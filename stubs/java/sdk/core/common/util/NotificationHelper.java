// Stand-in for the maker's diagnosis SDK (sdk.core.common; not published): the battery logger's
// notification channel and its notification (the text given, or the last reading's level).
package sdk.core.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import sdk.core.common.feature.battery.BatteryData;

public final class NotificationHelper {

    private static final String CHANNEL = "battery_logger";

    private NotificationHelper() {
    }

    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Battery test", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static Notification buildNotification(Context context, String text, int icon, BatteryData data) {
        String content = text != null && !text.isEmpty() ? text : data != null ? "Battery " + data.level + "%" : "";
        return new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(icon)
                .setContentTitle("Battery test").setContentText(content).setOngoing(true).build();
    }
}
