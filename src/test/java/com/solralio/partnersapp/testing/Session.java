package com.solralio.partnersapp.testing;

import android.content.Intent;
import android.widget.EditText;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.login.LoginActivity;

import org.robolectric.Robolectric;

import backend.Backend;

/** Logs a seeded user in through the login screens, with the OTP the stand-in sent. */
public final class Session {

    private Session() {
    }

    /** Returns the intent the login started the landing screen with. */
    public static Intent logIn(Backend backend, String mobile) {
        // The token is there before the login screen starts.
        Device.hasPushToken();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The mobile field exists only once the screen has loaded.
        Await.until(() -> login.findViewById(R.id.etxtmobile) != null);
        ((EditText) login.findViewById(R.id.etxtmobile)).setText(mobile);
        login.findViewById(R.id.btnLoginContinue).performClick();
        Await.until(() -> login.findViewById(R.id.etxt_otp) != null);
        ((EditText) login.findViewById(R.id.etxt_otp)).setText(backend.lastOtp(mobile));
        login.findViewById(R.id.btn_login_submit).performClick();
        // Only the intent is returned, and the landing screen is not built.
        return Screens.awaitStarted(login, LandingActivity.class);
    }
}
