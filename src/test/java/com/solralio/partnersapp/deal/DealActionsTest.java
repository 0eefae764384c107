/*
 * These tests drive the deal-details screen through Robolectric as a logged-in dealer or manager.
 * They tap the screen's action buttons, then check both what the screen shows and what the backend
 * recorded. Each test gets its own backend from startServer, and stopServer ends it. A test logs
 * in with LoggedIn.as before openDeal, because which buttons the deal screen offers depends on the
 * role. Server replies arrive asynchronously, so every step waits with Await.until for the next
 * screen state. Backend fields are read only after a wait for the screen that follows the request.
 */
package com.solralio.partnersapp.deal;

import static com.solralio.partnersapp.deal.DealDetailsTest.openDeal;
import static com.solralio.partnersapp.deal.DealDetailsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.VPlayerActivity;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.fragment.AgentListFragment;
import com.solralio.partnersapp.app.fragment.DealerListFragment;
import com.solralio.partnersapp.app.fragment.QuoteCompareFragment;
import com.solralio.partnersapp.app.fragment.QuoteFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.RescheduleReasonDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.RequoteDetailFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerInProgressFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerInProgressFragment;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationMarkFragment;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The actions of the deal screen, each as its user takes it. */
@RunWith(RobolectricTestRunner.class)
public class DealActionsTest {

    /**
     * Handle returned by Server.start; its deals and lists are read for assertions, and it is
     * stopped after every test.
     */
    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Selects a zero-based position (1 is the second entry) in the spinner found under root, then
     * blocks until the spinner reports that position. The spinner is looked up again inside the
     * wait rather than captured. Callers pass a fragment's view or a dialog's root so the lookup
     * stays inside that screen.
     */
    static void select(View root, int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
        Await.until(() -> ((Spinner) root.findViewById(spinnerId)).getSelectedItemPosition() == position);
    }

    @Test
    public void aDealerAssignsAnAgentToHisDealInProgress() {
        // The login must come first, because the deal screen's buttons are chosen by the role of
        // the session.
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5005);
        Await.until(() -> shown(activity) instanceof DealerInProgressFragment);
        // No agent yet: Assign, and nothing to unassign.
        assertTrue(Screens.showsText(activity, activity.getString(R.string.assign)) && !activity.findViewById(R.id.btnUnAssign).isShown());
        activity.findViewById(R.id.btnAssign).performClick();
        // Waiting for all four agent rows matters: getChildAt(1) on a list that is not yet filled
        // returns null.
        Await.until(() -> shown(activity) instanceof AgentListFragment
                && ((ListView) activity.findViewById(R.id.assignAgentListView)).getChildCount() == 4);

        // Ravi Kumar, the second of the dealer's agents.
        ((ListView) activity.findViewById(R.id.assignAgentListView)).getChildAt(1).findViewById(R.id.singleitemRadioBtn).performClick();
        // OK confirms the agent whose radio button was just clicked.
        activity.findViewById(R.id.ok).performClick();
        // Assigning swaps the agent list back for the in-progress screen, which then names the
        // chosen agent and shows Unassign.
        Await.until(() -> shown(activity) instanceof DealerInProgressFragment && Screens.showsText(activity, "Ravi Kumar"));
        assertTrue(activity.findViewById(R.id.btnUnAssign).isShown());

