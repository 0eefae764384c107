/*
 * These tests check the validation that the escalation filter and resolve screens apply before
 * acting. Each test logs in through Lists.landingAs against a fresh backend. Afterwards the
 * backend is stopped and preferences are cleared, so no session carries over. pickDate opens a
 * field's date picker and confirms a day in June 2024. The filter rejects a from date alone and a
 * to date before the from date, and accepts equal dates. The resolve form needs a numeric amount
 * and a non-blank remark before the backend changes.
 */
package com.solralio.partnersapp.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.constants.Constants;
import app.navigation.MenuItem2;
import backend.Backend;
import filter.EscalationFilter;

/** The checks the escalation screens make before they act. */
@RunWith(RobolectricTestRunner.class)
public class EscalationRulesTest {

    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
        // Clearing preferences after the stop keeps this test's login out of the next one.
        AppUtils.clearPreferences();
    }

    private static void pickDate(EscalationFilterActivity filter, int viewId, int day) {
        filter.findViewById(viewId).performClick();
        // The latest dialog is the picker the click has just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 5 is June; day 10 later reads back as "10-06-2024".
        picker.updateDate(2024, 5, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> !picker.isShowing());
    }

    @Test
    public void theFilterTakesBothDatesOrNoneAndTheFromDateFirst() {
        LandingActivity landing = Lists.landingAs(backend, "9876500001");
        // The filter is built directly with an intent from the landing, not through its menu.
        EscalationFilterActivity filter = Robolectric.buildActivity(EscalationFilterActivity.class,
                new Intent(landing, EscalationFilterActivity.class)).setup().get();
        Await.until(() -> filter.findViewById(R.id.main_layout).isShown());

        // Only a from date is set, so searching must ask for the to date.
        pickDate(filter, R.id.date_from, 10);
        filter.findViewById(R.id.btn_search).performClick();
        Await.until(() -> Screens.showsText(filter, "To date required"));

        // 5 June is before the from date of 10 June, which the filter refuses while staying open.
        pickDate(filter, R.id.date_to, 5);
        filter.findViewById(R.id.btn_search).performClick();
        Await.until(() -> Screens.showsText(filter, "End date must be after the start date"));
        assertFalse(filter.isFinishing());

        // An end date equal to the start date passes, so "after" here allows the same day.
        pickDate(filter, R.id.date_to, 10);
        filter.findViewById(R.id.btn_search).performClick();
        // The finish and its result intent happen synchronously inside the click, so no wait is
        // needed.
        assertTrue(filter.isFinishing());
        EscalationFilter chosen = (EscalationFilter) shadowOf(filter).getResultIntent()
                .getSerializableExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys());
        assertEquals("10-06-2024", chosen.getDateFrom());
        assertEquals("10-06-2024", chosen.getDateTo());
    }

    @Test
    public void aPricingEscalationIsResolvedOnlyWithAnAmountAndARemark() {
        LandingActivity landing = Lists.landingAs(backend, "9876500003");
        landing.openDestination(MenuItem2.MenuDestination.ESCALATION);
        Await.until(() -> landing.findViewById(R.id.vp_pages) != null);
        ((ViewPager) landing.findViewById(R.id.vp_pages)).setCurrentItem(1);
        // The manager's SRV1002 row is on the pager's second page.
        Await.until(() -> Screens.showsText(landing, "SRV1002"));
        Lists.row(landing, "SRV1002").findViewById(R.id.btnResolve).performClick();
        ChildActivity resolve = Lists.open(landing, ChildActivity.class);
        Spinner actions = resolve.findViewById(R.id.spinner_action_list);
        Await.until(() -> actions.getAdapter() != null);
        // Position 1 is the pricing action, the one that needs the price field.
        actions.setSelection(1);
        EditText price = resolve.findViewById(R.id.et_price);
        EditText remark = resolve.findViewById(R.id.et_remark);

        remark.setText("Refund of the difference");
        resolve.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter amount", String.valueOf(price.getError()));
        // A lone "." counts as no amount, the same as an empty field.
        price.setText(".");
        resolve.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter amount", String.valueOf(price.getError()));

        price.setText("400");
        // A remark of only a space is refused, as if it were empty.
        remark.setText(" ");
        resolve.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter remark", String.valueOf(remark.getError()));
        // The refused submits never reached the backend, which still reports the escalation as
        // pending.
        assertEquals("pending", backend.lists.find("escalations", "ei", 502).get("s").getAsString());

        remark.setText("Refund of the difference");
        resolve.findViewById(R.id.btnSubmit).performClick();
        // The valid submit goes to the server before the screen closes, so the wait is on
        // finishing.
        Await.until(resolve::isFinishing);
        assertEquals(400.0, backend.lists.find("escalations", "ei", 502).get("amt").getAsDouble(), 0.001);
    }
}
