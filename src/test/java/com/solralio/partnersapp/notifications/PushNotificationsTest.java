/*
 * Feeds data messages straight into DealerFirebaseMessagingService and reads what it posts to the
 * NotificationManager. Each test then checks the intent a notification's tap would send. push()
 * turns key-value pairs into a RemoteMessage and returns all notifications the manager holds, not
 * only the new one, so later counts within a test include earlier pushes. tapOf() reads the intent
 * saved in a notification's PendingIntent.
 */
package com.solralio.partnersapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.resource.notifications.fcm.DealerFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.constants.Constants;

/** Pushes from the server become notifications whose tap opens the screen they are about. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * Arguments alternate key then value. For example, ("type","0","dealId","7001") gives i = 0
     * and i = 2, which makes two data entries. An odd count throws at keysAndValues[i + 1].
     */
    private static List<Notification> push(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("partners@push");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The service is set up by Robolectric and called directly, so no Firebase connection is
        // involved.
        Robolectric.setupService(DealerFirebaseMessagingService.class).onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent tapOf(Notification notification) {
        // Robolectric keeps the intent a PendingIntent was made from, and this reads it back.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aNewDealPushOpensTheDealWhenTapped() {
        List<Notification> shown = push("type", "0", "dealId", "7001", "deviceName", "iPhone 12", "quotePrice", "500");

        // A complete push of type "0" gives exactly one notification.
        assertEquals(1, shown.size());
        Intent tap = tapOf(shown.get(0));
        assertEquals(ChildActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("dealFragment", tap.getStringExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()));
        // The deal id arrives as the string "7001" and must come back as an int extra.
        assertEquals(7001, tap.getIntExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), 0));
    }

    @Test
    public void eachPushTypeOpensItsOwnScreenAndIncompleteOnesShowNothing() {
        // Type "4" with an agent id opens the agent detail fragment.
        Intent agent = tapOf(push("type", "4", "agentId", "401", "message", "Agent photo uploaded").get(0));
        assertEquals("agent_detail_fragment", agent.getStringExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()));
        assertEquals(401, agent.getIntExtra(Constants.IntentKey.AGENT_ID.getIntentKeys(), 0));

        // A deal push without its deal, and a type the app doesn't know, are dropped.
        assertEquals(1, push("type", "0", "deviceName", "iPhone 12").size());
        // The count is still the one left by the agent push, so type "9" added nothing.
        assertEquals(1, push("type", "9", "dealId", "7002").size());
        // Type "1" adds an escalation notification. anyMatch is used because the list also holds
        // the agent notification.
        assertTrue(push("type", "1").stream().anyMatch(n -> tapOf(n).getBooleanExtra(
                Constants.IntentKey.IS_ESCALATION_NOTIFICATION.getIntentKeys(), false)));
    }
}
