/*
 * Exercises the diagnosis module through a DiagnoseHost activity: the QC sequence of volume
 * buttons, charger and live call, and the touch calibration screen. startTests presses start and
 * waits for the first prompt. Steps are then passed with key events and broadcasts, skipped with
 * the next button, or left to time out by advancing the main looper's clock. Touch calibration
 * runs in its own activity: startTouchCalibration captures the intent the host starts and builds
 * that activity from it, and returnResult later sends its result back to the host. Because of that
 * shared intent, startTouchCalibration must run before returnResult.
 */
package com.solralio.partnersapp.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import in.dortavel.otex.R;
import in.dortavel.otex.diagnose.manual.TouchCalibrationActivity;
import in.dortavel.otex.widget.CalibrationView;

/** The diagnosis module as its example host runs it: the QC screen's tests and the touch calibration. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisTest {

    /**
     * Set by startTouchCalibration and read by returnResult, so that the result is delivered
     * against the same intent the host started.
     */
    private Intent touchIntent;

    @Test
    public void buttonTestPassesByTheVolumeKeysAndChargerAndLiveCallTestsFailByTimeOut() {
        DiagnoseHost host = startTests();
        // Pressing volume up and then volume down passes the button step and moves the host on to
        // the charger prompt.
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Await.until(() -> Screens.showsText(host, "Plug in the charger"));
        // Ten seconds of looper time with no charger plugged in lets the charger step run out and
        // move on to the live call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Await.until(() -> Screens.showsText(host, "Call this phone from 9876500009"));
        // The call comes from a number other than the one on screen, so the live-call step ends as
        // failed.
        call("9876500010");
        Await.until(() -> host.findViewById(R.id.btn_done).isShown());
        assertTrue(Screens.showsText(host, "Volume buttons: passed"));
        assertTrue(Screens.showsText(host, "Charger: failed"));
        assertTrue(Screens.showsText(host, "Live call: failed"));
        host.findViewById(R.id.btn_done).performClick();
        // Done turns the collected results into text on the host.
        assertTrue(Screens.showsText(host, "Results: {btl=4005, lc=0, vb=1}"));
    }

    @Test
    public void theButtonTestWaitsWhileTheScreenIsAway() {
        ActivityController<DiagnoseHost> controller = Robolectric.buildActivity(DiagnoseHost.class).setup();
        DiagnoseHost host = controller.get();
        Await.until(() -> Screens.showsText(host, "Volume buttons: to run"));
        host.findViewById(R.id.btn_start).performClick();
        Await.until(() -> Screens.showsText(host, "Press volume up and volume down"));

        // Pausing the activity and then advancing 30 seconds of looper time leaves the button
        // prompt on screen, so the step's wait does not run out while the screen is away.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(Screens.showsText(host, "Press volume up and volume down"));
        controller.resume();
        // After resume the same key presses still pass the step.
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Await.until(() -> Screens.showsText(host, "Plug in the charger"));
    }

    @Test
    public void liveCallTestPassesOnACallFromTheExpectedNumber() {
        DiagnoseHost host = startTests();
        // next skips the button step without passing it.
        host.findViewById(R.id.nextButton).performClick();
        Await.until(() -> Screens.showsText(host, "Plug in the charger"));
        host.findViewById(R.id.nextButton).performClick();
        Await.until(() -> Screens.showsText(host, "Call this phone from 9876500009"));
        // A call from the number on screen passes the step.
        call("9876500009");
        Await.until(() -> host.findViewById(R.id.btn_done).isShown());
        assertTrue(Screens.showsText(host, "Live call: passed"));
        host.findViewById(R.id.btn_done).performClick();
        assertTrue(Screens.showsText(host, "Results: {bp=4001, lc=1, vb=0}"));
    }

    @Test
    public void chargerPluggedPassesAtOnceAndSkippedButtonTestFails() {
        // The sticky USB-plugged broadcast is sent before the tests start, so it is already in
        // place when the charger step begins.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        DiagnoseHost host = startTests();
        // One next click skips the button step; the charger step then passes without any further
        // input.
        host.findViewById(R.id.nextButton).performClick();
        Await.until(() -> host.findViewById(R.id.btn_done).isShown());
        host.findViewById(R.id.btn_done).performClick();
        assertTrue(Screens.showsText(host, "Results: {bp=1, lc=0, vb=0}"));
    }

    @Test
    public void touchCalibrationRunsToDoneWhenEverySquareIsTouched() {
        DiagnoseHost host = Robolectric.buildActivity(DiagnoseHost.class).setup().get();
        TouchCalibrationActivity touch = startTouchCalibration(host);
        CalibrationView view = touch.findViewById(R.id.touchCalibrationView);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Cell size is the view size divided by the grid dimension, in float so nothing is
        // truncated; a 400 px wide view with 10 columns would give 40 px cells.
        float width = view.getWidth() / (float) CalibrationView.COLUMNS;
        float height = view.getHeight() / (float) CalibrationView.ROWS;
        long down = SystemClock.uptimeMillis();
        // The gesture starts at the centre of the first cell, and every move reuses the same down
        // time so that all of them belong to this one gesture.
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + width / 2, at[1] + height / 2, 0));
        for (int row = 0; row < CalibrationView.ROWS; row++) {
            for (int column = 0; column < CalibrationView.COLUMNS; column++) {
                // The centre of each cell is the window offset plus (index + 0.5) times the cell
                // size; with 40 px cells, column 3 lands at at[0] + 140. The offset is needed
                // because events dispatched to the activity are in window coordinates.
                touch.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        at[0] + (column + 0.5f) * width, at[1] + (row + 0.5f) * height, 0));
            }
        }
        returnResult(host, touch);
        assertTrue(Screens.showsText(host, "Touch calibration: 100%"));
    }

    @Test
    public void touchCalibrationTimeUpOffersSkipWhichReturnsTheTouchedPart() {
        DiagnoseHost host = Robolectric.buildActivity(DiagnoseHost.class).setup().get();
        TouchCalibrationActivity touch = startTouchCalibration(host);
        View view = touch.findViewById(R.id.touchCalibrationView);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // Only a single point near the top-left corner is touched.
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        // Sixteen seconds of looper time lets the calibration time run out, and the dialog tagged
        // "stf" appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        DialogFragment dialog = (DialogFragment) touch.getSupportFragmentManager().findFragmentByTag("stf");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work that this click posted, so the activity has finished and set its result
        // before returnResult checks it.
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(host, touch);
        assertTrue(Screens.showsText(host, "Touch calibration: 4%"));
    }

    private static DiagnoseHost startTests() {
        DiagnoseHost host = Robolectric.buildActivity(DiagnoseHost.class).setup().get();
        // Waits until the host shows the button step as not yet run before pressing start.
        Await.until(() -> Screens.showsText(host, "Volume buttons: to run"));
        host.findViewById(R.id.btn_start).performClick();
        Await.until(() -> Screens.showsText(host, "Press volume up and volume down"));
        return host;
    }

    /** An incoming call, as the system broadcasts it. */
    private static void call(String number) {
        // Mimics the system's phone-state broadcast for a ringing call, with the caller's number
        // as an extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Idling the main looper delivers the broadcast to any receiver before the caller checks
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TouchCalibrationActivity startTouchCalibration(DiagnoseHost host) {
        host.touchButton.performClick();
        // Robolectric only records the started intent; the test builds the calibration activity
        // from it itself.
        touchIntent = Screens.awaitStarted(host, TouchCalibrationActivity.class);
        TouchCalibrationActivity touch = Robolectric.buildActivity(TouchCalibrationActivity.class, touchIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return touch;
    }

    private void returnResult(DiagnoseHost host, Activity touch) {
        assertTrue(touch.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(touch).getResultCode());
        // Delivers the calibration's result intent to the host, matched by touchIntent, as the
        // system would on return.
        shadowOf(host).receiveResult(touchIntent, Activity.RESULT_OK, shadowOf(touch).getResultIntent());
    }
}
