// Stand-in for the maker's diagnosis SDK (otex.sdk.core; not published): the base of a diagnosis
// screen. It runs the screen's progress ring (a countdown of the test's time; finishing plays the
// rest of the ring quickly, then completes), and hands the submitted result, or a step back, to the
// fragment that runs the tests (its parent, a Host).
package otex.sdk.core.diagnose;

import android.view.View;

import androidx.fragment.app.Fragment;

import in.dortavel.otex.widget.CircleRoadProgress;
import otex.sdk.core.DiagnoseResult;
import otex.sdk.core.diagnose.model.Diagnose;

public class BaseDiagnoseFragment extends Fragment implements View.OnClickListener {

    /** The fragment that runs the tests, one screen after another. */
    public interface Host {
        void onDiagnoseResult(BaseDiagnoseFragment screen, DiagnoseResult result);

        void onDiagnoseBack(BaseDiagnoseFragment screen);
    }

    public Diagnose getDiagnose() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    public void onProgressComplete() {
    }

    public long getProgressDuration() {
        return getDiagnose() != null ? getDiagnose().getDuration() : 10000;
    }

    public long getFinishDuration() {
        return 500;
    }

    public void startProgress(CircleRoadProgress progress, long duration, CircleRoadProgress.OnProgressCompleteListener listener) {
        if (progress != null) {
            progress.setOnProgressCompleteListener(listener);
            progress.start(duration);
        }
    }

    public void finishProgress(CircleRoadProgress progress, long duration) {
        if (progress != null) {
            if (this instanceof CircleRoadProgress.OnProgressCompleteListener) {
                progress.setOnProgressCompleteListener((CircleRoadProgress.OnProgressCompleteListener) this);
            }
            progress.finish(duration);
        }
    }

    public void stopProgress(CircleRoadProgress progress) {
        if (progress != null) {
            progress.stop();
        }
    }

    public void submitResult(DiagnoseResult result) {
        if (getParentFragment() instanceof Host) {
            ((Host) getParentFragment()).onDiagnoseResult(this, result);
        }
    }

    public void goBack() {
        if (getParentFragment() instanceof Host) {
            ((Host) getParentFragment()).onDiagnoseBack(this);
        }
    }
}
