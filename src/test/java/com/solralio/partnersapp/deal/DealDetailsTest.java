/*
 * Drives the deal detail screen as a dealer sees it, against a backend that is started before each
 * test and stopped after it. openDeal builds the ChildActivity from the same extras the deal list
 * uses, and shown reads whichever fragment sits in child_container. Each test first waits for the
 * expected fragment class to appear, then checks the views and the deal's fields in the backend.
 * DealRulesTest reuses openDeal.
 */
package com.solralio.partnersapp.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerAvailableFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerInProgressFragment;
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
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DealDetailsTest {

    private Backend backend;

    @Before
    public void logInDealer() {
        // Each test gets a fresh backend, and stopServer stops it, so no deal state carries over
        // between tests.
        backend = Server.start();
        LoggedIn.as(backend, LoggedIn.DEALER);
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** The intent the deal list row builds for a deal. */
    static ChildActivity openDeal(int dealId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class);
        intent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType());
        // setup() takes the activity through create, start and resume, but the tests still wait
        // for the fragment with Await.until instead of assuming it is there at once.
        return Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
    }

    static Fragment shown(ChildActivity activity) {
        // Returns null until a fragment has been added to the container, so the instanceof checks
        // in the waits are simply false until then.
        return activity.getSupportFragmentManager().findFragmentById(R.id.child_container);
    }

    @Test
    public void aDealerSeesTheDetailsOfAnAvailableDeal() {
        ChildActivity activity = openDeal(5001);
        Await.until(() -> shown(activity) instanceof DealerAvailableFragment);

        assertTrue(Screens.showsText(activity, "Apple - iPhone 11 64GB"));
        assertTrue(Screens.showsText(activity, "Bengaluru - 560001"));
        // The captcha must read as one digit, " + ", one digit and " = ", for example "3 + 4 = ".
        assertTrue(((TextView) activity.findViewById(R.id.dealCaptcha)).getText().toString().matches("\\d \\+ \\d = "));
        assertTrue(activity.findViewById(R.id.btnAccept).isShown());

        // The price opens its breakdown, each row under its title.
        activity.findViewById(R.id.widgetPrice).performClick();
        TextView firstRow = ShadowDialog.getLatestDialog().findViewById(R.id.from_level);
        assertEquals(activity.getString(R.string.cdCashToCustomer), firstRow.getText().toString());
    }

    @Test
    public void aDealerAcceptsTheDealBySolvingTheSum() {
        ChildActivity activity = openDeal(5001);
        Await.until(() -> shown(activity) instanceof DealerAvailableFragment);
        EditText answer = activity.findViewById(R.id.dealCaptchaResponse);
        // For "3 + 4 = ", split(" ") gives ["3", "+", "4", "="], so the operands sit at indexes 0
        // and 2.
        String[] sum = ((TextView) activity.findViewById(R.id.dealCaptcha)).getText().toString().split(" ");

        answer.setText("x");
        activity.findViewById(R.id.btnAccept).performClick();
        // A non-numeric answer puts an error on the field instead of accepting the deal.
        assertNotNull(answer.getError());
        // The refused attempt leaves the deal's ds field at "available" in the backend.
        assertEquals("available", backend.deals.deal(5001).get("ds").getAsString());

        // For "3 + 4 = " this enters "7".
        answer.setText(String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[2])));
        activity.findViewById(R.id.btnAccept).performClick();
        Await.until(() -> shown(activity) instanceof DealerInProgressFragment);

        assertEquals("in-progress", backend.deals.deal(5001).get("ds").getAsString());
        // Accepting moves the deal to in-progress and records 101 as its _dealerId.
        assertEquals(101, backend.deals.deal(5001).get("_dealerId").getAsInt());
    }
}