        // The agent in row 1 is stored on the deal as _agentId 201.
        assertEquals(201, backend.deals.deal(5005).get("_agentId").getAsInt());
    }

    @Test
    public void aManagerAssignsADealerToAnOpenDeal() {
        LoggedIn.as(backend, LoggedIn.MANAGER);
        ChildActivity activity = openDeal(5010);
        // The Assign Dealer button exists only once the open deal has loaded, so the click waits
        // for it.
        Await.until(() -> activity.findViewById(R.id.btnAssignDealer) != null);
        activity.findViewById(R.id.btnAssignDealer).performClick();
        Await.until(() -> shown(activity) instanceof DealerListFragment && activity.findViewById(R.id.dealerListContainer).isShown());
        // All further lookups are scoped to the dealer list fragment's own view, not the whole
        // activity.
        View page = shown(activity).getView();

        select(page, R.id.spinner_dealer_list, 1);
        select(page, R.id.spinner_assign_reason, 1);
        ((EditText) page.findViewById(R.id.et_amount)).setText("7200");
        ((EditText) page.findViewById(R.id.et_remark)).setText("Closer to the customer");
        // The OK of this page submits dealer, reason, amount and remark together.
        page.findViewById(R.id.ok).performClick();
        Await.until(() -> shown(activity) instanceof ManagerInProgressFragment);

        JsonObject deal = backend.deals.deal(5010);
        // Dealer position 1 is stored as id 105, and reason position 1 as its text. The typed
        // "7200" is stored as the integer qp.
        assertEquals(105, deal.get("_dealerId").getAsInt());
        assertEquals("Better price offered", deal.get("_assignReason").getAsString());
        assertEquals(7200, deal.get("qp").getAsInt());
    }

    @Test
    public void aDealerEscalatesADealOnHold() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5006);
        // The null check comes first so isShown is never called on a view that is not inflated
        // yet.
        Await.until(() -> activity.findViewById(R.id.btnEscalation) != null && activity.findViewById(R.id.btnEscalation).isShown());
        activity.findViewById(R.id.btnEscalation).performClick();
        Await.until(() -> shown(activity) instanceof EscalationMarkFragment && activity.findViewById(R.id.main_layout).isShown());

        // The action list lives inside main_layout; position 1 is recorded as the escalation's h
        // text.
        select(activity.findViewById(R.id.main_layout), R.id.spinner_action_list, 1);
        ((EditText) activity.findViewById(R.id.et_remark)).setText("Customer switched off the phone");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Submitting replaces the escalation fragment; waiting for that lets the backend lookup
        // below see the new record.
        Await.until(() -> !(shown(activity) instanceof EscalationMarkFragment));

        // The new escalation is found in the backend's escalations list by its deal id di.
        JsonObject escalation = backend.lists.find("escalations", "di", 5006);
        assertEquals(5006, escalation.get("di").getAsInt());
        assertEquals("Customer not reachable", escalation.get("h").getAsString());
        assertEquals(101, escalation.get("markedBy").getAsInt());
        assertEquals(103, escalation.get("resolver").getAsInt());
    }

    @Test
    public void aRejectedRequoteIsReuploadedFromItsQuote() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5021);
        Await.until(() -> activity.findViewById(R.id.btnRupload) != null);
        activity.findViewById(R.id.btnRupload).performClick();
        Await.until(() -> shown(activity) instanceof QuoteFragment);

        // The quote with its coupon: price + coupon = total, and what was checked.
        String amount = ((TextView) activity.findViewById(R.id.tvQuoteAmount)).getText().toString();
        // Any text, such as a currency symbol, may come before each number. Passing amount as the
        // message shows the actual text if the match fails.
        assertTrue(amount, amount.matches(".*30000.0 \\+ .*500.0 = .*30500.0"));
        assertTrue(Screens.showsText(activity, "(Above 80%)"));

        activity.findViewById(R.id.btnRequote).performClick();
        // Robolectric records the started activity instead of launching it; this takes the next
        // recorded start-for-result.
        Intent calculator = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The calculator is checked by its class name string.
        assertEquals("com.solralio.partnersapp.resource.requote.ui.CalculatorActivityV2", calculator.getComponent().getClassName());
        assertEquals(5021, calculator.getIntExtra("dealId", 0));
        assertEquals("SN0005021", calculator.getStringExtra("key_service_no"));
        // Only the presence of the product_detail key inside the bundle is checked, not its
        // content.
        assertTrue(calculator.getBundleExtra("product_detail_bundle").containsKey("product_detail"));
    }

    @Test
    public void aDealerLooksAtTheSubmittedRequoteAndPlaysItsVideo() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5020);
        Await.until(() -> activity.findViewById(R.id.btnRequoteDetail) != null);
        activity.findViewById(R.id.btnRequoteDetail).performClick();
        // The wait ends once the requote detail screen holds exactly one video row.
        Await.until(() -> shown(activity) instanceof RequoteDetailFragment
                && ((RecyclerView) activity.findViewById(R.id.video_recycler_view)).getChildCount() == 1);

        assertTrue(Screens.showsText(activity, "Cracked"));
        assertTrue(Screens.showsText(activity, "Picture is blurred"));
        assertTrue(Screens.showsText(activity, "Asha Agent"));
        // The adapter's item count is used for the images, so rows outside the laid-out area still
        // count.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.images_recycler_view)).getAdapter().getItemCount());

        activity.findViewById(R.id.btnPlayPause).performClick();
        // Play starts VPlayerActivity, and the video's address is passed under key_media_url.
        Intent player = Screens.awaitStarted(activity, VPlayerActivity.class);
        assertEquals("http://market-place.partners.test/media/requote/5020-screen.mp4", player.getStringExtra("key_media_url"));
    }

    @Test
    public void aDealerReschedulesThePickupWithAReasonSlotAndRemark() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5005);
        Await.until(() -> shown(activity) instanceof DealerInProgressFragment);
        // Update Status opens RescheduleReasonDialog instead of a new fragment.
        activity.findViewById(R.id.btnUpdateStatus).performClick();
        Await.until(() -> dialog(activity, RescheduleReasonDialog.class) != null);
        // The form is the root of the dialog's window, reached through one of its views, so every
        // field of the dialog resolves from it.
        View form = dialog(activity, RescheduleReasonDialog.class).getDialog().findViewById(R.id.spinner_date).getRootView();

        select(form, R.id.spinner_date, 2);
        // Picking a date refills the slot spinner; waiting for its five entries keeps position 3
        // from pointing at an old list.
        Await.until(() -> ((Spinner) form.findViewById(R.id.spinner_slot)).getCount() == 5);
        select(form, R.id.spinner_slot, 3);
        select(form, R.id.spinner_reason, 2);
        ((EditText) form.findViewById(R.id.etxtremark)).setText("Customer travels tomorrow");
        form.findViewById(R.id.btn_submit).performClick();
        // The typed remark appearing on the deal screen shows the reschedule was accepted.
        Await.until(() -> Screens.showsText(activity, "Customer travels tomorrow"));

        JsonObject deal = backend.deals.deal(5005);
        // Reason position 2 is stored as rsr.
        assertEquals("Customer asked for another day", deal.get("rsr").getAsString());
        java.time.LocalDateTime pickup = java.time.LocalDateTime.ofInstant(
                java.time.Instant.ofEpochMilli(deal.get("spd").getAsLong()), java.time.ZoneId.systemDefault());
        // spd holds epoch milliseconds and is read in the device zone. Date position 2 with slot
        // position 3 gives two days from today at 14:00.
        assertEquals(java.time.LocalDate.now().plusDays(2).atTime(14, 0), pickup);
        assertTrue(Screens.showsText(activity, "Customer asked for another day"));
    }

    /**
     * Returns the dialog only when it is added under its class's full name as tag, has a Dialog,
     * and that dialog is showing. Otherwise it returns null, so Await.until can poll it.
     */
    static DialogFragment dialog(ChildActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    @Test
    public void aManagerComparesTheTwoQuotesOfADeal() {
        LoggedIn.as(backend, LoggedIn.MANAGER);
        ChildActivity activity = openDeal(5022);
        Await.until(() -> activity.findViewById(R.id.compareRequoteHistory) != null);
        // The first and the last quote are checked from the start.
        activity.findViewById(R.id.compareRequoteHistory).performClick();
        Await.until(() -> shown(activity) instanceof QuoteCompareFragment);

        // quote1 holds the first quote (32000) and quote2 the last (29500), both preselected when
        // the compare screen opens.
        assertTrue(((TextView) activity.findViewById(R.id.quote1)).getText().toString().contains("32000"));
        assertTrue(((TextView) activity.findViewById(R.id.quote2)).getText().toString().contains("29500"));
        assertTrue(Screens.showsText(activity, "No scratches"));
        assertTrue(Screens.showsText(activity, "Minor scratches"));
    }
}
