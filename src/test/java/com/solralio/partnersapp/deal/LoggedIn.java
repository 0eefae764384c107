package com.solralio.partnersapp.deal;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.fragment.LoginMobileNoFragment;
import com.solralio.partnersapp.app.fragment.LoginOtpFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.robolectric.Robolectric;

import app.prefs.AppConfig;
import backend.Backend;

/** A session of a seeded user, made through the login screens against the stand-in. */
final class LoggedIn {

    /**
     * Mobile numbers of seeded users. Each one logs in with its number and the OTP the backend
     * produced for it.
     */
    static final String DEALER = "9876500001";
    static final String AGENT = "9876500002";
    static final String MANAGER = "9876500003";
    static final String SENIOR_MANAGER = "9876500004";

    private LoggedIn() {
    }

    static void as(Backend backend, String mobile) {
        // Runs before the login screen is built, so that screen starts on cleared preferences and
        // this backend.
        freshPreferences(backend);
        // The push token and location are set before the activity is built, so the login flow
        // finds them.
        Device.hasPushToken();
        Device.locatedAt(12.97, 77.59);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> shown(activity) instanceof LoginMobileNoFragment);
        ((EditText) activity.findViewById(R.id.etxtmobile)).setText(mobile);
        activity.findViewById(R.id.btnLoginContinue).performClick();
        Await.until(() -> shown(activity) instanceof LoginOtpFragment);
        ((EditText) activity.findViewById(R.id.etxt_otp)).setText(backend.lastOtp(mobile));
        activity.findViewById(R.id.btn_login_submit).performClick();
        Screens.awaitStarted(activity, LandingActivity.class);
    }

    /**
     * AppConfig keeps the preferences of the first application it saw; each test's device starts
     * without an earlier test's session, counters or config.
     */
    static void freshPreferences(Backend backend) {
        try {
            // Reflection on the private static field "instance". If that field is renamed, the
            // test fails here with IllegalStateException.
            java.lang.reflect.Field instance = AppConfig.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // No one is logged in on the device yet, as after a logout.
        AppUtils.clearPreferences();
        // Each backend has its own port, so the app is pointed at it on every login.
        Server.pointAppAt(backend.port());
    }

    private static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }
}
