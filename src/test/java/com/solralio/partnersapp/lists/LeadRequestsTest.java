/*
 * Exercises the customer-number requests that a manager account resolves, against a test backend
 * whose "leadRequests" records are keyed by "i". Setup logs in, opens the list from the menu and
 * waits for the first service number, so rows exist before a test looks one up. Each resolve goes
 * through LeadApprovalConfirmDialog, found by its class-name tag, and the tests check the stored
 * record, the list and the dialog's own errors. The filter test goes out to a separate screen and
 * hands its result back by hand.
 */
package com.solralio.partnersapp.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.request_no.LeadRequestFilterActivity;
import com.solralio.partnersapp.resource.request_no.dialogs.LeadApprovalConfirmDialog;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.navigation.MenuItem2;
import backend.Backend;

/** The customer-number requests a manager approves or rejects. */
@RunWith(RobolectricTestRunner.class)
public class LeadRequestsTest {

    private Backend backend;
    private LandingActivity landing;

    @Before
    public void openRequests() {
        backend = Server.start();
        // This is the number LoginFlowTest sees log in with account type "rm".
        landing = Lists.landingAs(backend, "9876500003");
        landing.openDestination(MenuItem2.MenuDestination.LEAD_REQUEST_NO);
        Await.until(() -> Screens.showsText(landing, "SRV2001"));
    }

    @After
    public void stopServer() {
        backend.stop();
        AppUtils.clearPreferences();
    }

    private Dialog approvalDialogFor(String serviceNo) {
        // Clicks the resolve button inside the row that shows the service number, then waits for
        // the dialog fragment to be added under its class-name tag.
        Lists.row(landing, serviceNo).findViewById(R.id.btnResolve).performClick();
        Await.until(() -> landing.getSupportFragmentManager().findFragmentByTag(LeadApprovalConfirmDialog.class.getName()) != null);
        return ((DialogFragment) landing.getSupportFragmentManager()
                .findFragmentByTag(LeadApprovalConfirmDialog.class.getName())).getDialog();
    }

    /**
     * Records 701 and 702 sit behind the first two service numbers, as the assertions below pair
     * them.
     */
    private JsonObject request(int id) {
        return backend.lists.find("leadRequests", "i", id);
    }

    @Test
    public void aManagerApprovesARequestWithARemark() {
        Dialog dialog = approvalDialogFor("SRV2001");
        ((Spinner) dialog.findViewById(R.id.spinner_failure_reason)).setSelection(2);
        ((EditText) dialog.findViewById(R.id.etxtremark)).setText("Customer agreed to share");
        dialog.findViewById(R.id.btn_submit).performClick();

        // Polls the backend until the submit lands; "ra" then holds "Approved" for spinner
        // position 2.
        Await.until(() -> request(701).get("resolved").getAsBoolean());
        assertEquals("Approved", request(701).get("ra").getAsString());
        // A resolved request drops out of the list, and the dialog closes with it.
        Await.until(() -> !Screens.showsText(landing, "SRV2001"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anApprovalNeedsAnActionAndARemark() {
        Dialog dialog = approvalDialogFor("SRV2002");
        // Submitting with the spinner untouched stops at a toast.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Select action", ShadowToast.getTextOfLatestToast());

        ((Spinner) dialog.findViewById(R.id.spinner_failure_reason)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.etxtremark)).setText("  ");
        // A remark of only spaces counts as empty, and the message goes both into the error text
        // view and onto the field's own error.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter remark", ((TextView) dialog.findViewById(R.id.txtremarkerror)).getText().toString());
        assertEquals("Enter remark", String.valueOf(((EditText) dialog.findViewById(R.id.etxtremark)).getError()));

        Await.until(() -> true);
        // Neither failed submit changed the record, and the dialog stays open so the entry can be
        // corrected.
        assertFalse(request(702).get("resolved").getAsBoolean());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aFilterByServiceNumberNarrowsTheRequests() {
        // The filter item starts LeadRequestFilterActivity, which open() then builds from the
        // started intent.
        shadowOf(landing).clickMenuItem(R.id.action_filter);
        LeadRequestFilterActivity filter = Lists.open(landing, LeadRequestFilterActivity.class);
        ((EditText) filter.findViewById(R.id.et_service_no)).setText("SRV2003");
        filter.findViewById(R.id.btn_search).performClick();
        // Robolectric records the start but does not deliver the filter's result. returnResult
        // waits for the filter to finish and feeds its code and data to the landing.
        Lists.returnResult(filter, landing);

        // After the filtered reload, only the searched number is listed.
        Await.until(() -> Screens.showsText(landing, "SRV2003"));
        assertFalse(Screens.showsText(landing, "SRV2001"));
    }
}
