/*
 * Covers four lists reached from the landing menu or from a direct intent: help videos,
 * performance zones, notifications and the full rating list. Each test logs in, opens the section
 * and waits for a known row before acting. Clicks go through Lists.row, so the whole row receives
 * them. The started intents are then either checked or built into the next screen. @After stops
 * the backend and clears the saved login.
 */
package com.solralio.partnersapp.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonPrimitive;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.constants.Constants;
import app.navigation.MenuItem2;
import backend.Backend;

/** The help videos, performance, notification and rating lists. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
        AppUtils.clearPreferences();
    }

    @Test
    public void aHelpVideoOpensAndCountsAsSeen() {
        LandingActivity landing = Lists.landingAs(backend, "9876500001");
        landing.openDestination(MenuItem2.MenuDestination.HELP);
        Await.until(() -> Screens.showsText(landing, "Accepting a deal"));

        Lists.row(landing, "Accepting a deal").performClick();
        // The video opens through an ACTION_VIEW intent taken right after the click, so the start
        // must happen within the click itself.
        Intent video = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://www.youtube.com/watch?v=dQw4w9WgXcQ", video.getDataString());
        // The "media" record with "mid" 1 gets a "readBy" array, and the wait ends only when that
        // array holds 101. has() is checked first because the array is absent until then.
        Await.until(() -> backend.lists.find("media", "mid", 1).has("readBy")
                && backend.lists.find("media", "mid", 1).getAsJsonArray("readBy").contains(new JsonPrimitive(101)));
    }

    @Test
    public void aManagerSeesHisZonesAndTheirPartners() {
        LandingActivity landing = Lists.landingAs(backend, "9876500003");
        // The performance list opened under the "rm" number shows zones.
        landing.openDestination(MenuItem2.MenuDestination.PERFORMANCE);
        Await.until(() -> Screens.showsText(landing, "North zone"));
        // Both figures of the zone row must be on screen, not just its name.
        assertTrue(Screens.showsText(landing, "64") && Screens.showsText(landing, "48"));

        Lists.row(landing, "North zone").performClick();
        // Clicking a zone starts ChildActivity, which lists that zone's partners.
        ChildActivity detail = Lists.open(landing, ChildActivity.class);
        Await.until(() -> Screens.showsText(detail, "North Traders"));
        assertTrue(Screens.showsText(detail, "Dev Dealer"));
    }

    @Test
    public void aNotificationOpensItsDeal() {
        LandingActivity landing = Lists.landingAs(backend, "9876500001");
        landing.openDestination(MenuItem2.MenuDestination.NOTIFICATION);
        Await.until(() -> Screens.showsText(landing, "Escalation marked on your deal"));

        Lists.row(landing, "Escalation marked on your deal").performClick();
        // Unlike the help video, the notification opens an in-app screen, so its intent is awaited
        // and then built.
        Intent deal = Screens.awaitStarted(landing, ChildActivity.class);
        // getIntExtra defaults to 0, so a missing deal or notification id fails these checks.
        assertEquals(5006, deal.getIntExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), 0));
        assertEquals(603, deal.getIntExtra(Constants.IntentKey.NOTIFICATION_ID.getIntentKeys(), 0));
        ChildActivity screen = Robolectric.buildActivity(ChildActivity.class, deal).setup().get();
        // The deal screen built from that intent loads the deal named in it.
        Await.until(() -> Screens.showsText(screen, "Vivo - V21"));
    }

    @Test
    public void theFullRatingListShowsTheDealersRatedDeals() {
        // Logging in first leaves a stored login for the ratings screen; otherwise the landing
        // serves only as the Context for the intent.
        LandingActivity landing = Lists.landingAs(backend, "9876500001");
        // No menu path is used here: the CHILD_FRAGMENT extra alone picks the rating list inside
        // ChildActivity.
        Intent intent = new Intent(landing, ChildActivity.class)
                .putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.FULL_RATING.getChildFragmentType());
        ChildActivity ratings = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        // Waits for both a service number and a device name, so a row is fully bound before the
        // name check.
        Await.until(() -> Screens.showsText(ratings, "SRV3001") && Screens.showsText(ratings, "Galaxy S10"));
        assertTrue(Screens.showsText(ratings, "Meera Shah"));
    }
}
