/*
 * Turns Firebase data messages into system notifications. onMessageReceived copies the payload
 * into a Bundle, stores its numeric "type" in messageType and dispatches it. Types 0 and 2 go to
 * the deal notification, 1, 3, 4 and 5 to the escalation notification and 6 to the new-deal
 * notification; other types are ignored. Each show method builds a tap intent and wraps it in a
 * PendingIntent with a random request code. It then takes the ringtone saved under "ps_ringtone",
 * and on Android O and later picks a channel for that sound, silent during quiet hours. onNewToken
 * stores a refreshed token.
 */
package com.solralio.partnersapp.resource.notifications.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;

import java.util.Calendar;
import java.util.Map;
import java.util.Random;

import app.prefs.AppConfig;
import app.constants.Constants;

public class DealerFirebaseMessagingService extends FirebaseMessagingService implements Constants {


    /**
     * Set from the payload's type in onMessageReceived before any show method runs.
     * buildIntentForType reads it, so it holds only the current message's type.
     */
    private int messageType;

    @NonNull
    private Intent buildAgentIntent(Bundle data) {
        String content = data.getString("agentId", "0");
        String extra = data.getString("nId", null);

        final Intent intent = new Intent(this, ChildActivity.class);
        intent.putExtra(IntentKey.FROM_NOTIFICATON.getIntentKeys(), true);
        intent.putExtra(IntentKey.CHILD_FRAGMENT.getIntentKeys(), ChildFragmentType.AGENT_DETAIL_FRAGMENT.getChildFragmentType());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKey.AGENT_ID.getIntentKeys(), Integer.valueOf(content));

