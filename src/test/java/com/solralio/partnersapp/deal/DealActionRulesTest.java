/*
 * Robolectric tests drive the deal screen's action pages against a local backend that is started
 * for each test and stopped after it. Each test logs in as a role, opens a deal by id, and clicks
 * through the page's checks. It then asserts on the toasts, field errors or on-screen text, and on
 * the deal or escalation records the backend holds. Await.until polls because pages and lists fill
 * in asynchronously. openDeal, shown, dialog and select are shared from sibling test classes.
 */
package com.solralio.partnersapp.deal;

import static com.solralio.partnersapp.deal.DealActionsTest.dialog;
import static com.solralio.partnersapp.deal.DealActionsTest.select;
import static com.solralio.partnersapp.deal.DealDetailsTest.openDeal;
import static com.solralio.partnersapp.deal.DealDetailsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.response.AssignAgentResponse;
import com.solralio.partnersapp.app.fragment.AgentListFragment;
import com.solralio.partnersapp.app.fragment.DealerListFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.CallFeedbackDialogFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.RescheduleReasonDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerInProgressFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerCompleteFragment;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationPricingMarkFragment;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.adapter.AssignAgentAdapter;
import app.constants.Constants;
import backend.Backend;

/** The checks the deal screen's action pages make, and the branches of their answers. */
@RunWith(RobolectricTestRunner.class)
public class DealActionRulesTest {

    /**
     * A fresh backend per test keeps deal changes made by one test out of the others.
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
     * getChildAt counts only rows that have been laid out, so callers first wait until the list
     * shows its four rows.
     */
    private static View agentRow(Activity activity, int position) {
        return ((ListView) activity.findViewById(R.id.assignAgentListView)).getChildAt(position).findViewById(R.id.singleitemRadioBtn);
    }

