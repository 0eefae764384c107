/*
 * Runs the two-step login against the test backend. The mobile number screen asks the server for
 * an OTP and the OTP screen submits it. A correct code starts LandingActivity, or
 * IntroductionActivity when the config names a video. The helpers drive the fragments in
 * login_fragment_container, and backend.lastOtp supplies the code the server issued. Some tests
 * relaunch LoginActivity within the same test to see what the stored login does. Others change the
 * backend's "app" data to bring up the update dialogs.
 */
package com.solralio.partnersapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.fragment.LoginMobileNoFragment;
import com.solralio.partnersapp.app.fragment.LoginOtpFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.introduction.IntroductionActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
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
import app.prefs.AppConfig;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private Backend backend;

    /**
     * A push token is faked before any login screen is built.
     */
    @Before
    public void startServer() {
        backend = Server.start();
        Device.hasPushToken();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Returns the fragment currently in the login container, used to tell the splash, mobile and
     * OTP screens apart.
     */
    private static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    /** Starts the login and asks for an OTP for the number; returns at the OTP screen. */
    private static LoginActivity requestOtp(String mobile) {
        // setup() runs the activity through to resume, and the wait covers the splash before the
        // number field exists.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> shown(activity) instanceof LoginMobileNoFragment);
        ((EditText) activity.findViewById(R.id.etxtmobile)).setText(mobile);
        activity.findViewById(R.id.btnLoginContinue).performClick();
        // Reaching the OTP fragment means the server accepted the number.
        Await.until(() -> shown(activity) instanceof LoginOtpFragment);
        return activity;
    }

    /**
     * Fills the OTP field and submits; callers wait for the outcome themselves.
     */
    private static void submitOtp(LoginActivity activity, String otp) {
        ((EditText) activity.findViewById(R.id.etxt_otp)).setText(otp);
        activity.findViewById(R.id.btn_login_submit).performClick();
    }

    @Test
    public void aDealerLogsInWithTheOtpTheServerSent() {
        LoginActivity activity = requestOtp("9876500001");

        // lastOtp reads the code the backend generated for this number, so the test needs no fixed
        // code.
        submitOtp(activity, backend.lastOtp("9876500001"));
        Screens.awaitStarted(activity, LandingActivity.class);

        // The account type saved in AppConfig shows which role the server returned for the number.
        assertEquals("dealer", AppConfig.getInstance().getString("ps_account_type"));
        assertNotNull(AppUtils.getAuthToken());
    }

    @Test
    public void aManagerLogsInAndARelaunchSkipsTheLogin() {
        LoginActivity activity = requestOtp("9876500003");
        submitOtp(activity, backend.lastOtp("9876500003"));
        Screens.awaitStarted(activity, LandingActivity.class);
        assertEquals("rm", AppConfig.getInstance().getString("ps_account_type"));

        // A second launch in the same test finds the saved login and goes straight to the landing.
        LoginActivity relaunch = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent landing = Screens.awaitStarted(relaunch, LandingActivity.class);
        // The flag defaults to true when absent, so only an explicit false passes; this separates
        // a relaunch from a fresh login.
        assertFalse(landing.getBooleanExtra(Constants.IntentKey.CURRENT_LOGIN.getIntentKeys(), true));
    }

    @Test
    public void theIntroductionVideoShowsOnceAfterTheFirstLogin() {
        // Giving the lego config a video id makes the first login go to IntroductionActivity
        // instead of the landing.
        backend.deals.legoConfig().addProperty("video_id", "partners-intro");
        LoginActivity activity = requestOtp("9876500001");
        submitOtp(activity, backend.lastOtp("9876500001"));
        Intent intro = Screens.awaitStarted(activity, IntroductionActivity.class);
        // The default here is false, so the extra must be present and true.
        assertTrue(intro.getBooleanExtra(Constants.IntentKey.CURRENT_LOGIN.getIntentKeys(), false));

        IntroductionActivity video = Robolectric.buildActivity(IntroductionActivity.class, intro).setup().get();
        // The wait comes before the click because the skip button is acted on only once it is
        // shown.
        Await.until(() -> video.findViewById(R.id.skipbtn).isShown());
        video.findViewById(R.id.skipbtn).performClick();
        Screens.awaitStarted(video, LandingActivity.class);

        // The relaunch must start the landing rather than the intro again, which is what makes the
        // video a one-time screen.
        LoginActivity relaunch = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.awaitStarted(relaunch, LandingActivity.class);
    }

    @Test
    public void anUnknownNumberOrAWrongOrShortOtpLogsNobodyIn() {
        LoginActivity stranger = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> shown(stranger) instanceof LoginMobileNoFragment);
        ((EditText) stranger.findViewById(R.id.etxtmobile)).setText("9000000000");
        stranger.findViewById(R.id.btnLoginContinue).performClick();
        // A number the backend doesn't know is refused with the server's message.
        Await.until(() -> Screens.showsText(stranger, "This mobile number is not registered"));

        LoginActivity activity = requestOtp("9876500001");
        String otp = backend.lastOtp("9876500001");
        // The first five characters make a too-short code, answered with the app's own
        // ENTER_VALID_OTP string.
        submitOtp(activity, otp.substring(0, 5));
        Await.until(() -> Screens.showsText(activity, activity.getString(R.string.ENTER_VALID_OTP)));

        // Picks a six-digit code sure to differ from the real one: all zeros, unless the real code
        // is all zeros, in which case all ones.
        submitOtp(activity, otp.equals("000000") ? "111111" : "000000");
        Await.until(() -> Screens.showsText(activity, "The OTP entered is not correct"));
        // After both failures no auth token exists and the OTP screen remains, so a retry is still
        // possible.
        assertNull(AppUtils.getAuthToken());
        assertTrue(shown(activity) instanceof LoginOtpFragment);
    }

    @Test
    public void aServerThatDoesNotAnswerIsReported() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> shown(activity) instanceof LoginMobileNoFragment);
        // The backend stops only after the mobile screen is up, so the launch itself is unaffected
        // and only the OTP request goes unanswered.
        backend.stop();

        ((EditText) activity.findViewById(R.id.etxtmobile)).setText("9876500001");
        activity.findViewById(R.id.btnLoginContinue).performClick();

        Await.until(() -> Screens.showsText(activity, activity.getString(R.string.SERVER_NOT_RESPONDING)));
        // The user stays on the mobile screen to try again.
        assertTrue(shown(activity) instanceof LoginMobileNoFragment);
        // A new server is assigned so that the field holds a running backend when @After stops it.
        backend = Server.start();
    }

    @Test
    public void aMajorUpdateCannotBeSkippedAndAMinorOneCan() {
        // Flags in the backend's "app" data drive the update check that runs when LoginActivity
        // starts.
        backend.data.getAsJsonObject("app").addProperty("majorUpdate", true);
        backend.data.getAsJsonObject("app").addProperty("latestVersion", "1.1");
        LoginActivity major = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        // A major update hides the negative button and cannot be cancelled, leaving no way past
        // the dialog.
        assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(forced).isCancelable());

        backend.data.getAsJsonObject("app").addProperty("majorUpdate", false);
        backend.data.getAsJsonObject("app").addProperty("minorUpdate", true);
        // Clearing the recorded dialog makes the next wait find the new dialog instead of
        // returning the forced one.
        ShadowDialog.reset();
        // Only this launch's dialog matters, so the activity is not kept; major supplies the
        // string resource below.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        // A minor update offers a skip button and can be dismissed.
        assertEquals(major.getString(R.string.text_skip), optional.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertTrue(shadowOf(optional).isCancelable());
    }
}
