/*
 * Tests multi-select on the dealer's deal lists feeding the bulk screen, with the backend's deal
 * records checked afterwards. Setup edits seeded user 101 in the backend's data before any login.
 * dealsOf logs in through LoggedIn and opens a section. select long-presses one row, taps another
 * and submits, then returns the screen started for a result. Each next screen is built by hand
 * from that intent, and its result is fed back with receiveResult. Request code 1909 opens the
 * bulk screen and 1982 the agent list; result code 123 tells the list that deals changed.
 */
package com.solralio.partnersapp.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import adapter.DealListAdapter;
import app.constants.Constants;
import app.navigation.MenuItem2;
import backend.Backend;

/** A dealer's deals selected on a deal list and done together on the bulk accept screen. */
@RunWith(RobolectricTestRunner.class)
public class BulkAcceptTest {

    /**
     * Started for each test; its data and deals are changed in place and read back by the
     * assertions.
     */
    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
        // The dealer sells as an internal seller, who may take several available deals at once.
        for (JsonElement user : backend.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsInt() == 101) {
                user.getAsJsonObject().addProperty("businessType", Constants.SellerType.MANAK_INTERNAL.getId());
            }
        }
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aDealerAcceptsTheAvailableDealsHeSelected() {
        LandingActivity landing = dealsOf(MenuItem2.MenuDestination.AVAILABLE);
        ShadowActivity.IntentForResult opened = select(landing, 7001, 7002);
        // Request code 1909 is the bulk screen's.
        assertEquals(1909, opened.requestCode);
        ChildActivity bulk = Robolectric.buildActivity(ChildActivity.class, opened.intent).setup().get();
        // The bulk screen lists the selected deals by product and by serial number.
        assertTrue(Screens.showsText(bulk, "Apple - iPhone 11"));
        assertTrue(Screens.showsText(bulk, "SN7002"));

        bulk.findViewById(R.id.btn_submit).performClick();
        Await.until(bulk::isFinishing);
        // Result code 123 reports that deals changed, so the list should reload.
        assertEquals(123, shadowOf(bulk).getResultCode());
        // Both deals must be in progress and held by dealer 101 in the backend.
        for (int id : new int[]{7001, 7002}) {
            assertEquals("in-progress", backend.deals.deal(id).get("ds").getAsString());
            assertEquals(101, backend.deals.deal(id).get("_dealerId").getAsInt());
        }
        // Told so, the list loads again, without them.
        shadowOf(landing).receiveResult(opened.intent, 123, null);
        DealListAdapter adapter = adapter(landing);
        // The first item being 7003 shows that the reload dropped 7001 and 7002, which led the
        // available list before.
        Await.until(() -> !adapter.getItems().isEmpty() && adapter.getItems().get(0).getId() == 7003);
    }

    @Test
    public void aDealerGivesTheDealsHeSelectedInProgressToOneAgent() {
        LandingActivity landing = dealsOf(MenuItem2.MenuDestination.IN_PROGRESS);
        ShadowActivity.IntentForResult agentList = select(landing, 7202, 5005);
        // From the in-progress list, selecting deals opens the agent list first, under request
        // code 1982.
        assertEquals(1982, agentList.requestCode);
        ChildActivity agents = Robolectric.buildActivity(ChildActivity.class, agentList.intent).setup().get();
        ListView agentRows = agents.findViewById(R.id.assignAgentListView);
        // The list holds four rows once the dealer's agents have loaded.
        Await.until(() -> agentRows.getChildCount() == 4);
        // Ravi Kumar, the second of the dealer's agents.
        agentRows.getChildAt(1).findViewById(R.id.singleitemRadioBtn).performClick();
        agents.findViewById(R.id.ok).performClick();
        // The agent screen's result is fed back by hand, as the system would deliver it.
        shadowOf(landing).receiveResult(agentList.intent, Activity.RESULT_OK, shadowOf(agents).getResultIntent());

        ShadowActivity.IntentForResult opened = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(1909, opened.requestCode);
        // After an agent is picked, the landing screen opens the bulk screen carrying that agent's
        // id, 201.
        assertEquals(201, opened.intent.getIntExtra(Constants.IntentKey.AGENT_ID.getIntentKeys(), 0));
        ChildActivity bulk = Robolectric.buildActivity(ChildActivity.class, opened.intent).setup().get();
        bulk.findViewById(R.id.btn_submit).performClick();
        Await.until(bulk::isFinishing);
        // Both deals are now assigned to agent 201 in the backend.
        assertEquals(201, backend.deals.deal(7202).get("_agentId").getAsInt());
        assertEquals(201, backend.deals.deal(5005).get("_agentId").getAsInt());
    }

    @Test
    public void theDealsTheServerRefusesStayWithItsAnswer() {
        LandingActivity landing = dealsOf(MenuItem2.MenuDestination.AVAILABLE);
        ChildActivity bulk = Robolectric.buildActivity(ChildActivity.class, select(landing, 7001, 7002).intent).setup().get();
        // Meanwhile the dealer took 7002 on another device.
        JsonObject taken = backend.deals.deal(7002);
        taken.addProperty("ds", "in-progress");
        taken.addProperty("_dealerId", 101);

        bulk.findViewById(R.id.btn_submit).performClick();
        // The server's partial answer is shown; here one of the two deals was refused.
        Await.until(() -> Screens.showsText(bulk, "1 of 2 deals were not done"));
        // The refused deal stays listed with its reason, the accepted one leaves the list, and the
        // screen stays open.
        assertTrue(Screens.showsText(bulk, "This deal is no longer available"));
        assertTrue(Screens.showsText(bulk, "SN7002"));
        assertFalse(Screens.showsText(bulk, "SN7001"));
        assertFalse(bulk.isFinishing());
        // The accepted one is done: the list is to reload when the screen is left.
        assertEquals("in-progress", backend.deals.deal(7001).get("ds").getAsString());
        // Result code 123 is already set, so the list reloads when the screen is left.
        assertEquals(123, shadowOf(bulk).getResultCode());
    }

    /** The logged-in dealer's deal list of the section, its first page in. */
    private LandingActivity dealsOf(MenuItem2.MenuDestination section) {
        // Logs in as the dealer and builds the landing screen directly, not through the login
        // screens.
        LoggedIn.as(backend, LoggedIn.DEALER);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.openDestination(section);
        Await.until(() -> landing.findViewById(R.id.dealListView) != null);
        // Waits until the first page is in, so select and row can look deals up by id.
        Await.until(() -> !adapter(landing).getItems().isEmpty());
        return landing;
    }

    private static DealListAdapter adapter(LandingActivity landing) {
        return (DealListAdapter) ((RecyclerView) landing.findViewById(R.id.dealListView)).getAdapter();
    }

    /** Long-presses the first deal, taps the second and submits; returns what the list opened. */
    private static ShadowActivity.IntentForResult select(LandingActivity landing, int first, int second) {
        // A long press starts selection mode, after which a plain tap adds the second deal.
        row(landing, first).performLongClick();
        row(landing, second).performClick();
        landing.findViewById(R.id.multiSelectSubmitButton).performClick();
        // Returns the next activity the landing screen started for a result: the bulk screen or
        // the agent list.
        return shadowOf(landing).getNextStartedActivityForResult();
    }

    private static View row(LandingActivity landing, int dealId) {
        RecyclerView list = landing.findViewById(R.id.dealListView);
        int position = 0;
        // Finds the deal's position in the adapter's items, not among the laid-out views.
        while (adapter(landing).getItems().get(position).getId() != dealId) {
            position++;
        }
        // Scrolls the deal into place and waits until its view holder exists, since only laid-out
        // rows have views to tap.
        list.scrollToPosition(position);
        final int at = position;
        Await.until(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }
}
