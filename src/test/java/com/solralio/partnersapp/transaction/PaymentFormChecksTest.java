/*
 * Checks that the payment forms reject incomplete input before anything is sent: the top-up form
 * opened directly in ChildActivity, and the add-payment form on the transaction screen's page 2.
 * Each test starts with cleared preferences and a fresh backend. The add-payment test fills the
 * form one field at a time and submits after each step, so the order of its assertions follows the
 * order in which the form checks its fields. It ends by sending a cash payment and reading the
 * stored credit and the balance back from the backend.
 */
package com.solralio.partnersapp.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.payment.response.PaymentMethodResponse;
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
import org.robolectric.shadows.ShadowDialog;

import app.constants.Constants;
import app.navigation.MenuItem2.MenuDestination;
import backend.Backend;

/** The checks of the payment forms, before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFormChecksTest {

    private Backend backend;

    @Before
    public void startServer() {
        // Clearing first means no login or settings left by an earlier test affect this one.
        AppUtils.clearPreferences();
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aTopUpNeedsAnAmountAboveZero() {
        // The add-payment fragment is opened in ChildActivity without a login, with a payment
        // method parsed from JSON and passed as a Parcelable extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class)
                .putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.ADD_PAYMENT_FRAGMENT.getChildFragmentType())
                .putExtra("ac_id", 2)
                .putExtra("key_method", (Parcelable) new Gson().fromJson("{\"i\":11,\"n\":\"Net banking\",\"ipge\":true,\"tc\":2.0}", PaymentMethodResponse.class));
        ChildActivity form = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        String enterAmount = form.getString(R.string.csh_mkp_enter_amount);

        // Continue with the amount empty, and then with "0", must both leave the enter-amount
        // message on screen.
        form.findViewById(R.id.btn_payment_continue).performClick();
        assertTrue(Screens.showsText(form, enterAmount));
        ((EditText) form.findViewById(R.id.et_amount)).setText("0");
        form.findViewById(R.id.btn_payment_continue).performClick();
        assertTrue(Screens.showsText(form, enterAmount));
        // No dialog opened, so neither press got past the amount check.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Submits the add-payment form and tells whether the screen then says this message. */
    private static boolean submitSays(LandingActivity landing, View form, int message) {
        form.findViewById(R.id.btn_submit).performClick();
        return Screens.showsText(landing, landing.getString(message));
    }

    private static View form(LandingActivity landing) {
        // Both the add-payment and the discount forms use the mainContainer id, so the
        // payment-mode spinner inside it tells which one this is.
        return Session.find(landing.getWindow().getDecorView(),
                v -> v.getId() == R.id.mainContainer && v.findViewById(R.id.spinner_payment_mode) != null);
    }

    private static void pickDate(View field) {
        // Clicking the field opens a DatePickerDialog, and its positive button accepts the date it
        // opened with.
        field.performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aPaymentNeedsEveryFieldButBankAndInstrumentWhenPaidInCash() {
        LandingActivity landing = Session.logIn(backend, Session.MANAGER);
        landing.openDestination(MenuDestination.TRANSACTION);
        Await.until(() -> landing.findViewById(R.id.vp_pages) != null);
        ((ViewPager) landing.findViewById(R.id.vp_pages)).setCurrentItem(2);
        Await.until(() -> form(landing) != null);
        View form = form(landing);

        // Each submit stops at the first missing field, in this order: dealer, amount, transaction
        // date, account type, payment mode.
        assertTrue(submitSays(landing, form, R.string.error_select_dealer));
        form.findViewById(R.id.et_dealer_name).performClick();
        Session.pickDealer(landing, "Dev Dealer");
        assertTrue(submitSays(landing, form, R.string.aler_enter_amount));
        ((EditText) form.findViewById(R.id.et_amount)).setText("1500");
        assertTrue(submitSays(landing, form, R.string.error_select_transaction_date));
        pickDate(form.findViewById(R.id.tv_transactionDate));
        assertTrue(submitSays(landing, form, R.string.csh_mkp_select_account_type));
        ((Spinner) form.findViewById(R.id.spinner_account_type)).setSelection(2);
        // A spinner's selection reaches its listener through the main looper, so the looper is
        // idled before the next submit.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submitSays(landing, form, R.string.error_paymrnt_mode));

        ((Spinner) form.findViewById(R.id.spinner_payment_mode)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submitSays(landing, form, R.string.error_bank_name));
        ((EditText) form.findViewById(R.id.et_bank_name)).setText("State Bank");
        assertTrue(submitSays(landing, form, R.string.error_enter_instrument_error));
        ((EditText) form.findViewById(R.id.et_instument_number)).setText("004519");
        // The instrument date is left unset; once its error shows, the mode is changed instead.
        assertTrue(submitSays(landing, form, R.string.erroe_intrument_date));

        // Cash needs no bank, instrument or instrument date: only the remark is missing.
        ((EditText) form.findViewById(R.id.et_bank_name)).setText("");
        ((EditText) form.findViewById(R.id.et_instument_number)).setText("");
        ((Spinner) form.findViewById(R.id.spinner_payment_mode)).setSelection(1);
        // Idled again so the form sees the new mode before the submit.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submitSays(landing, form, R.string.alert_enter_remark));
        ((EditText) form.findViewById(R.id.et_remark)).setText("Paid at the office");
        // With every check passed, submit opens a confirmation AlertDialog, and its positive
        // button sends the payment.
        form.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> Screens.showsText(landing, "Success"));

        // The newest entry of creditsOf(101) holds the payment under pd, with m as the mode and
        // amt as the amount.
        JsonObject payment = backend.transactions.creditsOf(101).get(backend.transactions.creditsOf(101).size() - 1).getAsJsonObject("pd");
        assertEquals("Cash", payment.get("m").getAsString());
        assertEquals(1500.0, payment.get("amt").getAsDouble(), 0);
        // After the 1500 cash payment the balance's wv reads 2750.
        assertEquals(2750.0, backend.transactions.balance(101).get("wv").getAsDouble(), 0);
    }
}
