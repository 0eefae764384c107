/*
 * Records battery readings for a timed test as a started foreground service, then hands the
 * collected data to the app through a private JSON file. Each start command registers for
 * battery-changed broadcasts. Every broadcast, and one message on the first start, runs a
 * BatteryInfoTask whose readings come back through onDataReceived, refresh the notification and go
 * into the readings set. A non-zero duration schedules stopSelf, and onDestroy writes all readings
 * to a timestamped file, saves its name in preferences and broadcasts that name.
 */
package in.dortavel.otex.diagnose.service;

import sdk.core.common.feature.battery.BatteryData;
import sdk.core.common.feature.battery.BatteryInfoListener;
import sdk.core.common.feature.battery.BatteryInfoTask;
import sdk.core.common.util.NotificationHelper;
import sdk.core.common.util.PreferenceHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import in.dortavel.otex.DiagnoseSdk;
import in.dortavel.otex.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashSet;

public class BatteryDataLoggerService extends Service implements BatteryInfoListener {

    public static final String BATTERY_ACTION = "in.dortavel.otex.battery_logger";
    public static final String BATTERY_FILE_NAME = "file_name";
    public static final String BATTERY_STARTED = "isStarted";
    public NotificationManager notificationManager;
    public BatteryChangedReceiver batteryReceiver = new BatteryChangedReceiver();
    /**
     * Holds every BatteryData passed to onDataReceived. Because it is a set, a reading equal to
     * one already held is not stored twice. The whole set is serialized under "battery_test_data"
     * when the service is destroyed.
     */
    public HashSet<Object> readings = new HashSet<>();
    public BatteryData batteryData;
    /**
     * Logging time in milliseconds, read from the "Battery_Duration" start extra and used as the
     * postDelayed delay for stopSelf; 0 means no timed stop is scheduled.
     */
    public long duration;
    /**
     * Bound to the looper of the background HandlerThread made in onCreate, so the first
     * uploadReadings call runs on that thread rather than the main thread.
     */
    public MessageHandler handler;
    public Looper looper;

    public final Notification buildNotification(String data) {
        return NotificationHelper.buildNotification(this, data, R.drawable.ic_battery, batteryData);
    }

    /**
     * The start id is not used; each message just triggers one more battery read.
     */
    public final void handleStartId(int startId) {
        uploadReadings(this);
    }

    @Override
    public void onDataReceived(BatteryData data) {
        // Stored before the notification is built, because buildNotification hands batteryData to
        // the helper. The notify id equals the startForeground id, so this replaces the foreground
        // notification.
        this.batteryData = data;
        Notification notification = buildNotification("");
        if (notificationManager != null) {
            notificationManager.notify(1433, notification);
        }
        if (readings != null) {
            readings.add(data);
            System.out.println(data.toString());
        }
    }

    public final void uploadReadings(Context context) {
        // The service itself is passed as the BatteryInfoListener, so the task's readings come
        // back through onDataReceived.
        BatteryInfoTask saveFiles = new BatteryInfoTask(context, this);
        saveFiles.execute();
    }

    public final void broadcastIntent(Intent intent) {
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        looper = thread.getLooper();
        handler = new MessageHandler(looper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
        // Stops battery updates before the readings are written, so the set is not added to while
        // it is saved.
        unregisterReceiver(batteryReceiver);
        ArrayMap<String, Object> data = new ArrayMap<>();
        Long tsLong = System.currentTimeMillis();
        data.put("battery_test_data", readings);
        data.put("type", "batteryLong");
        // The name is "Battery_Log_" plus the current epoch milliseconds, so each run gets its own
        // file.
        String fileName = "Battery_Log_" + tsLong + ".json";
        try {
            FileOutputStream fileout = getBaseContext().openFileOutput(fileName, MODE_PRIVATE);
            OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
            Gson gson = new Gson();
            String string = gson.toJson(data);
            if (string != null) {
                outputWriter.write(string);
            }
            outputWriter.flush();
            outputWriter.close();
        } catch (FileNotFoundException e) {
            // Write failures are only printed; the file name is still saved and broadcast below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The app later finds the log through this preference key, or through the
        // BATTERY_FILE_NAME extra of the broadcast below.
        PreferenceHelper.getInstance(this).put(DiagnoseSdk.KEY_BATTERY_FILE_NAME, fileName);

        Intent intent = new Intent(BATTERY_ACTION);
        intent.putExtra(BATTERY_FILE_NAME, fileName);
        broadcastIntent(intent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and starts a first read.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent != null) {
            // A null intent keeps the previous duration; a missing extra gives 0,
            // which skips the timed stop below.
            duration = intent.getLongExtra("Battery_Duration", 0);
        }
        // The notification manager is set only here, so this block runs on the first start command
        // only. The channel, the foreground notification and the initial handler message happen
        // once per service instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationHelper.createNotificationChannel(this);
            startForeground(1433, buildNotification("Battery test"));

            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            handler.sendMessage(msg);
        }

        // Example: a duration of 60000 records the start flag, the duration and the start time,
        // stops the service after one minute, and broadcasts BATTERY_STARTED as true.
        if (duration != 0) {
            PreferenceHelper prefs = PreferenceHelper.getInstance(this);
            prefs.put(DiagnoseSdk.KEY_BATTERY_STARTED, true);
            prefs.put(DiagnoseSdk.KEY_BATTERY_DURATION, Long.valueOf(duration));
            prefs.put(DiagnoseSdk.KEY_BATTERY_START_TIME, Long.valueOf(System.currentTimeMillis()));
            // This Handler uses the looper of the calling thread, which is the main thread for
            // onStartCommand, so stopSelf runs there.
            new Handler().postDelayed(this::stopSelf, duration);
            Intent startedIntent = new Intent(BATTERY_ACTION);
            startedIntent.putExtra(BATTERY_STARTED, true);
            broadcastIntent(startedIntent);
        }

        // If we get killed, after returning from here, restart
        return START_REDELIVER_INTENT;
    }

    public final class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleStartId(msg.arg1);
        }
    }

    public class BatteryChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("BatteryChangedReceiver", "receive broadcast");
            // Each battery-changed broadcast starts a new read whose result reaches
            // onDataReceived.
            uploadReadings(BatteryDataLoggerService.this);
        }
    }
}
