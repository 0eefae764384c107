package com.solralio.partnersapp.diagnose;

import android.view.KeyEvent;

import com.solralio.partnersapp.AppStart;
import com.solralio.partnersapp.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import in.dortavel.otex.R;

/**
 * The README's start command of the diagnosis module's example host (no server): shows the host's
 * QC screen, taps Start and draws the first test's screen (target/screens/diagnose-*.png); the
 * volume keys it then presses pass the button test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagnoseStart {

    @Test
    public void start() throws Exception {
        DiagnoseHost host = Robolectric.buildActivity(DiagnoseHost.class).setup().get();
        // Waits until the QC screen has its Start button before taking the first screenshot.
        Await.until(() -> host.findViewById(R.id.btn_start) != null);
        AppStart.show(host, "diagnose-start");
        host.findViewById(R.id.btn_start).performClick();
        // circleProgress appears once the first test is running.
        Await.until(() -> host.findViewById(R.id.circleProgress) != null);
        AppStart.show(host, "diagnose-test");
        // Volume up and then volume down pass the button test. The charger test comes next, and
        // the last screenshot waits for its title and image.
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Await.until(() -> host.findViewById(R.id.image) != null && ((android.widget.TextView) host.findViewById(R.id.diagnoseTitle)).getText().toString().equals("Charger"));
        AppStart.show(host, "diagnose-charger");
    }
}
