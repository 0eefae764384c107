package com.solralio.partnersapp.lists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
import com.solralio.partnersapp.testing.Screens;

import org.robolectric.Robolectric;

import backend.Backend;

/** Helpers of the list tests: a logged-in landing screen, and the row a text is in. */
final class Lists {

    private Lists() {
    }

    /** Logs the user in through the login screens, and opens the landing screen the login starts. */
    static LandingActivity landingAs(Backend backend, String mobile) {
        // A user of an earlier test logs out first (the settings outlive a test).
        AppUtils.clearPreferences();
        Device.hasPushToken();
        Device.locatedAt(28.61, 77.21);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> login.findViewById(R.id.etxtmobile) != null);
        ((EditText) login.findViewById(R.id.etxtmobile)).setText(mobile);
        login.findViewById(R.id.btnLoginContinue).performClick();
        Await.until(() -> login.findViewById(R.id.etxt_otp) != null);
        ((EditText) login.findViewById(R.id.etxt_otp)).setText(backend.lastOtp(mobile));
        login.findViewById(R.id.btn_login_submit).performClick();
        // The landing is built from the intent the login started, so it carries the login's
        // extras.
        Intent intent = Screens.awaitStarted(login, LandingActivity.class);
        return Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
    }

    /** Starts the screen an activity started, with the intent it built. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = Screens.awaitStarted(from, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list row (a RecyclerView child) that shows the text. */
    static View row(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        // Climbs to the direct child of the RecyclerView; that child is the row, and views inside
        // it are not.
        while (found != null && !(found.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            found = (View) found.getParent();
        }
        if (found == null) {
            throw new AssertionError("no row shows " + text);
        }
        return found;
    }

    private static View find(View view, String text) {
        // Only shown TextViews match, and they match by substring, so "SRV1001" would also find
        // "SRV10010". The first match in depth-first child order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the result a screen finished with to the activity that started it for a result. */
    static void returnResult(Activity screen, Activity caller) {
        Await.until(screen::isFinishing);
        // The caller's own intent identifies which request the result answers.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
