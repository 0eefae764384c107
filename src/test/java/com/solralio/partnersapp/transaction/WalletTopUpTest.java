/*
 * Runs a dealer's wallet top-up end to end under Robolectric, against a backend that each test
 * starts and stops. openMethod logs in as a dealer, opens payments, taps the Wallet entry and then
 * the named method. It builds each next screen from the intent the previous one started. The
 * gateway tests enter 500, confirm the dialog and check the WebView's URL and page. They then call
 * the page's JavaScript bridge by reflection and pass the gateway's result back to the form by
 * hand before reading the status screen.
 */
package com.solralio.partnersapp.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.payment.activity.PaymentGatewayActivity;
import com.solralio.partnersapp.resource.payment.activity.PaymentMethodsActivity;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.navigation.MenuItem2.MenuDestination;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WalletTopUpTest {

    private Backend backend;

    @Before
    public void startServer() {
        // Runs before the server starts, so no test begins with preferences stored by an earlier
        // one.
        AppUtils.clearPreferences();
        backend = Server.start();
    }

    @After
    public void stopServer() {
        // Stops the backend this test's startServer created, so the next test talks only to its
        // own.
        backend.stop();
    }

    /** The row of a list that shows this name. */
    private static View row(android.app.Activity screen, int rowId, String name) {
        // Walks the whole decor view tree and matches on both the row id and its tvName text. The
        // cast assumes every view carrying rowId holds a TextView with id tvName.
        return Session.find(screen.getWindow().getDecorView(), v -> v.getId() == rowId
                && name.contentEquals(((TextView) v.findViewById(R.id.tvName)).getText()));
    }

    /** A dealer's way from the payments section to the top-up screen of the wallet's method of this name. */
    private ChildActivity openMethod(String method) {
        LandingActivity landing = Session.logIn(backend, Session.DEALER);
        landing.openDestination(MenuDestination.PAYMENTS);
        // The payments list must show Wallet before the search below, or find has nothing to
        // match.
        Await.until(() -> Screens.showsText(landing, "Wallet"));
        ((View) Session.find(landing.getWindow().getDecorView(),
                v -> v.getId() == R.id.tvName && "Wallet".contentEquals(((TextView) v).getText())).getParent()).performClick();
        // The activity is built from the intent the landing screen started, so it gets the same
        // extras the app passed.
        PaymentMethodsActivity methods = Robolectric.buildActivity(PaymentMethodsActivity.class,
                Screens.awaitStarted(landing, PaymentMethodsActivity.class)).setup().get();
        Await.until(() -> Screens.showsText(methods, method));
        row(methods, R.id.card_view, method).performClick();
        // Like the methods screen, the top-up form is built from the intent the methods screen
        // started.
        return Robolectric.buildActivity(ChildActivity.class, Screens.awaitStarted(methods, ChildActivity.class)).setup().get();
    }

    @Test
    public void aDealerTopsUpHisWalletThroughTheGatewayAndHearsItWasNotPaid() throws Exception {
        // Every gateway test takes this method and enters 500.
        ChildActivity form = openMethod("Net banking, cards and UPI");
        ((EditText) form.findViewById(R.id.et_amount)).setText("500");
        // Continue opens a confirmation dialog, and the next line accepts it through its positive
        // button.
        form.findViewById(R.id.btn_payment_continue).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent gatewayIntent = Screens.awaitStarted(form, PaymentGatewayActivity.class);
        PaymentGatewayActivity gateway = Robolectric.buildActivity(PaymentGatewayActivity.class, gatewayIntent).setup().get();
        WebView page = gateway.findViewById(R.id.wv_payment_gateway);
        // The expected URL is built from the backend's port and TXN-7001, the id that every later
        // check uses for this payment.
        String url = "http://market-place." + Backend.DOMAIN + ":" + backend.port() + "/pg/pay/TXN-7001";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Opens the same URL directly to check that the page shows the entered amount as "Rs
        // 500.0".
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Rs 500.0"));
        }

        // A page of another site, reached from the gateway's, is not heard on the bridge.
        Object bridge = shadowOf(page).getJavascriptInterface("JSInterface");
        page.loadUrl("http://bank.example/offers");
        bridge.getClass().getMethod("androidCallback", String.class).invoke(bridge, "TXN-9999");
        // The gateway still being open shows the callback was ignored, even though it came with a
        // different id.
        assertFalse(gateway.isFinishing());

        // The gateway page's button hands the transaction id back through the page's bridge.
        page.loadUrl(url);
        bridge.getClass().getMethod("androidCallback", String.class).invoke(bridge, "TXN-7001");
        // The gateway's result code and intent are handed to the form here, so the form can open
        // the status screen.
        shadowOf(form).receiveResult(gatewayIntent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());

        ChildActivity status = Robolectric.buildActivity(ChildActivity.class,
                Screens.awaitStarted(form, ChildActivity.class)).setup().get();
        // Nothing in this test marks TXN-7001 paid, so the status screen shows the failure text
        // and the backend records "failed".
        Await.until(() -> Screens.showsText(status, status.getString(R.string.mkp_payment_fail)));
        assertTrue(Screens.showsText(status, status.getString(R.string.text_transaction_id) + " : TXN-7001"));
        assertEquals("failed", backend.transactions.gatewayStatus("TXN-7001"));
    }

    @Test
    public void aTopUpTheGatewayReportsPaidCreditsTheWallet() {
        ChildActivity form = openMethod("Net banking, cards and UPI");
        ((EditText) form.findViewById(R.id.et_amount)).setText("500");
        form.findViewById(R.id.btn_payment_continue).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent gatewayIntent = Screens.awaitStarted(form, PaymentGatewayActivity.class);
        PaymentGatewayActivity gateway = Robolectric.buildActivity(PaymentGatewayActivity.class, gatewayIntent).setup().get();

        // Marked paid before the bridge call, so whatever the app checks after the callback finds
        // the payment done.
        backend.transactions.markPaid("TXN-7001");
        Object bridge = shadowOf((WebView) gateway.findViewById(R.id.wv_payment_gateway)).getJavascriptInterface("JSInterface");
        // The bridge is only known as Object, so its method is found by reflection. Checked
        // exceptions are rethrown as AssertionError because this test declares none.
        try {
            bridge.getClass().getMethod("androidCallback", String.class).invoke(bridge, "TXN-7001");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(form).receiveResult(gatewayIntent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());

        ChildActivity status = Robolectric.buildActivity(ChildActivity.class,
                Screens.awaitStarted(form, ChildActivity.class)).setup().get();
        Await.until(() -> Screens.showsText(status, status.getString(R.string.mkp_payment_success)));
        // Reads field wv of the balance the backend returns for 101, and allows 0.001 of slack for
        // double comparison.
        assertEquals(1750.0, backend.transactions.balance(101).get("wv").getAsDouble(), 0.001);
    }

    @Test
    public void aDealerPayingByBankTransferSeesHisVirtualAccount() {
        ChildActivity form = openMethod("Bank transfer (NEFT / IMPS)");
        // Bank transfer opens no gateway. The test waits for the account number to show, then
        // checks the account name under it.
        Await.until(() -> Screens.showsText(form, "SOLR00010102"));
        assertTrue(Screens.showsText(form, "Dev Dealer - Wallet"));
    }
}
