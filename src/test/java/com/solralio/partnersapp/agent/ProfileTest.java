/*
 * Checks the profile and unlock check destinations of the landing screen against a fresh backend,
 * logging in per test because the tests need different users. A dealer sees their details and an
 * editable photo, while an agent sees no edit icon and gets no dialog on tapping the photo. The ID
 * card opens only once the cached feature list enables it. The unlock check web view loads the
 * server's page, then the help page.
 */
package com.solralio.partnersapp.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.activity.PartnerIdActivity;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.navigation.MenuItem2;
import app.prefs.AppConfig;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProfileTest {

    private Backend backend;

    @Before
    public void startServer() {
        // Only the server starts here; each test logs in itself, as the dealer or as an agent.
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
        Sessions.end();
    }

    @Test
    public void aDealerOpensTheProfile() {
        LandingActivity landing = Sessions.landingAs(backend, "9876500001");
        landing.openDestination(MenuItem2.MenuDestination.PROFILE);
        Await.until(() -> Screens.showsText(landing, "Dev Dealer"));

        assertTrue(Screens.showsText(landing, "dev@dealers.test"));
        assertTrue(Screens.showsText(landing, "Mohan Manager"));
        assertTrue(Screens.showsText(landing, "4.2"));
        // Only the dealer's edit icon is visible.
        assertEquals(View.VISIBLE, landing.findViewById(R.id.editImage).getVisibility());
    }

    @Test
    public void anAgentCannotChangeTheProfilePhoto() {
        LandingActivity landing = Sessions.landingAs(backend, "9876500002");
        landing.openDestination(MenuItem2.MenuDestination.PROFILE);
        Await.until(() -> Screens.showsText(landing, "Asha Agent"));

        // For an agent the icon is INVISIBLE, and tapping the photo frame must not open the photo
        // dialog.
        assertEquals(View.INVISIBLE, landing.findViewById(R.id.editImage).getVisibility());
        landing.findViewById(R.id.agentImageFrame).performClick();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void theProfileOpensTheIdCard() {
        LandingActivity landing = Sessions.landingAs(backend, "9876500001");
        // The feature list the server sent (cached as AppFunctionalityHelper keeps it) shows "my ID".
        AppConfig.getInstance().putString("ps_app_functionality", "{\"dt\":[\"" + AppFunctionalityList.SHOW_MY_ID + "\"]}");
        landing.openDestination(MenuItem2.MenuDestination.PROFILE);
        Await.until(() -> Screens.showsText(landing, "Dev Dealer"));

        landing.findViewById(R.id.btnShowId).performClick();
        Intent intent = Screens.awaitStarted(landing, PartnerIdActivity.class);
        // The ID card screen is built from the intent the profile started, and its content then
        // loads from the server.
        PartnerIdActivity card = Robolectric.buildActivity(PartnerIdActivity.class, intent).setup().get();
        Await.until(() -> Screens.showsText(card, "PID-000101"));
        assertTrue(Screens.showsText(card, "Dev Dealer"));
        assertTrue(Screens.showsText(card, "Dealer"));
    }

    @Test
    public void theUnlockCheckShowsTheServersPagesAndThenTheHelpPage() {
        LandingActivity landing = Sessions.landingAs(backend, "9876500001");
        landing.openDestination(MenuItem2.MenuDestination.UNLOCK_CHECK);
        Await.until(() -> landing.findViewById(R.id.webview) != null);
        WebView page = landing.findViewById(R.id.webview);
        // The page URL is built from Backend.DOMAIN and this test's port, so it points at this
        // test's server.
        String base = "http://market-place." + Backend.DOMAIN + ":" + backend.port();
        Await.until(() -> (base + "/unlock/check").equals(shadowOf(page).getLastLoadedUrl()));

        landing.findViewById(R.id.need_help).performClick();
        // The help tap loads the help page at once, and the same button's text changes.
        assertEquals("http://help.partners.test/unlock", shadowOf(page).getLastLoadedUrl());
        assertEquals("Send Email", ((Button) landing.findViewById(R.id.need_help)).getText().toString());
    }
}