        if (!StringUtilsKt.isBlank(extra) && Integer.parseInt(extra) > 0) {
            intent.putExtra(IntentKey.NOTIFICATION_ID.getIntentKeys(), Integer.parseInt(extra));
        }
        return intent;
    }

    @NonNull
    private Intent buildLandingIntent() {
        if (AppConfig.getInstance().getBoolean("ps_is_logged_in")) {
            return new Intent(this, LandingActivity.class);
        } else {
            return new Intent(this, LoginActivity.class);
        }
    }

    @NonNull
    private Intent buildDealIntent(String content, String extra) {
        final Intent intent = new Intent(this, ChildActivity.class);
        intent.putExtra(IntentKey.FROM_NOTIFICATON.getIntentKeys(), true);
        intent.putExtra(IntentKey.CHILD_FRAGMENT.getIntentKeys(), ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKey.DEAL_ID.getIntentKeys(), Integer.valueOf(content));

        if (!StringUtilsKt.isBlank(extra) && Integer.parseInt(extra) > 0) {
            intent.putExtra(IntentKey.NOTIFICATION_ID.getIntentKeys(), Integer.parseInt(extra));
        }
        return intent;
    }

    @NonNull
    private Intent buildIntentForType(Bundle data) {
        Intent intent = null;
        switch (messageType) {
            case 1:
                intent = new Intent(this, LandingActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the activities already in the task
                // before LandingActivity starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra(IntentKey.IS_ESCALATION_NOTIFICATION.getIntentKeys(), true);
                break;
            case 3:
                intent = buildPartnerIntent(data);
                break;
            case 4:
                intent = buildAgentIntent(data);
                break;
            case 5:
                intent = buildCustomerIntent();
                break;
        }
        return intent;
    }

    @NonNull
    private Intent buildPartnerIntent(Bundle data) {
        String content = data.getString("partnerId", "0");
        String extra = data.getString("nId", null);

        final Intent intent = new Intent(this, ChildActivity.class);
        intent.putExtra(IntentKey.FROM_NOTIFICATON.getIntentKeys(), true);
        intent.putExtra(IntentKey.CHILD_FRAGMENT.getIntentKeys(), ChildFragmentType.PARTNER_DETAIL_FRAGMENT.getChildFragmentType());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKey.PARTNER_ID.getIntentKeys(), Integer.valueOf(content));

        if (!StringUtilsKt.isBlank(extra) && Integer.parseInt(extra) > 0) {
            intent.putExtra(IntentKey.NOTIFICATION_ID.getIntentKeys(), Integer.parseInt(extra));
        }
        return intent;
    }

    @NonNull
    private Intent buildCustomerIntent() {
        final Intent intent = new Intent(this, LandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(IntentKey.IS_REQUEST_CUSTOMER_NO.getIntentKeys(), true);
        return intent;
    }
    /**
     * Check if current time is within quiet hours (11 PM to 7 AM)
     * @return true if notifications should be silent
     */
    private boolean isQuietHours() {
        // Uses the device's default time zone. Example: 06:59 gives hour 6 and is quiet, 07:00
        // gives 7 and is not, and 23:15 is quiet.
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Return true if current hour is 11 PM (23) or between 12 AM to 6 AM
        return currentHour == 23 || (currentHour >= 0 && currentHour < 7);
    }

    /**
     * Channel sound cannot change after creation, so each sound (or silence) gets its own channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createSoundChannel(Uri sound) {
        // A null sound maps to the silent channel, the default notification tone to the shared
        // "solralio" id, and any other tone to an id built from the hex hash of its URI string.
        // Two tones whose strings hash alike share one channel, which keeps the sound it was first
        // created with.
        String id = sound == null ? "solralio_silent"
                : sound.equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)) ? "solralio"
                : "solralio_" + Integer.toHexString(sound.toString().hashCode());
        // Every sound variant uses the same name and description; only the id and the sound
        // differ.
        NotificationChannel channel = new NotificationChannel(id, "Example Dealers", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Example Dealers");
        // On Android O and later the channel's sound is what plays; a null sound makes the channel
        // silent.
        channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
        return id;
    }

    private void showEscalationNotification(Bundle data, String string) {

        // Default tone, replaced below by a saved ringtone if one exists.
        Uri uri=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = "solralio";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not change it, so doing this on every
            // message is harmless. The channel is then chosen by sound once the tone is known.
            NotificationChannel channel = new NotificationChannel(channelId, "Example Dealers", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Example Dealers");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Built against the base channel; on O and later the channel is swapped below once the
        // tone is known.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        String title = MainApplication.getInstance().getString(R.string.RE_GLOBE_DEALER_APP);
        // Relies on messageType having been set for this message.
        Intent intent = buildIntentForType(data);
        // Missing or empty message text falls back to the generic new-escalation string.
        if (string == null || string.isEmpty()) {
            string = MainApplication.getInstance().getString(R.string.new_escalation_request);

        }
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        inboxStyle.addLine(string);

        notificationBuilder.setStyle(inboxStyle);

        // A random request code keeps this PendingIntent from matching an earlier one, so each
        // notification keeps its own intent extras.
        int requestID = new Random().nextInt();
        PendingIntent pendingIntent = null;
        try {
            // Android 12 and later need an explicit mutability flag, so the immutable flag is used
            // there; older versions update a matching PendingIntent instead. If creation throws,
            // pendingIntent stays null and the notification has no tap action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A saved ringtone URI overrides the default tone; a null value keeps the default.
            String toneUri = AppConfig.getInstance().getString("ps_ringtone");
            if (toneUri != null)
                uri = Uri.parse(toneUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // During quiet hours the silent channel is used; otherwise the channel tied to this
            // tone.
            notificationBuilder.setChannelId(createSoundChannel(isQuietHours() ? null : uri));
        }

        Bitmap notificationLargeIconBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.solralio_icon);

        // setSound takes effect on versions before O, where there are no channels, and is likewise
        // silenced during quiet hours.
        Notification notification = notificationBuilder
                .setSmallIcon(R.drawable.solralio_icon)
                .setContentTitle(title)
                .setContentText(string)
                .setAutoCancel(true)
                .setSound(isQuietHours()?null:uri)
                .setLargeIcon(notificationLargeIconBitmap)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManagerCompat compat = NotificationManagerCompat.from(this);
        // A random id gives every escalation its own notification instead of replacing the last
        // one.
        compat.notify(new Random().nextInt(), notification);
    }

    private void handleDealNotification(Bundle bundle, String string) {
        // A message without a dealId is dropped and shows no notification.
        final String dealId = bundle.getString("dealId");
        final String deviceName = bundle.getString("deviceName");
        final String quotePrice = bundle.getString("quotePrice");
        String extra = bundle.getString("nId", null);

        if (!TextUtils.isEmpty(dealId)) {
            showDealNotification(extra, string, dealId, deviceName, quotePrice);
        }
    }

    private void showDealNotification(String extra, String string, String dealId, String deviceName, String quotePrice) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = "solralio";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Example Dealers", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Example Dealers");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        String title = MainApplication.getInstance().getString(R.string.NEW_DEAL_AVAILABLE);
        Intent intent = buildDealIntent(dealId, extra);
        if (TextUtils.isEmpty(string)) {
            // Without message text, the expanded view shows the device name and a price line made
            // of "@ ", the currency symbol and quotePrice, or a single space when no price is
            // given.
            final String price =  TextUtils.isEmpty(quotePrice) ?  " " :  "@ "  + CurrencySymbols.symbol + quotePrice;
            applyInboxStyleTwoLines(notificationBuilder, title, deviceName,  price);

        } else {
            applyInboxStyle(notificationBuilder, title, string);
        }

        int requestID = new Random().nextInt();

        PendingIntent pendingIntent = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String toneUri = AppConfig.getInstance().getString("ps_ringtone");
            if (toneUri != null)
                uri = Uri.parse(toneUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap notificationLargeIconBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.solralio_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same channel choice as for escalations: silent during quiet hours, otherwise keyed
            // by the tone.
            notificationBuilder.setChannelId(createSoundChannel(isQuietHours() ? null : uri));
        }

        if (StringUtilsKt.isBlank(string)) {
            // The collapsed text needs its own fallback: the device name, a space, then the same
            // price part. For example, deviceName "X" and quotePrice "500" give "X @ " followed by
            // the symbol and "500".
            string = deviceName + " " + ((StringUtilsKt.isBlank(quotePrice)) ? " " : "@ " + CurrencySymbols.symbol + quotePrice);
        }

        Notification notification = notificationBuilder
                .setSmallIcon(R.drawable.solralio_icon)
                .setContentTitle(title)
                .setContentText(string)
                .setAutoCancel(true)
                .setSound(isQuietHours()?null:uri)
                .setLargeIcon(notificationLargeIconBitmap)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManagerCompat compat = NotificationManagerCompat.from(this);
        // The deal id doubles as the notification id, so a second message about the same deal
        // replaces the first. It must be numeric, as buildDealIntent already required.
        compat.notify(Integer.parseInt(dealId), notification);
    }
    /**
     * Expanded view with the title and a single line of text.
     */
    private void applyInboxStyle(NotificationCompat.Builder notificationBuilder, String title, String string) {
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        inboxStyle.addLine(string);
        notificationBuilder.setStyle(inboxStyle);
    }
    /**
     * Expanded view with the title and two lines, in the order given.
     */
    private void applyInboxStyleTwoLines(NotificationCompat.Builder notificationBuilder, String title, String string1, String string2) {
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        inboxStyle.addLine(string1);
        inboxStyle.addLine(string2);
        notificationBuilder.setStyle(inboxStyle);
    }
    private void showNewDealNotification(String string) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = "solralio";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Example Dealers", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Example Dealers");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        String title = MainApplication.getInstance().getString(R.string.NEW_DEAL_AVAILABLE);
        // The tap target depends on the login state at the moment the message arrives.
        Intent intent = buildLandingIntent();
        if (TextUtils.isEmpty(string)) {
            // Missing text falls back to the title string, so both branches apply the same style
            // with a non-empty line.
            string = MainApplication.getInstance().getString(R.string.NEW_DEAL_AVAILABLE);
            applyInboxStyle(notificationBuilder, title, string);

        } else {
            applyInboxStyle(notificationBuilder, title, string);
        }

        int requestID = new Random().nextInt();
        PendingIntent pendingIntent = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String toneUri = AppConfig.getInstance().getString("ps_ringtone");
            if (toneUri != null)
                uri = Uri.parse(toneUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap notificationLargeIconBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.solralio_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(createSoundChannel(isQuietHours() ? null : uri));
        }

        Notification notification = notificationBuilder
                .setSmallIcon(R.drawable.solralio_icon)
                .setContentTitle(title)
                .setContentText(string)
                .setAutoCancel(true)
                .setSound(isQuietHours()?null:uri)
                .setLargeIcon(notificationLargeIconBitmap)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManagerCompat compat = NotificationManagerCompat.from(this);
        // Fixed id 6: each new-deal message replaces the previous one instead of adding another.
        compat.notify(6, notification);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Empty or null tokens are not stored.
        if (!TextUtils.isEmpty(token)) {
            AppUtils.setGcmToken(token);
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {


        // Copying into a Bundle lets the builders use getString with default values.
        Bundle data = new Bundle();
        Map<String, String> mapData = message.getData();
        for (Map.Entry<String, String> stringStringEntry : mapData.entrySet()) {
            data.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        String string = data.getString("message");


        final String type = data.getString("type", null);
        // A missing or empty type counts as 0, the deal notification. A non-numeric type makes
        // parseInt throw, and nothing is shown. Example: type "4" sets messageType to 4 and shows
        // an escalation that opens agent details.
        if (TextUtils.isEmpty(type)) {
            messageType = 0;
        } else {
            messageType = Integer.parseInt(type);
        }
        switch (messageType) {
            case 0:
            case 2:
                handleDealNotification(data, string);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
                showEscalationNotification(data, string);
                break;
            case 6:
                showNewDealNotification(string);
                break;
            // Any other type, such as 7, is ignored.
            default:
                break;

        }


    }
}
