package com.solralio.partnersapp.app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;
import com.solralio.partnersapp.testing.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.navigation.MenuItem2;
import app.prefs.AppConfig;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheLogin() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class,
                Session.logIn(backend, "9876500001")).setup().get();

        landing.openDestination(MenuItem2.MenuDestination.LOGOUT);

        Screens.awaitStarted(landing, LoginActivity.class);
        assertFalse(AppConfig.getInstance().getBoolean("ps_is_logged_in"));
        assertNull(AppUtils.getAuthToken());
    }
}
