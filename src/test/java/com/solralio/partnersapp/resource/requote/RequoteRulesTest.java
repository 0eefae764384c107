/*
 * Checks the requote calculator's rules against a local backend: an expired session ends at the
 * login, a cancelled questionnaire closes the requote, Modify reopens the questionnaire, and a
 * missing network keeps the requote from being sent. Before each test a server starts, a GPS fix
 * is set and a user logs in through the login screens. After each test the preferences are cleared
 * and the server stops. requote and questionnaireOf open the calculator and capture the
 * questionnaire it starts. confirmDeadPhone drives that questionnaire and feeds its result back
 * until the confirmation dialog is up.
 */
package com.solralio.partnersapp.resource.requote;

import static com.solralio.partnersapp.resource.requote.RequoteFlowTest.questionnaireOf;
import static com.solralio.partnersapp.resource.requote.RequoteFlowTest.requote;
import static in.dortavel.calculator.Questionnaires.awaitPage;
import static in.dortavel.calculator.Questionnaires.next;
import static in.dortavel.calculator.Questionnaires.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.resource.requote.dialog.RequoteConfirmationDialog;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import in.dortavel.calculator.QuestionnaireActivity;

@RunWith(RobolectricTestRunner.class)
public class RequoteRulesTest {

    /**
     * A fresh backend for each test, started in logIn and stopped in logOutAndStopServer; the
     * tests read the requotes it received from it.
     */
    private Backend backend;

    @Before
    public void logIn() {
        backend = Server.start();
        Device.locatedAt(18.52, 73.85);
        // The login goes through the login screens with the backend's OTP, so the token the tests
        // later overwrite or check is one the backend issued.
        Session.logIn(backend, "9876500001");
    }

    @After
    public void logOutAndStopServer() {
        // Preferences are cleared before the server stops, so the next test begins without this
        // test's stored settings.
        AppUtils.clearPreferences();
        backend.stop();
    }

    /** Runs the calculator for a phone that does not switch on, up to the summary's confirmation. */
    private static DialogFragment confirmDeadPhone(CalculatorActivityV2 screen) {
        // A one-element array lets questionnaireOf hand back the intent the calculator started the
        // questionnaire with; the result is later delivered against that same intent.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        QuestionnaireActivity questionnaire = questionnaireOf(screen, started);
        tap(questionnaire, "No");
        tap(questionnaire, "Above 3 years");
        // awaitPage holds the second next until the Accessories page is shown; without it that
        // next could act on the page before.
        next(questionnaire);
        awaitPage(questionnaire, "Accessories");
        next(questionnaire);
        // Robolectric does not pass a finished activity's result back on its own, so the
        // questionnaire's result code and intent are handed to the calculator here.
        shadowOf(screen).receiveResult(started[0].intent, shadowOf(questionnaire).getResultCode(),
                shadowOf(questionnaire).getResultIntent());
        // Continue is pressed only once the summary shows "(No)", that is, once the calculator has
        // taken in the answers.
        Await.until(() -> Screens.showsText(screen, "(No)"));
        screen.findViewById(R.id.btnContinue).performClick();
        DialogFragment[] confirmation = new DialogFragment[1];
        // The dialog fragment is found by its class name as tag, and the wait also needs
        // getDialog() to be non-null, because the fragment can be added before its dialog exists.
        Await.until(() -> (confirmation[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(RequoteConfirmationDialog.class.getName())) != null && confirmation[0].getDialog() != null);
        return confirmation[0];
    }

    @Test
    public void anExpiredSessionAtTheQuoteServerLeadsToTheLogin() {
        // A token the backend never issued, so the calculator's first request with it is answered
        // as an expired session.
        AppUtils.setAuthToken("expired-token");
        CalculatorActivityV2 screen = requote(7201);

        Screens.awaitStarted(screen, LoginActivity.class);
        // The calculator closes itself and the stored token is gone, so the login starts without a
        // session.
        assertTrue(screen.isFinishing());
        assertNull(AppUtils.getAuthToken());
    }

    @Test
    public void leavingTheQuestionnaireWithoutAQuoteClosesTheRequote() {
        CalculatorActivityV2 screen = requote(7201);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        questionnaireOf(screen, started);
        // A cancelled result with no data, as if the questionnaire was left without a quote.
        shadowOf(screen).receiveResult(started[0].intent, Activity.RESULT_CANCELED, null);

        assertTrue(screen.isFinishing());
        assertTrue(backend.quotes.requotes(7201).isEmpty());
    }

    @Test
    public void modifyOpensTheQuestionnaireAgain() {
        CalculatorActivityV2 screen = requote(7202);
        // Modify is pressed in the confirmation dialog instead of sending.
        confirmDeadPhone(screen).getDialog().findViewById(R.id.btn_modify).performClick();

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // A fresh array captures the second questionnaire the calculator starts; nothing was sent
        // for this id.
        assertNotNull(questionnaireOf(screen, started));
        assertTrue(backend.quotes.requotes(7202).isEmpty());
    }

    @Test
    public void withoutANetworkTheRequoteIsNotSent() {
        CalculatorActivityV2 screen = requote(7202);
        DialogFragment confirmation = confirmDeadPhone(screen);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed only after the dialog is up, so the calculator loaded online and
        // only the send meets no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        confirmation.getDialog().findViewById(R.id.btn_requote).performClick();

        Await.until(() -> Screens.showsText(screen, "No network connection"));
        assertTrue(backend.quotes.requotes(7202).isEmpty());
        // The calculator stays open with the message shown.
        assertEquals(false, screen.isFinishing());
    }
}
