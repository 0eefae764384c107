/*
 * Checks the deal filter screen's validation when search is pressed. A refused search must keep
 * the screen open and show a message string; an accepted one must finish with RESULT_OK and a
 * FilterParams result. Setup opens the screen as a dealer on completed deals and passes a cached
 * FilterParams with an empty category list, so no backend is started.
 */
package com.solralio.partnersapp.resource.deal.dealList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealList.activity.FilterScreenActivity;
import com.solralio.partnersapp.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.constants.Constants;
import app.prefs.AppConfig;
import filter.FilterParams;

/** The checks the deal filter screen makes before it returns a filter. */
@RunWith(RobolectricTestRunner.class)
public class FilterScreenChecksTest {

    private FilterScreenActivity screen;

    /** A dealer's completed deals (the IMEI field shows there), with the options already loaded. */
    @Before
    public void openForCompletedDeals() {
        // The screen reads the account type from AppConfig; logOut clears it after each test.
        AppConfig.getInstance().putString("ps_account_type", "dealer");
        FilterParams cached = new FilterParams();
        cached.setCategories(new ArrayList<>());
        Intent intent = new Intent()
                .putExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys(), cached)
                .putExtra(Constants.IntentKey.DEAL_STATUS.getIntentKeys(), "complete");
        // Both extras are set before the activity is built, since the screen reads its intent
        // while it is created.
        screen = Robolectric.buildActivity(FilterScreenActivity.class, intent).setup().get();
    }

    @After
    public void logOut() {
        AppUtils.clearPreferences();
    }

    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private void pickDate(int view, int year, int month, int day) {
        screen.findViewById(view).performClick();
        // The cast assumes the click opened a DatePickerDialog and that it is the latest dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from 0 to 11, so month 5 comes back as 06 in the dd-MM-yyyy
        // result.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the date listener posted, so the field holds the date
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches, and tells whether the screen showed the message and stayed open. */
    private boolean refusedWith(int message) {
        screen.findViewById(R.id.btn_search).performClick();
        // The main looper is idled so any posted message display has run before the screen's text
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return !screen.isFinishing() && Screens.showsText(screen, screen.getString(message));
    }

    private FilterParams searchAndGetResult() {
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // FilterParams comes back as a Serializable extra under the same key it was passed in.
        return (FilterParams) shadowOf(screen).getResultIntent()
                .getSerializableExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys());
    }

    @Test
    public void anImeiNeedsAtLeastEightCharacters() {
        assertTrue(screen.findViewById(R.id.imei_container).isShown());
        type(R.id.et_imei_number, "1234567");
        // Seven characters are refused; eight are accepted and come back unchanged in the result.
        assertTrue(refusedWith(R.string.ENTER_LAST_EIGHT_DIGIT_IMEI));

        type(R.id.et_imei_number, "12345678");
        assertEquals("12345678", searchAndGetResult().getIMEINo());
    }

    @Test
    public void aMobileNumberMustBeValid() {
        type(R.id.et_mobile_no, "12345");
        // A five-digit number is refused with the mobile-number message.
        assertTrue(refusedWith(R.string.ENTER_VALID_MOBILE_NUMBER));
    }

    @Test
    public void anEndDateAloneIsRefused() {
        pickDate(R.id.date_to, 2024, 5, 10);
        // An end date with no start date is refused.
        assertTrue(refusedWith(R.string.alert_from_date_required));
    }

    @Test
    public void aStartDateNeedsAnEndDateNotBeforeIt() {
        pickDate(R.id.date_from, 2024, 5, 12);
        // A start date alone is refused. An end date before the start (day 10 < day 12) is also
        // refused. An equal end date is accepted, so the end must be on or after the start.
        assertTrue(refusedWith(R.string.alert_to_date_required));

        pickDate(R.id.date_to, 2024, 5, 10);
        assertTrue(refusedWith(R.string.alert_end_date_after_start_date));

        pickDate(R.id.date_to, 2024, 5, 12);
        FilterParams result = searchAndGetResult();
        assertEquals("12-06-2024", result.getStartDate());
        assertEquals("12-06-2024", result.getEndDate());
    }
}
