/*
 * Checks what the login screens do with no test backend started. The launch shows SplashFragment
 * and then LoginMobileNoFragment, and two bad inputs on the mobile screen give a message and keep
 * the user there. startAtMobileScreen builds LoginActivity and waits past the splash, and the
 * checks then read the fragment in login_fragment_container. The click tests run the main looper's
 * pending work before asserting, instead of polling.
 */
package com.solralio.partnersapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.LoginMobileNoFragment;
import com.solralio.partnersapp.app.fragment.SplashFragment;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;


@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * The fragment in login_fragment_container tells which step is showing.
     */
    private static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    private static LoginActivity startAtMobileScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> shown(activity) instanceof LoginMobileNoFragment);
        return activity;
    }

    @Test
    public void launcherShowsTheSplashThenTheMobileNumberScreen() {
        // Animations on, and frames only as the clock moves, as on a phone.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        // With the choreographer paused and animations at normal speed, the splash is still
        // showing right after setup, which the next assertion needs.
        ShadowChoreographer.setPaused(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(shown(activity) instanceof SplashFragment);

        Await.until(() -> shown(activity) instanceof LoginMobileNoFragment);
        // The activity's currentScreen field must agree with the fragment shown.
        assertEquals(LoginActivity.Screen.MOBILE_NUMBER_SCREEN, activity.currentScreen);
    }

    @Test
    public void anInvalidMobileNumberShowsAnErrorAndSendsNoOtp() {
        LoginActivity activity = startAtMobileScreen();
        ((EditText) activity.findViewById(R.id.etxtmobile)).setText("12345");

        // A five-digit number is rejected, and the error goes into tv_mobileno_error.
        activity.findViewById(R.id.btnLoginContinue).performClick();
        // Runs all pending main-looper work so the click's result is in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.ENTER_VALID_MOBILE_NUMBER),
                ((TextView) activity.findViewById(R.id.tv_mobileno_error)).getText().toString());
        assertTrue(shown(activity) instanceof LoginMobileNoFragment);
    }

    @Test
    public void theTermsMustBeTickedBeforeAnOtpIsSent() {
        // The number is of valid length, so only the unticked terms box can stop it.
        LoginActivity activity = startAtMobileScreen();
        ((EditText) activity.findViewById(R.id.etxtmobile)).setText("9876500001");
        ((AppCompatCheckBox) activity.findViewById(R.id.chktermsuse)).setChecked(false);

        activity.findViewById(R.id.btnLoginContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The terms message shows and the screen does not move on.
        assertTrue(Screens.showsText(activity, activity.getString(R.string.csh_check_term_condition)));
        assertTrue(shown(activity) instanceof LoginMobileNoFragment);
    }
}
