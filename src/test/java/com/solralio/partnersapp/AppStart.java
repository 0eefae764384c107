/*
 * Launches the app's login activity against a local backend on a fixed port, prints and draws its
 * first screen, and, when a mobile number is passed as a system property, logs in and shows the
 * activity that login starts. show does the output: it walks the window's view tree with
 * printTexts to print visible text and hints, then draws the decor view into a PNG under
 * target/screens. The backend is stopped in a finally block so the port is released even when a
 * step fails.
 */
package com.solralio.partnersapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend stand-in on port 8089 (the port the strings
 * cas_url and apiUrl name), launches the manifest's launcher activity under Robolectric, prints
 * the texts its first screen shows and draws it to target/screens/start.png. With -Dlogin=MOBILE
 * it then logs that user in with the OTP the stand-in's SMS gateway sent, and shows the next
 * screen the same way (target/screens/after-login.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend().start(8089);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The mobile field may not exist right after setup, so the run waits for it before
            // showing the screen.
            Await.until(() -> login.findViewById(R.id.etxtmobile) != null);
            show(login, "start");
            // An empty property, the default, ends the run after the first screen.
            String mobile = System.getProperty("login", "");
            if (mobile.isEmpty()) {
                return;
            }
            // Gives the device a push token and a location before login.
            Device.hasPushToken();
            Device.locatedAt(28.61, 77.21);
            ((EditText) login.findViewById(R.id.etxtmobile)).setText(mobile);
            login.findViewById(R.id.btnLoginContinue).performClick();
            // The OTP field appears only after continuing with the mobile number; its value is the
            // last OTP the backend sent to that number.
            Await.until(() -> login.findViewById(R.id.etxt_otp) != null);
            ((EditText) login.findViewById(R.id.etxt_otp)).setText(backend.lastOtp(mobile));
            login.findViewById(R.id.btn_login_submit).performClick();
            // One-element array because the polling lambda cannot assign a local variable.
            Intent[] started = new Intent[1];
            Await.until(() -> {
                // getNextStartedActivity removes the intent it returns, so an intent without a
                // component is dropped and polling goes on until one naming an activity class
                // turns up.
                Intent next = shadowOf(login).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    started[0] = next;
                }
                return started[0] != null;
            });
            Intent intent = started[0];
            // Builds the started activity from the class the intent names and with that same
            // intent, so it gets the extras login put there.
            Activity next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Await.until(() -> true);
            show(next, "after-login");
        } finally {
            // Runs on every exit, including the early return when no login is asked for.
            backend.stop();
        }
    }

    public static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(root);
        // Bitmap.createBitmap rejects a width or height of 0, which an unlaid-out root can have,
        // so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== drawn to " + file.getPath());
    }

    /**
     * Depth-first walk: a view not shown is skipped along with all its children.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Prints a TextView's text, or, when the text is empty, its hint in brackets, which is how
        // empty input fields appear in the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("   [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
