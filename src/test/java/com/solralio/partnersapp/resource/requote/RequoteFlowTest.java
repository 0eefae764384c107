/*
 * Requotes a deal's device through the calculator screen and the questionnaire it starts, against
 * a backend started and logged into before each test. requote and openDeal build the intents that
 * the app's deal screen and list row send. questionnaireOf picks the questionnaire's start out of
 * the recorded ones. requotesTheAnswers feeds the questionnaire's result back to the calculator,
 * confirms in the dialog and waits for the calculator to finish. The asserted prices show the
 * deductions add rather than compound: 32000 less 10% and 30% is 32000 × 0.6 = 19200.
 */
package com.solralio.partnersapp.resource.requote;

import static in.dortavel.calculator.Questionnaires.awaitPage;
import static in.dortavel.calculator.Questionnaires.next;
import static in.dortavel.calculator.Questionnaires.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.fragment.QuoteFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerInProgressFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerRequoteRejectedFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerRequoteSubmittedFragment;
import app.constants.Constants;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.requote.dialog.RequoteConfirmationDialog;
import com.solralio.partnersapp.resource.requote.response.CalculatorDetailResponse;
import com.solralio.partnersapp.resource.requote.ui.CalculatorActivityV2;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;
import com.solralio.partnersapp.testing.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import in.dortavel.calculator.QuestionnaireActivity;

@RunWith(RobolectricTestRunner.class)
public class RequoteFlowTest {

    private Backend backend;

    @Before
    public void logIn() {
        backend = Server.start();
        Device.locatedAt(18.52, 73.85);
        // Logging in here records a start of the landing screen, which questionnaireOf has to
        // skip.
        Session.logIn(backend, "9876500001");
    }

    @After
    public void logOutAndStopServer() {
        // Clearing preferences ends the session started in logIn.
        AppUtils.clearPreferences();
        backend.stop();
    }

