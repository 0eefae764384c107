/*
 * Checks deal rules that do not depend on a full screen flow. Role classes map a deal status to a
 * fragment class, and DealResponse derives its status from both ds and rsda. A saved
 * LegoConfigResponse replaces a role's drawer items, and deal and config responses survive a
 * Parcel round trip. The last test starts its own backend and shows that an agent opening deal
 * 5001 gets the screen closed. The drawer test clears the saved config when it finishes.
 */
package com.solralio.partnersapp.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.api.kotlin.response.MarketplaceLegoConfigResponse;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerAvailableFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerReschedulePendingApprovalFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerInProgressFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerPendingFragment;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.constants.Constants;
import app.navigation.MenuItem2;
import backend.Backend;
import menu.AgentRole;
import menu.DealerRole;
import menu.ManagerRole;
import menu.SrManagerRole;

@RunWith(RobolectricTestRunner.class)
public class DealRulesTest {

    /**
     * The Robolectric application context, passed to each role constructor.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachRoleHasItsScreenForADealStatus() {
        assertTrue(new DealerRole(context).createFragment(Constants.DealStatus.AVAILABLE) instanceof DealerAvailableFragment);
        // For a dealer, a locked deal shows the same fragment as an available one.
        assertTrue(new DealerRole(context).createFragment(Constants.DealStatus.LOCKED) instanceof DealerAvailableFragment);
        assertTrue(new ManagerRole(context).createFragment(Constants.DealStatus.PENDING_CALL_FEEDBACK) instanceof ManagerInProgressFragment);
        assertTrue(new SrManagerRole(context).createFragment(Constants.DealStatus.PENDING) instanceof SRManagerPendingFragment);
        // An agent has no screen for a deal not yet taken.
        assertNull(new AgentRole(context).createFragment(Constants.DealStatus.AVAILABLE));
    }

    @Test
    public void anInProgressDealWhoseRescheduleIsNotApprovedShowsTheApprovalScreen() {
        // Both deals share di and ds and differ only in rsda.
        DealResponse waiting = new Gson().fromJson("{\"di\":1,\"ds\":\"in-progress\",\"rsda\":false}", DealResponse.class);
        DealResponse approved = new Gson().fromJson("{\"di\":1,\"ds\":\"in-progress\",\"rsda\":true}", DealResponse.class);

        // "in-progress" with rsda false comes out of getStatus as RESCHEDULE_APPROVAL_PENDING, and
        // the dealer role turns that status into the approval screen.
        assertEquals(Constants.DealStatus.RESCHEDULE_APPROVAL_PENDING, waiting.getStatus());
        assertTrue(new DealerRole(context).createFragment(waiting.getStatus()) instanceof DealerReschedulePendingApprovalFragment);
        // With rsda true the same ds gives IN_PROGRESS, so getStatus reads both fields.
        assertEquals(Constants.DealStatus.IN_PROGRESS, approved.getStatus());
    }

    @Test
    public void theServerConfiguredDrawerItemsReplaceTheRoleDefaults() {
        LegoConfigResponse config = new Gson().fromJson(
                "{\"ndi\":{\"dealer\":[\"available\",\"no-such-item\",\"logout\"]},\"isls\":true}", LegoConfigResponse.class);
        // The role menus below change after this save, so getMenuItems reads the saved config.
        AppSettings.saveLegoConfig(config);

        List<MenuItem2.MenuDestination> dealer = new ArrayList<>();
        for (MenuItem2 item : new DealerRole(context).getMenuItems()) {
            dealer.add(item.getDestination());
        }
        // The unknown name is dropped and the order of the other two is kept, which leaves two
        // destinations.
        assertEquals(List.of(MenuItem2.MenuDestination.AVAILABLE, MenuItem2.MenuDestination.LOGOUT), dealer);
        // A role the config leaves out keeps its own items.
        assertEquals(MenuItem2.MenuDestination.IN_PROGRESS, new AgentRole(context).getMenuItems().get(0).getDestination());
        // Clears the saved config so that later tests in the same process see the role defaults.
        AppSettings.saveLegoConfig(null);
    }

    @Test
    public void aDealAndTheServerConfigKeepTheirFieldsThroughAParcel() {
        // spd is a millisecond timestamp, ad a nested address object and sdt a list of slots, so
        // the round trip has to carry nested objects and a list.
        DealResponse deal = new Gson().fromJson("{\"di\":7,\"spd\":1767000000000,\"ad\":{\"l1\":\"12 MG Road\",\"c\":\"Delhi\"},"
                + "\"sdt\":[{\"i\":3,\"l\":\"10 AM - 12 PM\"}]}", DealResponse.class);
        DealResponse readDeal = throughAParcel(deal);
        assertEquals("Delhi", readDeal.getAddress().getCity());
        assertEquals("10 AM - 12 PM", readDeal.getSlots().get(0).getLabel());
        // Compared against the value Gson parsed rather than a literal, so only the Parcel round
        // trip is under test.
        assertEquals(deal.getScheduledPickupDatetime(), readDeal.getScheduledPickupDatetime());

        MarketplaceLegoConfigResponse config = new Gson().fromJson(
                "{\"r_id\":\"r-1\",\"res\":{\"bn\":\"Partners\",\"ndi\":{\"dealer\":[\"available\"]}}}", MarketplaceLegoConfigResponse.class);
        MarketplaceLegoConfigResponse readConfig = throughAParcel(config);
        assertEquals("r-1", readConfig.getRId());
        assertEquals("Partners", readConfig.getResource().getBrandName());
        assertEquals(List.of("available"), readConfig.getResource().getNavigationDrawerItems().get("dealer"));
    }

    private static <T extends Parcelable> T throughAParcel(T value) {
        Parcel parcel = Parcel.obtain();
        try {
            // writeParcelable writes the class name before the fields, which lets readParcelable
            // find the matching creator.
            parcel.writeParcelable(value, 0);
            // Rewinds to the start of the parcel; without it the read would begin after the data
            // just written.
            parcel.setDataPosition(0);
            // Uses the value's own class loader so the creator of the app's class can be resolved.
            return parcel.readParcelable(value.getClass().getClassLoader());
        } finally {
            // Runs in finally, so the parcel goes back to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void aDealTheUserMayNotSeeClosesTheScreen() {
        // This class has no @Before, so the one test that needs a backend starts it itself and
        // stops it in finally.
        Backend backend = Server.start();
        try {
            LoggedIn.as(backend, LoggedIn.AGENT);
            // Deal 5001 is the deal the dealer tests find available; the only thing checked here
            // is that the agent's activity ends up finishing.
            ChildActivity activity = DealDetailsTest.openDeal(5001);
            Await.until(activity::isFinishing);
        } finally {
            backend.stop();
        }
    }
}
