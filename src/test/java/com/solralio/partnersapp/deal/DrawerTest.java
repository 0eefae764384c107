/*
 * These tests check the landing screen's navigation drawer for each role and two ways a session
 * ends. landingOf logs in and builds LandingActivity. It then waits until the drawer counters, the
 * lego config and the cached app functionality have all arrived, because the drawer rows depend on
 * them, and only then opens the drawer without animation. rows forces a layout of the drawer's
 * RecyclerView so its rows exist as children, and turns each row into text. The logout and session
 * tests use those laid-out children to click rows by position. Each test runs against its own
 * backend.
 */
package com.solralio.partnersapp.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.gson.JsonParser;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.constants.Constants;
import app.prefs.AppConfig;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** The landing of a logged-in user, its drawer open once the counters came. */
    private LandingActivity landingOf(String mobile) {
        LoggedIn.as(backend, mobile);
        // setup() drives the activity through create, start and resume, so the landing starts
        // loading at once.
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // All three values are filled asynchronously after the landing starts; opening the drawer
        // earlier would list rows built without them.
        Await.until(() -> AppConfig.getInstance().getString("ps_nav_draw_counter") != null
                && AppSettings.getInstance(activity).getLegoConfig() != null
                && AppFunctionalityHelper.getCachedAppFunctionality() != null);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation, but the wait still confirms the open state
        // before rows are read.
        Await.until(() -> ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return activity;
    }

    /** Each drawer row as "title" or "title count". */
    private static List<String> rows(LandingActivity activity) {
        RecyclerView list = activity.findViewById(R.id.left_drawer);
        // A manual measure and layout makes the RecyclerView create and bind its rows. The
        // 5000-pixel height leaves room for every row, since only laid-out rows are children.
        list.measure(0, 0);
        list.layout(0, 0, 600, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView counter = row.findViewById(R.id.counter);
            // A counter is added only when visible, so a row reads "Locked 3" with its counter or
            // "Agent" without one.
            rows.add(((TextView) row.findViewById(androidx.media.R.id.title)).getText()
                    + (counter.getVisibility() == View.VISIBLE ? " " + counter.getText() : ""));
        }
        return rows;
    }

    @Test
    public void eachRoleSeesItsOwnItemsAndCounters() {
        List<String> dealer = rows(landingOf(LoggedIn.DEALER));
        // Only the first two dealer rows have a fixed position; the rest are checked for presence.
        assertEquals("Available deals 15", dealer.get(0));
        assertEquals("Locked 3", dealer.get(1));
        assertTrue(dealer.contains("In progress 6"));
        assertTrue(dealer.contains("Today 1"));
        assertTrue(dealer.contains("Agent"));
        assertTrue(dealer.toString(), dealer.contains("Escalation"));
        assertTrue(dealer.contains("Notifications 3"));

        List<String> agent = rows(landingOf(LoggedIn.AGENT));
        // 5004, 7201, 7203: 5012 awaits the dealer's approval of its reschedule, which only he sees.
        assertTrue(agent.toString(), agent.contains("In progress 3"));
        assertTrue(agent.contains("Unlock info"));
        // The check runs over the joined list text, so no row may even contain "Available".
        assertFalse(agent.toString().contains("Available"));

        List<String> manager = rows(landingOf(LoggedIn.MANAGER));
        assertTrue(manager.toString(), manager.contains("Open 3"));
        assertTrue(manager.contains("Pending action 2"));
        assertTrue(manager.toString(), manager.contains("Lead request no. 3"));
    }

    @Test
    public void logoutReturnsToTheLoginAndEndsTheSession() {
        LandingActivity activity = landingOf(LoggedIn.DEALER);
        RecyclerView list = activity.findViewById(R.id.left_drawer);
        // rows is called only for its layout side effect, so getChildAt can reach the last row,
        // which logs out.
        rows(activity);
        list.getChildAt(list.getChildCount() - 1).performClick();

        Screens.awaitStarted(activity, LoginActivity.class);
        // Logging out clears the stored auth token and sets the logged-in flag to false.
        assertNull(AppUtils.getAuthToken());
        assertFalse(AppConfig.getInstance().getBoolean("ps_is_logged_in"));
    }

    @Test
    public void aSessionTheServerEndedReturnsToTheLogin() {
        LandingActivity activity = landingOf(LoggedIn.DEALER);
        RecyclerView list = activity.findViewById(R.id.left_drawer);
        rows(activity);
        // Once the server has ended the sessions, clicking the second row is expected to send the
        // user back to login and clear the token.
        backend.expireSessions();
        list.getChildAt(1).performClick();

        Screens.awaitStarted(activity, LoginActivity.class);
        assertNull(AppUtils.getAuthToken());
    }

    @Test
    public void theServersConfigSetsTheCurrencyAndTheLicence() {
        // The config is changed before login so the landing reads it. Locale de_DE is expected to
        // make the currency symbol the euro.
        backend.deals.legoConfig().add("ctr", JsonParser.parseString("{\"cl\": \"de_DE\", \"icl\": 1}"));
        // A licence by an encrypted group key, but no public key to encrypt it with.
        backend.deals.legoConfig().add("lc", JsonParser.parseString("{\"t\": 3, \"gek\": \"group-key\"}"));
        try {
            landingOf(LoggedIn.DEALER);
            assertEquals("\u20ac", Constants.CurrencySymbols.symbol);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("License error: "));
        } finally {
            Constants.CurrencySymbols.symbol = "\u20b9";
        }
    }
}
