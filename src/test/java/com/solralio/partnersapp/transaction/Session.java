package com.solralio.partnersapp.transaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.resource.transaction.activity.DealerSearchActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
import com.solralio.partnersapp.testing.Screens;

import org.robolectric.Robolectric;

import java.util.function.Predicate;

import backend.Backend;

/** A user logged in through the login screens, and what the transaction tests do on screens. */
final class Session {

    /**
     * These are the mobile numbers of the seeded dealer and manager users.
     */
    static final String DEALER = "9876500001";
    static final String MANAGER = "9876500003";

    private Session() {
    }

    /** Logs the user of this mobile number in with the OTP the stand-in sent; returns the landing screen. */
    static LandingActivity logIn(Backend backend, String mobile) {
        Device.hasPushToken();
        // This is set before the login screen, so the login finds the permission granted and a
        // location present.
        Device.locatedAt(28.61, 77.21);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> login.findViewById(R.id.etxtmobile) != null);
        ((EditText) login.findViewById(R.id.etxtmobile)).setText(mobile);
        login.findViewById(R.id.btnLoginContinue).performClick();
        Await.until(() -> login.findViewById(R.id.etxt_otp) != null);
        ((EditText) login.findViewById(R.id.etxt_otp)).setText(backend.lastOtp(mobile));
        login.findViewById(R.id.btn_login_submit).performClick();
        Intent landing = Screens.awaitStarted(login, LandingActivity.class);
        // Robolectric only records the start, so the landing screen is built from the intent the
        // login used.
        return Robolectric.buildActivity(LandingActivity.class, landing).setup().get();
    }

    /** Picks the dealer of this name in the dealer search a form opened, and hands it back to the form. */
    static void pickDealer(Activity host, String name) {
        // Consumes the host's started intents up to the search.
        Intent search = Screens.awaitStarted(host, DealerSearchActivity.class);
        // The screen is built from the same intent, so it gets the extras the form sent.
        DealerSearchActivity screen = Robolectric.buildActivity(DealerSearchActivity.class, search).setup().get();
        Await.until(() -> Screens.showsText(screen, name));
        // The row's name must match whole, and the click goes to the name's parent, the row view.
        View row = find(screen.findViewById(R.id.dealer_list),
                v -> v.getId() == R.id.searchItemName && name.contentEquals(((TextView) v).getText()));
        ((View) row.getParent()).performClick();
        // The result goes back with the intent the host started, so the host can match it to its
        // request.
        shadowOf(host).receiveResult(search, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The first shown view under root that passes the test, or null. */
    static View find(View root, Predicate<View> test) {
        if (root.isShown() && test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
