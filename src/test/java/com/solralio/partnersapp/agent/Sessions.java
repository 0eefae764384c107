package com.solralio.partnersapp.agent;

import android.content.Intent;
import android.widget.EditText;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.robolectric.Robolectric;

import backend.Backend;

/** Logs a seeded user in through the login screens and opens the screen after the login. */
final class Sessions {

    private Sessions() {
    }

    /**
     * Logs in with the mobile number and the OTP the backend last sent to it; returns the landing
     * screen the login started.
     */
    static LandingActivity landingAs(Backend backend, String mobile) {
        // The settings store outlives a test (it is a process-wide singleton): the session an
        // earlier test stored is ended, as a logout would.
        AppUtils.clearPreferences();
        // Set before any screen starts, so every request goes to this test's server.
        Server.pointAppAt(backend.port());
        Device.hasPushToken();
        // Push token and location are in place before the login screen is built.
        Device.locatedAt(18.52, 73.85);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> login.findViewById(R.id.etxtmobile) != null);
        ((EditText) login.findViewById(R.id.etxtmobile)).setText(mobile);
        login.findViewById(R.id.btnLoginContinue).performClick();
        Await.until(() -> login.findViewById(R.id.etxt_otp) != null);
        ((EditText) login.findViewById(R.id.etxt_otp)).setText(backend.lastOtp(mobile));
        login.findViewById(R.id.btn_login_submit).performClick();
        Intent next = Screens.awaitStarted(login, LandingActivity.class);
        // Built from the login's own intent, so the landing screen gets its extras.
        return Robolectric.buildActivity(LandingActivity.class, next).setup().get();
    }

    /** Ends the session (as a logout does), so that the next test starts at the login. */
    static void end() {
        AppUtils.clearPreferences();
    }
}