    @Test
    public void theAgentListWantsAnAgentOtherThanTheOneAssignedAndReassignsTheDeal() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5004);
        Await.until(() -> shown(activity) instanceof DealerInProgressFragment);
        // Deal 5004 already has an agent, so the assign button reads ReAssign rather than assign.
        assertEquals(activity.getString(R.string.ReAssign), ((TextView) activity.findViewById(R.id.btnAssign)).getText().toString());
        activity.findViewById(R.id.btnAssign).performClick();
        Await.until(() -> shown(activity) instanceof AgentListFragment
                && ((ListView) activity.findViewById(R.id.assignAgentListView)).getChildCount() == 4);

        // Asha, who has the deal, is the one checked.
        activity.findViewById(R.id.ok).performClick();
        // OK with the current agent still checked is refused with ALREADY_ASSIGNED, and nothing is
        // sent.
        assertEquals(activity.getString(R.string.ALREADY_ASSIGNED), ShadowToast.getTextOfLatestToast());

        // Row 2 is a different agent. After OK the page returns to in-progress, shows her name,
        // and the backend records agent id 202.
        agentRow(activity, 2).performClick();
        activity.findViewById(R.id.ok).performClick();
        Await.until(() -> shown(activity) instanceof DealerInProgressFragment && Screens.showsText(activity, "Meena Joshi"));
        assertEquals(202, backend.deals.deal(5004).get("_agentId").getAsInt());
    }

    @Test
    public void theAssignedAgentIsCheckedAlsoInARecycledRow() {
        // The adapter is told 202 is the assigned agent, which is the second item below.
        AssignAgentAdapter adapter = new AssignAgentAdapter(RuntimeEnvironment.getApplication(), 202);
        Gson gson = new Gson();
        adapter.replaceItems(List.of(gson.fromJson("{\"i\":201,\"n\":\"Asha\"}", AssignAgentResponse.class),
                gson.fromJson("{\"i\":202,\"n\":\"Meena\"}", AssignAgentResponse.class)));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // The view made for position 0 (id 201) is bound again for position 1 (id 202). The radio
        // must then follow the new item, not the state left from the first one.
        View row = adapter.getView(0, null, list);
        // The assigned agent's row is bound through the first row's view, as below a full screen.
        adapter.getView(1, row, list);
        assertTrue(((RadioButton) row.findViewById(R.id.singleitemRadioBtn)).isChecked());
    }

    @Test
    public void fromTheDealListTheChosenAgentGoesBackToTheList() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        // Opens the agent list directly for deal 5005 with MULTI_ASSIGN_TO_AGENT set, as the deal
        // list does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class)
                .putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.AGENT_LIST_FRAGMENT.getChildFragmentType())
                .putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), 5005)
                .putExtra(Constants.IntentKey.MULTI_ASSIGN_TO_AGENT.getIntentKeys(), true);
        ChildActivity activity = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        Await.until(() -> ((ListView) activity.findViewById(R.id.assignAgentListView)).getChildCount() == 4);

        // In this mode no agent is checked at first, so OK asks for one.
        activity.findViewById(R.id.ok).performClick();
        assertEquals(activity.getString(R.string.plz_select_agent), ShadowToast.getTextOfLatestToast());

        agentRow(activity, 3).performClick();
        activity.findViewById(R.id.ok).performClick();
        // Choosing row 3 closes the screen and returns agent id 203 in the result intent.
        assertTrue(activity.isFinishing());
        assertEquals(203, shadowOf(activity).getResultIntent().getIntExtra(Constants.IntentKey.AGENT_ID.getIntentKeys(), 0));
        // Nothing was assigned: the list assigns its deals itself.
        assertFalse(backend.deals.deal(5005).has("_agentId"));
    }

    @Test
    public void aDealerIsAssignedOnlyWithAPrice() {
        LoggedIn.as(backend, LoggedIn.MANAGER);
        ChildActivity activity = openDeal(5010);
        // The button exists only once the deal has loaded, so the wait polls findViewById.
        Await.until(() -> activity.findViewById(R.id.btnAssignDealer) != null);
        activity.findViewById(R.id.btnAssignDealer).performClick();
        Await.until(() -> shown(activity) instanceof DealerListFragment && activity.findViewById(R.id.dealerListContainer).isShown());

        // OK without a market price brings up the price prompt, and no dealer is stored on the
        // deal.
        activity.findViewById(R.id.ok).performClick();
        Await.until(() -> Screens.showsText(activity, activity.getString(R.string.csh_mkp_please_enter_market_price)));
        assertFalse(backend.deals.deal(5010).has("_dealerId"));
    }

    @Test
    public void aPricingEscalationNeedsAnAmountAndARefundType() {
        LoggedIn.as(backend, LoggedIn.MANAGER);
        ChildActivity activity = openDeal(5010);
        Await.until(() -> activity.findViewById(R.id.btnPriceEscalation) != null);
        activity.findViewById(R.id.btnPriceEscalation).performClick();
        Await.until(() -> shown(activity) instanceof EscalationPricingMarkFragment && activity.findViewById(R.id.main_layout).isShown());
        EditText price = activity.findViewById(R.id.et_price);

        activity.findViewById(R.id.btnSubmit).performClick();
        // An empty amount is flagged as an error on the price field itself, not as a toast.
        assertEquals(activity.getString(R.string.aler_enter_amount), price.getError().toString());
        price.setText("1200");
        activity.findViewById(R.id.btnSubmit).performClick();
        // With an amount but no action chosen, the action alert is shown on screen.
        Await.until(() -> Screens.showsText(activity, activity.getString(R.string.alert_select_action)));

        // Action position 2 makes the voucher value required. The stored escalation below has vt 1
        // and h "Voucher".
        select(activity.findViewById(R.id.main_layout), R.id.spinner_action_list, 2);
        assertTrue(Screens.showsText(activity, "Enter Voucher Value Required"));
        ((EditText) activity.findViewById(R.id.et_remark)).setText("Customer wants a voucher");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Waits for the backend's escalations list to hold an entry whose di is 5010.
        Await.until(() -> backend.lists.find("escalations", "di", 5010) != null);

        JsonObject escalation = backend.lists.find("escalations", "di", 5010);
        assertEquals(1, escalation.get("vt").getAsInt());
        assertEquals(1200.0, escalation.get("amt").getAsDouble(), 0);
        assertEquals("Voucher", escalation.get("h").getAsString());
        // A manager's escalation goes to the senior manager.
        assertEquals(104, escalation.get("resolver").getAsInt());
    }

    @Test
    public void theRescheduleWantsADaySlotReasonAndRemark() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5005);
        Await.until(() -> shown(activity) instanceof DealerInProgressFragment);
        activity.findViewById(R.id.btnUpdateStatus).performClick();
        Await.until(() -> dialog(activity, RescheduleReasonDialog.class) != null);
        // The form's root view is found through a view inside the dialog, so later lookups reach
        // its spinners and buttons.
        View form = dialog(activity, RescheduleReasonDialog.class).getDialog().findViewById(R.id.spinner_date).getRootView();
        assertEquals(activity.getString(R.string.reschedule_reason), ((TextView) form.findViewById(R.id.title)).getText().toString());

        // Each submit reports the first missing field in order: date, slot and reason as toasts,
        // then remarks in the txterror text.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.csh_mkp_select_date), ShadowToast.getTextOfLatestToast());
        select(form, R.id.spinner_date, 1);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.csh_mkp_select_slot), ShadowToast.getTextOfLatestToast());
        select(form, R.id.spinner_slot, 1);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.csh_mkp_select_reason), ShadowToast.getTextOfLatestToast());
        select(form, R.id.spinner_reason, 1);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.csh_mkp_enter_remarks), ((TextView) form.findViewById(R.id.txterror)).getText().toString());

        // Cancel closes the dialog without saving, so the deal gets no rsr field.
        form.findViewById(R.id.btn_cancel).performClick();
        Await.until(() -> dialog(activity, RescheduleReasonDialog.class) == null);
        assertFalse(backend.deals.deal(5005).has("rsr"));
    }

    @Test
    public void callFeedbackOnACompletedDealLeavesItComplete() {
        LoggedIn.as(backend, LoggedIn.SENIOR_MANAGER);
        ChildActivity activity = openDeal(5008);
        Await.until(() -> shown(activity) instanceof SRManagerCompleteFragment && activity.findViewById(R.id.btnCallFeedback) != null);
        activity.findViewById(R.id.btnCallFeedback).performClick();
        Await.until(() -> dialog(activity, CallFeedbackDialogFragment.class) != null);
        View form = dialog(activity, CallFeedbackDialogFragment.class).getDialog().findViewById(R.id.spinner_status).getRootView();
        // Choosing position 1 in both spinners is enough for the form to submit.
        select(form, R.id.spinner_status, 1);
        select(form, R.id.spinner_sub_status, 1);
        form.findViewById(R.id.btn_submit).performClick();

        Await.until(() -> backend.deals.deal(5008).has("_callFeedback"));
        // The feedback is stored, but the deal status stays "complete".
        assertEquals("complete", backend.deals.deal(5008).get("ds").getAsString());
    }

    @Test
    public void theCallFeedbackWantsAStatusAndASubStatusOrIsLeftWithCancel() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5022);
        Await.until(() -> activity.findViewById(R.id.btnCallFeedback) != null);
        activity.findViewById(R.id.btnCallFeedback).performClick();
        Await.until(() -> dialog(activity, CallFeedbackDialogFragment.class) != null);
        // Cancel closes the first dialog, and a second click opens a fresh form.
        dialog(activity, CallFeedbackDialogFragment.class).getDialog().findViewById(R.id.cancel).performClick();
        Await.until(() -> dialog(activity, CallFeedbackDialogFragment.class) == null);

        activity.findViewById(R.id.btnCallFeedback).performClick();
        Await.until(() -> dialog(activity, CallFeedbackDialogFragment.class) != null);
        View form = dialog(activity, CallFeedbackDialogFragment.class).getDialog().findViewById(R.id.spinner_status).getRootView();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.csh_mkp_select_status), ShadowToast.getTextOfLatestToast());
        select(form, R.id.spinner_status, 2);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.csh_mkp_select_sub_status), ShadowToast.getTextOfLatestToast());
        // Neither failed submit reached the backend.
        assertNull(backend.deals.deal(5022).get("_callFeedback"));

        select(form, R.id.spinner_sub_status, 2);
        form.findViewById(R.id.btn_submit).performClick();
        // Once both spinners are set, the submit is saved and the page returns to in-progress.
        Await.until(() -> shown(activity) instanceof DealerInProgressFragment);
        // Status and sub-status at position 2 are stored as the single value "2/22".
        assertEquals("2/22", backend.deals.deal(5022).get("_callFeedback").getAsString());
        assertFalse(backend.deals.deal(5022).get("ifpfc").getAsBoolean());
    }

    @Test
    public void theReceiptOfACompletedDealOpensInTheViewer() {
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = openDeal(5008);
        Await.until(() -> activity.findViewById(R.id.btnDownload) != null);
        activity.findViewById(R.id.btnDownload).performClick();
        // peek leaves the started activity in place, so getNextStartedActivity below still returns
        // it.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer gets the receipt URL on the test backend's port, and the file name embeds the
        // deal id 5008.
        assertEquals("http://market-place.partners.test:" + backend.port() + "/documents/receipt-SN0005008.pdf", viewer.getDataString());
    }
}