    /** The requote screen for a deal, started as the deal screen starts it. */
    static CalculatorActivityV2 requote(int dealId) {
        // The product detail is parsed from JSON with the same short field names the response
        // uses.
        CalculatorDetailResponse product = new Gson().fromJson(
                "{\"plid\":2,\"pid\":4101,\"bid\":1,\"bn\":\"Apple\",\"pn\":\"iPhone 13\",\"sqid\":31}",
                CalculatorDetailResponse.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_detail", product);
        // The product goes in a nested Bundle under product_detail_bundle, alongside the deal id
        // and a service number of SN followed by the id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivityV2.class)
                .putExtra("product_detail_bundle", bundle)
                .putExtra("dealId", dealId)
                .putExtra("key_service_no", "SN" + dealId);
        return Robolectric.buildActivity(CalculatorActivityV2.class, intent).setup().get();
    }

    /** Waits for the requote screen to open the questionnaire, and opens it. */
    static QuestionnaireActivity questionnaireOf(CalculatorActivityV2 screen, ShadowActivity.IntentForResult[] started) {
        // The log-in's start of the landing screen is on the same list: only the questionnaire counts.
        Await.until(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null
                && QuestionnaireActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
        // started is a one-slot array so the lambda can keep the match; the caller needs it to
        // return the result later. Each poll takes one recorded start, so starts that are not the
        // questionnaire are dropped.
        QuestionnaireActivity questionnaire = Robolectric.buildActivity(QuestionnaireActivity.class, started[0].intent).setup().get();
        // The questionnaire opens on its first page before any answer is tapped.
        awaitPage(questionnaire, "Basic checks");
        return questionnaire;
    }

    /** The deal's screen, opened as its list row opens it. */
    private static ChildActivity openDeal(int dealId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class)
                .putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId)
                .putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType());
        // Built directly, the way ChildActivity receives a deal id and the deal fragment type from
        // a list row.
        return Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
    }

    private static Fragment shown(ChildActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.child_container);
    }

    /** Hands the answers back to the calculator, which shows them, and confirms its requote. */
    private static void requotesTheAnswers(CalculatorActivityV2 screen, QuestionnaireActivity questionnaire,
            ShadowActivity.IntentForResult started, String... shown) {
        // The questionnaire's own result code and intent are handed to the calculator, since
        // Robolectric does not deliver results.
        shadowOf(screen).receiveResult(started.intent, shadowOf(questionnaire).getResultCode(),
                shadowOf(questionnaire).getResultIntent());
        // Waits until every expected text is shown, so the answers have reached the calculator
        // before continue is pressed.
        Await.until(() -> java.util.Arrays.stream(shown).allMatch(text -> Screens.showsText(screen, text)));
        screen.findViewById(R.id.btnContinue).performClick();
        DialogFragment[] confirmation = new DialogFragment[1];
        // The confirmation is found by its class-name tag. Its dialog is null until the fragment
        // has created it, so both are awaited.
        Await.until(() -> (confirmation[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(RequoteConfirmationDialog.class.getName())) != null && confirmation[0].getDialog() != null);
        confirmation[0].getDialog().findViewById(R.id.btn_requote).performClick();
        // Confirming sends the requote; the calculator finishes once it is saved.
        Await.until(screen::isFinishing);
    }

    @Test
    public void aRequoteFromADealScreenIsPricedAndShowsOnTheDeal() {
        // The rejected requote's quote, and from it a new requote of the phone.
        ChildActivity deal = openDeal(5021);
        // Deal 5021's previous requote was rejected, so its fragment offers an upload that leads
        // to the quote screen.
        Await.until(() -> shown(deal) instanceof DealerRequoteRejectedFragment);
        deal.findViewById(R.id.btnRupload).performClick();
        Await.until(() -> shown(deal) instanceof QuoteFragment && shown(deal).getView() != null);
        // The requote button belongs to the quote fragment's view, not the activity's.
        shown(deal).getView().findViewById(R.id.btnRequote).performClick();
        ShadowActivity.IntentForResult calculator = shadowOf(deal).getNextStartedActivityForResult();
        CalculatorActivityV2 screen = Robolectric.buildActivity(CalculatorActivityV2.class, calculator.intent).setup().get();

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        QuestionnaireActivity questionnaire = questionnaireOf(screen, started);
        // The answers taken are 1 to 3 years and a cracked screen, the two deductions in the price
        // below.
        tap(questionnaire, "Yes");
        tap(questionnaire, "1 to 3 years");
        next(questionnaire);
        awaitPage(questionnaire, "Screen condition");
        tap(questionnaire, "Cracked");
        awaitPage(questionnaire, "Functional problems");
        next(questionnaire);
        awaitPage(questionnaire, "Accessories");
        next(questionnaire);
        requotesTheAnswers(screen, questionnaire, started[0], "(Cracked)");

        // The deal's base price 32000 less 10% (1 to 3 years) and 30% (cracked screen).
        shadowOf(deal).receiveResult(calculator.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The deal screen shows the new price, 19200, after the rupee sign.
        Await.until(() -> Screens.showsText(deal, "\u20b9 19200.0"));
        assertTrue(Screens.showsText(deal, "(Cracked)"));

        // Reopened, the deal waits on the requote, whose quote is the new one.
        ChildActivity reopened = openDeal(5021);
        // Opened again, the deal loads the submitted-requote state, and the backend stores 19200
        // as the requote's q.
        Await.until(() -> shown(reopened) instanceof DealerRequoteSubmittedFragment);
        assertEquals(19200, backend.quotes.requotes(5021).get(0).get("q").getAsInt());
    }

    @Test
    public void aRequoteOfALaptopDealFromItsListIsPriced() {
        ChildActivity deal = openDeal(7203);
        // An in-progress deal has the requote button on its own fragment.
        Await.until(() -> shown(deal) instanceof DealerInProgressFragment);
        deal.findViewById(R.id.btnRequote).performClick();
        ShadowActivity.IntentForResult calculator = shadowOf(deal).getNextStartedActivityForResult();
        CalculatorActivityV2 screen = Robolectric.buildActivity(CalculatorActivityV2.class, calculator.intent).setup().get();

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        QuestionnaireActivity questionnaire = questionnaireOf(screen, started);
        // The single No answer is the only deduction: 13000 × 0.3 = 3900.
        tap(questionnaire, "No");
        next(questionnaire);
        requotesTheAnswers(screen, questionnaire, started[0], "(No)");

        // The laptop's base price 13000 less 70% (does not switch on).
        shadowOf(deal).receiveResult(calculator.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Await.until(() -> Screens.showsText(deal, "\u20b9 3900.0"));
        assertEquals(3900, backend.quotes.requotes(7203).get(0).get("q").getAsInt());
    }

    @Test
    public void aDealsDeviceIsRequotedAndTheServerPricesTheAnswers() {
        // Started directly, without a deal screen; the deal screen's part of the result is not
        // checked here.
        CalculatorActivityV2 screen = requote(7201);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        QuestionnaireActivity questionnaire = questionnaireOf(screen, started);
        tap(questionnaire, "Yes");
        tap(questionnaire, "1 to 3 years");
        next(questionnaire);
        awaitPage(questionnaire, "Screen condition");
        tap(questionnaire, "Cracked");
        awaitPage(questionnaire, "Functional problems");
        tap(questionnaire, "Camera not working");
        next(questionnaire);
        awaitPage(questionnaire, "Accessories");
        tap(questionnaire, "Original charger");
        next(questionnaire);
        requotesTheAnswers(screen, questionnaire, started[0], "Screen condition", "(Cracked)");

        // 11000 less 10% (1 to 3 years), 30% (cracked screen) and 8% (camera)
        assertEquals(1, backend.quotes.requotes(7201).size());
        assertEquals(5720, backend.quotes.requotes(7201).get(0).get("q").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The calculator returns the requote as JSON under key_requote_detail, with the same q and
        // a qi id prefixed CAL-MOBILE-1.
        JsonObject detail = JsonParser.parseString(shadowOf(screen).getResultIntent()
                .getStringExtra("key_requote_detail")).getAsJsonObject();
        assertEquals(5720, detail.get("q").getAsInt());
        assertTrue(detail.get("qi").getAsString().startsWith("CAL-MOBILE-1"));
    }
}
