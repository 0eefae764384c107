/*
 * Follows a dealer from the real login screens into the deal lists, against a backend started
 * before each test. loggedInDealer types the number, reads the OTP the backend issued, and builds
 * the landing screen from the intent the login records. Each test then opens a list destination
 * and watches the DealListAdapter, whose item list and hasMore flag show how far paging has got.
 * The first test pages, filters through the filter screen's result and opens a deal; the second
 * syncs the locked deals.
 */
package com.solralio.partnersapp.resource.deal.dealList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.fragment.LoginMobileNoFragment;
import com.solralio.partnersapp.app.fragment.LoginOtpFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.resource.deal.dealList.activity.FilterScreenActivity;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerAvailableFragment;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapter.DealListAdapter;
import app.constants.Constants;
import app.navigation.MenuItem2;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DealListFlowTest {

    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
        // The push token and location are set before any screen is built, so login and the lists
        // find them already present.
        Device.hasPushToken();
        Device.locatedAt(18.52, 73.85);
    }

    @After
    public void logOutAndStopServer() {
        // Clearing preferences logs the dealer out, so the next test goes through the login
        // screens again.
        AppUtils.clearPreferences();
        backend.stop();
    }

    private static Fragment shown(LoginActivity activity) {
        // The login screens swap fragments in this container; the tests wait on which fragment it
        // holds.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    /** Logs the dealer in through the login screens and opens the screen the login leads to. */
    private LandingActivity loggedInDealer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The mobile-number fragment is added after setup, so the field is typed into only once it
        // is shown.
        Await.until(() -> shown(login) instanceof LoginMobileNoFragment);
        ((EditText) login.findViewById(R.id.etxtmobile)).setText("9876500001");
        login.findViewById(R.id.btnLoginContinue).performClick();
        Await.until(() -> shown(login) instanceof LoginOtpFragment);
        ((EditText) login.findViewById(R.id.etxt_otp)).setText(backend.lastOtp("9876500001"));
        login.findViewById(R.id.btn_login_submit).performClick();
        // Submitting the OTP records a start of the landing screen, and that intent is built into
        // the activity the tests use.
        Intent landing = Screens.awaitStarted(login, LandingActivity.class);
        return Robolectric.buildActivity(LandingActivity.class, landing).setup().get();
    }

    @Test
    public void aDealerPagesFiltersAndOpensTheAvailableDeals() {
        LandingActivity landing = loggedInDealer();
        landing.openDestination(MenuItem2.MenuDestination.AVAILABLE);
        Await.until(() -> landing.findViewById(R.id.dealListView) != null);
        RecyclerView list = landing.findViewById(R.id.dealListView);
        // The first page holds 10 deals.
        Await.until(() -> ((DealListAdapter) list.getAdapter()).getItems().size() == 10);
        assertTrue(Screens.showsText(landing, "Apple - iPhone 11"));

        // Scrolling to the end binds the progress row, which asks for the next page.
        DealListAdapter adapter = (DealListAdapter) list.getAdapter();
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The second page adds 5 for 15 in all and turns hasMore off, so paging has ended.
        Await.until(() -> adapter.getItems().size() == 15 && !adapter.isHasMore());

        // The filter action is on the landing screen's options menu, which the shadow clicks
        // directly.
        shadowOf(landing).clickMenuItem(R.id.action_filter);
        Intent filterIntent = Screens.awaitStarted(landing, FilterScreenActivity.class);
        FilterScreenActivity filter = Robolectric.buildActivity(FilterScreenActivity.class, filterIntent).setup().get();
        // The filter form is shown only once the screen has loaded; the brand is typed after that.
        Await.until(() -> filter.findViewById(R.id.main_layout).isShown());
        ((EditText) filter.findViewById(R.id.et_brand_name)).setText("Samsung");
        filter.findViewById(R.id.btn_search).performClick();
        // Search finishes the filter screen at once, with no network wait.
        assertTrue(filter.isFinishing());
        // Robolectric does not deliver activity results, so the filter's result intent is handed
        // to the landing screen by hand. The landing screen then reloads the list with the brand
        // filter.
        shadowOf(landing).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // Four of the deals match the brand, and each one's company is checked.
        Await.until(() -> adapter.getItems().size() == 4);
        for (DealResponse deal : adapter.getItems()) {
            assertEquals("Samsung", deal.getCompany());
        }

        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent child = Screens.awaitStarted(landing, ChildActivity.class);
        // The first filtered row opens deal 7002 in the child screen's deal fragment.
        assertEquals(7002, child.getIntExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), 0));
        assertEquals("dealFragment", child.getStringExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()));

        // The row opens the deal's screen: the seed deal passes the details' checks.
        ChildActivity deal = Robolectric.buildActivity(ChildActivity.class, child).setup().get();
        // The deal's detail loads and passes its checks, after which the available-deal fragment
        // is shown.
        Await.until(() -> deal.getSupportFragmentManager().findFragmentById(R.id.child_container) instanceof DealerAvailableFragment);
        assertTrue(Screens.showsText(deal, "Samsung - Galaxy S21"));
    }

    @Test
    public void aDealerSyncsTheLockedDeals() {
        LandingActivity landing = loggedInDealer();
        landing.openDestination(MenuItem2.MenuDestination.LOCKED);
        Await.until(() -> landing.findViewById(R.id.dealListView) != null);
        DealListAdapter adapter = (DealListAdapter) ((RecyclerView) landing.findViewById(R.id.dealListView)).getAdapter();
        // The locked list holds three deals once loaded.
        Await.until(() -> adapter.getItems().size() == 3);

        // performClick runs even on a hidden view, so the sync control's visibility is asserted
        // first.
        assertTrue(landing.findViewById(R.id.sync_parent).isShown());
        landing.findViewById(R.id.sync_parent).performClick();
        Await.until(() -> Screens.showsText(landing, "3 locked deals synced"));
        // After syncing, the list reloads empty and reports no further pages.
        Await.until(() -> adapter.getItems().isEmpty() && !adapter.isHasMore());
    }
}
