/*
 * Exercises the transaction screen end to end against a local backend, logged in as Session's
 * dealer or manager. Each test opens the TRANSACTION destination on the landing screen and sets
 * the pager to a page: 0 lists a dealer's transactions, 1 lists credits with their invoices and
 * approve buttons, and 3 holds the discount form. The helpers reach a page's fragment through the
 * adapter's cached fragment, so they are used only after waiting for that page. Outcomes are
 * checked on screen and in what the backend stored: creditsOf(101), credit(3) and balance(101).
 */
package com.solralio.partnersapp.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.navigation.MenuItem2.MenuDestination;
import app.transaction.ui.TabPagerAdapter;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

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

    /**
     * The pager is set only once it exists; landing is returned so the call can wrap
     * Session.logIn.
     */
    private static LandingActivity openTab(LandingActivity landing, int tab) {
        landing.openDestination(MenuDestination.TRANSACTION);
        Await.until(() -> landing.findViewById(R.id.vp_pages) != null);
        ((ViewPager) landing.findViewById(R.id.vp_pages)).setCurrentItem(tab);
        return landing;
    }

    private static Fragment tab(LandingActivity landing, int tab) {
        // The fragment comes from the adapter's cache, so it must already have been created by the
        // pager.
        return ((TabPagerAdapter) ((ViewPager) landing.findViewById(R.id.vp_pages)).getAdapter()).getCachedFragment(tab);
    }

    private static RecyclerView list(LandingActivity landing, int tab) {
        // getView() is only set once the fragment's view is created, which is why callers wait
        // before using the list.
        return tab(landing, tab).getView().findViewById(R.id.transactionListView);
    }

    private static View discountForm(LandingActivity landing) {
        // The discount form is the mainContainer holding the discount-head spinner, which tells it
        // apart from the add-payment form.
        return Session.find(landing.getWindow().getDecorView(),
                v -> v.getId() == R.id.mainContainer && v.findViewById(R.id.spinner_discount_head) != null);
    }

    @Test
    public void aDealerSeesHisTransactionsAndBalance() {
        LandingActivity landing = openTab(Session.logIn(backend, Session.DEALER), 0);

        // The list loads in the background, so the item count is checked only once a row is
        // visible.
        Await.until(() -> Screens.showsText(landing, "iPhone 11"));
        assertEquals(2, list(landing, 0).getAdapter().getItemCount());
        assertTrue(Screens.showsText(landing, "1250.0"));
        assertTrue(Screens.showsText(landing, "340.0"));
    }

    @Test
    public void theFilterNarrowsTheListToOneServiceNumber() {
        LandingActivity landing = openTab(Session.logIn(backend, Session.DEALER), 0);
        Await.until(() -> Screens.showsText(landing, "iPhone 11"));

        // The options menu opens the filter as a DialogFragment, which is then found by its tag.
        shadowOf(landing).clickMenuItem(R.id.action_filter);
        Await.until(() -> landing.getSupportFragmentManager().findFragmentByTag("transaction_dialog_filter") != null);
        Dialog filter = ((DialogFragment) landing.getSupportFragmentManager().findFragmentByTag("transaction_dialog_filter")).getDialog();
        ((EditText) filter.findViewById(R.id.et_service_no)).setText("SRV10001");
        // Submitting reloads the list; once the Galaxy S10 row shows, a count of one proves that
        // only the matching transaction is left.
        filter.findViewById(R.id.submit).performClick();

        Await.until(() -> Screens.showsText(landing, "Galaxy S10"));
        assertEquals(1, list(landing, 0).getAdapter().getItemCount());
    }

    @Test
    public void aDealerHasTheInvoiceOfACommissionPaymentMadeAndOpensIt() {
        LandingActivity landing = openTab(Session.logIn(backend, Session.DEALER), 1);
        // Both entries must be loaded before scrolling; waiting for 004512 after the scroll makes
        // sure the second row is laid out.
        Await.until(() -> list(landing, 1) != null && list(landing, 1).getAdapter().getItemCount() == 2);
        list(landing, 1).scrollToPosition(1);
        Await.until(() -> Screens.showsText(landing, "004512"));

        // find returns the first shown view-invoice button in the tree.
        Session.find(landing.getWindow().getDecorView(), v -> v.getId() == R.id.btn_view_invoice).performClick();
        Await.until(() -> Screens.showsText(landing, landing.getString(R.string.csh_mkp_download_invoice)));
        // The download button is matched by its id and by its download label together.
        Session.find(landing.getWindow().getDecorView(), v -> v.getId() == R.id.btn_download_invoice
                && landing.getString(R.string.csh_mkp_download_invoice).contentEquals(((TextView) v).getText())).performClick();

        Intent[] opened = new Intent[1];
        // Each poll consumes one started intent, so intents without ACTION_VIEW are skipped until
        // the invoice view arrives.
        Await.until(() -> (opened[0] = shadowOf(landing).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(opened[0].getAction()));
        // The invoice URL is built from the backend's domain and the port the backend picked when
        // it started.
        assertEquals("http://market-place." + Backend.DOMAIN + ":" + backend.port() + "/documents/invoice-5001.pdf", opened[0].getDataString());
    }

    @Test
    public void aManagerAddsADiscountAndItWaitsForApproval() {
        // Page 3 holds the discount form, and it is searched for only after it appears.
        LandingActivity landing = openTab(Session.logIn(backend, Session.MANAGER), 3);
        Await.until(() -> discountForm(landing) != null);
        View form = discountForm(landing);

        form.findViewById(R.id.et_dealer_name).performClick();
        Session.pickDealer(landing, "Dev Dealer");
        ((Spinner) form.findViewById(R.id.spinner_discount_head)).setSelection(2);
        ((EditText) form.findViewById(R.id.et_credits)).setText("75");
        ((EditText) form.findViewById(R.id.et_remark)).setText("Volume bonus for December");
        // Submit opens a confirmation AlertDialog, and its positive button sends the discount.
        form.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> Screens.showsText(landing, "Success"));

        // The newest credit is the discount: dcr is the 75 credited, _dhi matches the spinner
        // position 2 picked above, and isa is false until someone approves it.
        JsonObject discount = backend.transactions.creditsOf(101).get(backend.transactions.creditsOf(101).size() - 1);
        assertEquals(75.0, discount.get("dcr").getAsDouble(), 0);
        assertEquals(2, discount.get("_dhi").getAsInt());
        assertFalse(discount.get("isa").getAsBoolean());
        // The cleared form asks for a dealer again rather than crediting the last one.
        ((EditText) form.findViewById(R.id.et_credits)).setText("40");
        ((EditText) form.findViewById(R.id.et_remark)).setText("Second bonus");
        form.findViewById(R.id.btn_submit).performClick();
        // The dealer field's error holds the select-dealer message; String.valueOf turns the
        // CharSequence into a String for the comparison.
        assertEquals(landing.getString(R.string.error_select_dealer), String.valueOf(((EditText) form.findViewById(R.id.et_dealer_name)).getError()));
        ((ViewPager) landing.findViewById(R.id.vp_pages)).setCurrentItem(1);
        ((SwipeRefreshLayout.OnRefreshListener) tab(landing, 1)).onRefresh();
        Await.until(() -> Screens.showsText(landing, "75.0"));
    }

    @Test
    public void aManagerApprovesACredit() {
        LandingActivity landing = openTab(Session.logIn(backend, Session.MANAGER), 1);
        // Pending marks a credit not yet approved.
        Await.until(() -> Screens.showsText(landing, "Pending"));

        Session.find(landing.getWindow().getDecorView(), v -> v.getId() == R.id.btnApprove).performClick();
        // Waits first on the backend for credit 3 to be approved, then on the screen for Pending
        // to disappear.
        Await.until(() -> backend.transactions.credit(3).get("isa").getAsBoolean());

        Await.until(() -> !Screens.showsText(landing, "Pending"));
        // Once the credit is approved the balance's cv reads 365.
        assertEquals(365.0, backend.transactions.balance(101).get("cv").getAsDouble(), 0);
    }
}
