/*
 * Runs a timed touch calibration screen and returns a completion percentage to the caller in an
 * Intent extra named "result". A DiagnoseTimer gets its duration from the TouchCalibrationContext
 * in the launching Intent and shows its countdown in a TextView. It is started and stopped by
 * touch-state changes, and when time runs out a dialog offers to test again or to skip with the
 * partial score. The alertShown flag is shared by onTimeUp, the dialog callbacks and
 * onPause/onResume, so the timer is left alone while the dialog is up. Completing the calibration
 * returns 100.
 */
package in.dortavel.otex.diagnose.manual;

import otex.sdk.core.diagnose.model.TouchCalibrationContext;
import otex.sdk.core.diagnose.timer.DiagnoseTimer;
import otex.sdk.core.dialog.AlertDialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import in.dortavel.otex.R;
import in.dortavel.otex.widget.CalibrationView;

public class TouchCalibrationActivity extends AppCompatActivity implements DiagnoseTimer.OnTimeUpListener, in.dortavel.otex.widget.CalibrationView.OnTouchStateListener, in.dortavel.otex.widget.CalibrationView.OnCalibrationDoneListener {

    private final DiagnoseTimer timerController = new DiagnoseTimer(this);

    /**
     * Stops onTimeUp from opening a second dialog; either dialog button clears it again.
     */
    private boolean alertShown;

    private CalibrationView calibrationView;

    private TextView subTitleView;

    private TouchCalibrationContext testContext;

    @Override
    public void onTouchStateChanged(boolean z) {
        if (z) {
            this.timerController.start();
        } else {
            this.timerController.stop();
        }
    }

    @Override
    public void onTimeUp() {
        if (!this.alertShown) {
            this.alertShown = true;
            // Stops the countdown so it cannot fire again behind the dialog.
            this.timerController.stop();
            // Without a test context there is no help text to show, so no dialog opens and
            // alertShown stays true.
            if (this.testContext != null) {
                final AlertDialogFragment dialog = AlertDialogFragment.newInstance(getResources().getString(R.string.otex_touch_alert_title), this.testContext.getHelpMessage(), "Test Again", "Skip", false);
                dialog.setOnActionListener(new AlertDialogFragment.OnActionListener() {
                    @Override
                    public boolean onPositiveClick() {
                        // Test Again wipes the drawn progress and restarts the countdown before a
                        // new alert is allowed.
                        TouchCalibrationActivity.this.resetCalibration();
                        TouchCalibrationActivity.this.timerController.start();
                        TouchCalibrationActivity.this.alertShown = false;
                        return true;
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        Intent data = new Intent();
                        // Skip reports the partial score, e.g. 40 when CalibrationView reports 40
                        // percent covered, with RESULT_OK (-1).
                        data.putExtra("result", TouchCalibrationActivity.this.getCompletionPercent());
                        TouchCalibrationActivity.this.setResult(-1, data);
                        TouchCalibrationActivity.this.finish();
                        TouchCalibrationActivity.this.alertShown = false;
                    }
                });
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(dialog, "stf");
                // Allowing state loss lets the dialog still be added when the timer fires after
                // the activity's state was saved.
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCalibrationStarted() {
        if (this.subTitleView != null) {
            this.subTitleView.setVisibility(8);
        }
    }

    @Override
    public void onCalibrationDone() {
        Intent data = new Intent();
        data.putExtra("result", 100);
        setResult(-1, data);
        finish();
    }

    public int getCompletionPercent() {
        if (this.calibrationView != null) {
            return this.calibrationView.getCompletionPercent();
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_calibration);
        // The launching Intent must carry this extra, because its duration is read on the next
        // lines with no null check.
        this.testContext = (TouchCalibrationContext) getIntent().getParcelableExtra("arg_context");
        TextView tv = (TextView) findViewById(R.id.touchTimer);
        this.timerController.setDuration(this.testContext.getDuration());
        this.timerController.setTimerView(tv);
        this.timerController.setOnTimeUpListener(this);
        this.calibrationView = (CalibrationView) findViewById(R.id.touchCalibrationView);
        if (this.calibrationView != null) {
            this.calibrationView.setOnCalibrationDoneListener(this);
            // The subtitle is looked up only when the calibration view exists; otherwise
            // onCalibrationStarted has nothing to hide.
            this.subTitleView = (TextView) findViewById(R.id.test_touch_sub_title);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the dialog is up the timer has already been stopped, so pause and resume leave it
        // alone.
        if (!this.alertShown) {
            this.timerController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.alertShown) {
            this.timerController.resume();
        }
    }

    public void resetCalibration() {
        if (this.calibrationView != null) {
            this.calibrationView.reset();
        }
    }
}
