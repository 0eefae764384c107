/*
 * Runs the volume-button check of a diagnosis. The fragment takes key focus and records the first
 * press of each volume key. Once both keys are down, it stores a passed result and finishes the
 * progress ring. onProgressComplete and the Next button both submit the stored result, and build a
 * failed one first when none is stored. So state decides both whether keys still count and what
 * gets submitted.
 */
package in.dortavel.otex.diagnose.semi;

import otex.sdk.core.DiagnoseResult;
import otex.sdk.core.diagnose.model.Diagnose;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import in.dortavel.otex.R;
import in.dortavel.otex.widget.CircleRoadProgress;

/**
 * Passes when both volume buttons are pressed before the progress runs out; fails when it runs
 * out, and Next skips the test.
 */
public class VolumeButtonDiagnoseFragment extends ButtonDiagnoseFragment {

    private Diagnose diagnoseData;

    /**
     * Each flag stays set once its key is pressed, so order and repeats don't matter: up, up, down
     * passes on the third press.
     */
    private boolean upPressed, downPressed;

    /**
     * Stays null while the test runs. Once it is set, key presses are ignored, and the later paths
     * submit it as it is.
     */
    private DiagnoseResult state;

    public static VolumeButtonDiagnoseFragment newInstance(Diagnose diagnose) {
        VolumeButtonDiagnoseFragment fragment = new VolumeButtonDiagnoseFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_button_diagnose", diagnose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Diagnose getDiagnose() {
        return this.diagnoseData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.diagnoseData = requireArguments().getParcelable("arg_button_diagnose");
    }

    @Override
    public void bindActions() {
        // The screen takes the focus, so the volume keys come to it.
        View view = requireView();
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events count, and none count once a result exists; returning false
            // leaves the event to other handlers.
            if (event.getAction() != KeyEvent.ACTION_DOWN || this.state != null) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                this.upPressed = true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                this.downPressed = true;
            } else {
                // Other keys are not consumed, so they keep their usual handling.
                return false;
            }
            if (this.upPressed && this.downPressed) {
                this.state = new DiagnoseResult("vb", Integer.valueOf(1), true);
                // The pass is stored before the ring is finished, so onProgressComplete submits it
                // instead of building a fail.
                finishProgress((CircleRoadProgress) view.findViewById(R.id.circleProgress), getFinishDuration());
            }
            return true;
        });
    }

    @Override
    public void onProgressComplete() {
        if (this.state == null) {
            this.state = new DiagnoseResult("vb", Integer.valueOf(0), false);
        }
        submitResult(this.state);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.prevButton) {
            goBack();
        } else if (view.getId() == R.id.nextButton) {
            if (this.state == null) {
                this.state = new DiagnoseResult("vb", Integer.valueOf(0), false, true);
            }
            submitResult(this.state);
        }
    }
}
