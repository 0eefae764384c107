/*
 * These tests drive the escalation lists opened from the landing's drawer. A dealer marks his
 * escalation as priority through a confirmation dialog. A manager resolves one from the pager's
 * second page and sees it leave his list. A filter by service number narrows the list. Screens
 * opened from the landing are caught with Lists.open. Lists.returnResult hands their result back
 * to the landing, whose list is checked only after that. status reads an escalation's s field from
 * the backend by its ei id.
 */
package com.solralio.partnersapp.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.escalation.activity.EscalationFilterActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.navigation.MenuItem2;
import backend.Backend;

/** The escalation lists of the landing's drawer: priority, resolving, filtering. */
@RunWith(RobolectricTestRunner.class)
public class EscalationsTest {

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

    private String status(int id) {
        return backend.lists.find("escalations", "ei", id).get("s").getAsString();
    }

    @Test
    public void aDealerMarksAnEscalationHeRaisedAsPriority() {
        LandingActivity landing = Lists.landingAs(backend, "9876500001");
        landing.openDestination(MenuItem2.MenuDestination.ESCALATION);
        Await.until(() -> Screens.showsText(landing, "SRV1001") && Screens.showsText(landing, "Price mismatch"));

        Lists.row(landing, "SRV1001").findViewById(R.id.btnMarkPriority).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Confirming the dialog sends the request; the backend's p field for 501 is polled until
        // it becomes 2.
        Await.until(() -> backend.lists.find("escalations", "ei", 501).get("p").getAsInt() == 2);
        Await.until(() -> Screens.showsText(landing, "Success"));
    }

    @Test
    public void aManagerResolvesAnEscalationAndItLeavesHisList() {
        LandingActivity landing = Lists.landingAs(backend, "9876500003");
        landing.openDestination(MenuItem2.MenuDestination.ESCALATION);
        Await.until(() -> landing.findViewById(R.id.vp_pages) != null);
        ((ViewPager) landing.findViewById(R.id.vp_pages)).setCurrentItem(1);
        Await.until(() -> Screens.showsText(landing, "SRV1001"));

        Lists.row(landing, "SRV1001").findViewById(R.id.btnResolve).performClick();
        ChildActivity resolve = Lists.open(landing, ChildActivity.class);
        Spinner actions = resolve.findViewById(R.id.spinner_action_list);
        // The action list is filled asynchronously; waiting for all four entries keeps position 2,
        // the third action, valid.
        Await.until(() -> actions.getAdapter() != null && actions.getAdapter().getCount() == 4);
        actions.setSelection(2);
        ((EditText) resolve.findViewById(R.id.et_remark)).setText("Deal opened again for a new slot");
        resolve.findViewById(R.id.btnSubmit).performClick();

        // The backend status is polled because the submit is asynchronous; the chosen action is
        // stored as the resolution text.
        Await.until(() -> status(501).equals("resolved"));
        assertEquals("Deal re-opened", backend.lists.find("escalations", "ei", 501).get("resolution").getAsString());
        // The resolve screen's result is handed back to the landing before its list is checked for
        // the resolved row.
        Lists.returnResult(resolve, landing);
        Await.until(() -> !Screens.showsText(landing, "SRV1001"));
    }

    @Test
    public void aFilterByServiceNumberNarrowsTheList() {
        LandingActivity landing = Lists.landingAs(backend, "9876500001");
        landing.openDestination(MenuItem2.MenuDestination.ESCALATION);
        Await.until(() -> Screens.showsText(landing, "SRV1001"));

        // The filter is opened through the landing's menu item, as a user would.
        shadowOf(landing).clickMenuItem(R.id.action_filter);
        EscalationFilterActivity filter = Lists.open(landing, EscalationFilterActivity.class);
        Await.until(() -> filter.findViewById(R.id.main_layout).isShown());
        ((EditText) filter.findViewById(R.id.et_service_no)).setText("SRV1002");
        filter.findViewById(R.id.btn_search).performClick();
        // The filter's chosen values come back to the landing as an activity result, and the
        // landing is expected to reload the list with them.
        Lists.returnResult(filter, landing);

        Await.until(() -> Screens.showsText(landing, "SRV1002"));
        assertFalse(Screens.showsText(landing, "SRV1001"));
    }
}
