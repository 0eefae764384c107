package com.solralio.partnersapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.fragment.LoginMobileNoFragment;
import com.solralio.partnersapp.app.fragment.LoginOtpFragment;
import com.solralio.partnersapp.app.util.AppUtils;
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

import app.prefs.AppConfig;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
        Device.hasPushToken();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    private static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    @Test
    public void aDealerLogsInWithTheOtpTheServerSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> shown(activity) instanceof LoginMobileNoFragment);

        ((EditText) activity.findViewById(R.id.etxtmobile)).setText("9876500001");
        activity.findViewById(R.id.btnLoginContinue).performClick();
        Await.until(() -> shown(activity) instanceof LoginOtpFragment);

        ((EditText) activity.findViewById(R.id.etxt_otp)).setText(backend.lastOtp("9876500001"));
        activity.findViewById(R.id.btn_login_submit).performClick();
        Screens.awaitStarted(activity, LandingActivity.class);

        assertEquals("dealer", AppConfig.getInstance().getString("ps_account_type"));
        assertNotNull(AppUtils.getAuthToken());
    }
}
