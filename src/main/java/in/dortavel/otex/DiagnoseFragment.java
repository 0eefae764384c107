/*
 * Made through newInstance, which puts the tests in the arguments and holds the listener only in a
 * field, so after recreation the listener is taken from the parent fragment when that implements
 * ResultListener. The fragment's own view is a bare FrameLayout whose id hosts each test screen as
 * a child fragment. The index of the current test and the results so far survive recreation
 * through the saved state. Each test screen reports back through the Host callbacks
 * onDiagnoseResult and onDiagnoseBack, which move the index forward or back.
 */
package in.dortavel.otex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import in.dortavel.otex.diagnose.semi.ChargerDiagnoseFragment;
import in.dortavel.otex.diagnose.semi.LiveCallDiagnoseFragment;
import in.dortavel.otex.diagnose.semi.VolumeButtonDiagnoseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import otex.sdk.core.diagnose.BaseDiagnoseFragment;
import otex.sdk.core.diagnose.model.ChargerDiagnose;
import otex.sdk.core.diagnose.model.Diagnose;
import sdk.core.common.DiagnoseResult;
import sdk.core.common.feature.test.DiagnoseTest;

/**
 * Runs the given tests one screen after another; each submitted result marks its test and is kept
 * by its key, and after the last test the results go to the ResultListener. A test with no screen
 * (by its key: "button", "charger", "live_call") is recorded as skipped.
 */
public class DiagnoseFragment extends Fragment implements BaseDiagnoseFragment.Host {

    /**
     * Gets this fragment, the results keyed by result key, and extra data, which showTest always
     * passes as null.
     */
    public interface ResultListener {
        void onResultsReceived(DiagnoseFragment test, HashMap<String, DiagnoseResult> results, HashMap<String, String> extraData);
    }

    /**
     * The host's side: errors of the module.
     */
    public interface Callback {
        void onError(DiagnoseError error);
    }

    /**
     * Read back from the arguments in onCreate; each test in this list has its result set as it
     * finishes.
     */
    private ArrayList<DiagnoseTest> tests;
    private ResultListener listener;
    /**
     * Index into tests of the screen now shown; it equals tests.size() once all tests are done.
     */
    private int current;
    /**
     * Keyed by result key, so a test run again after Back overwrites its earlier result instead of
     * adding a second one.
     */
    private final HashMap<String, DiagnoseResult> results = new HashMap<>();

    public static DiagnoseFragment newInstance(ArrayList<DiagnoseTest> tests, ResultListener listener) {
        DiagnoseFragment fragment = new DiagnoseFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        // The tests go into the arguments so they survive recreation; the listener, an object
        // reference, does not.
        args.putSerializable("arg_tests", tests);
        fragment.setArguments(args);
        return fragment;
    }

    public List<DiagnoseTest> getTests() {
        return tests;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tests = (ArrayList<DiagnoseTest>) requireArguments().getSerializable("arg_tests");
        if (listener == null && getParentFragment() instanceof ResultListener) {
            listener = (ResultListener) getParentFragment();
        }
        // Restores the index and the results; the child fragment manager restores the shown
        // screen, which is why onViewCreated starts test 0 only on a fresh start.
        if (savedInstanceState != null) {
            current = savedInstanceState.getInt("state_current");
            ArrayList<DiagnoseResult> saved = savedInstanceState.getParcelableArrayList("state_results");
            if (saved != null) {
                for (DiagnoseResult result : saved) {
                    results.put(result.getKey(), result);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_current", current);
        // Results are saved as a flat list and keyed again by getKey on restore.
        outState.putParcelableArrayList("state_results", new ArrayList<>(results.values()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The id lets the child transactions in showTest find this frame as their container.
        frame.setId(R.id.test_container);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            showTest(0);
        }
    }

    private void showTest(int index) {
        current = index;
        // Past the last test, the results are handed over; with no listener they are kept but
        // reported to no one.
        if (index >= tests.size()) {
            if (listener != null) {
                listener.onResultsReceived(this, results, null);
            }
            return;
        }
        DiagnoseTest test = tests.get(index);
        // index > 0 makes prevVisible true for every test after the first.
        Fragment screen = screenOf(test, index > 0);
        if (screen == null) {
            // A test without a screen gets a result with 0, false and true, which goes through the
            // same path as a submitted result and so moves on; screenless tests in a row are
            // passed by this recursion.
            onDiagnoseResult(null, new otex.sdk.core.DiagnoseResult(test.getKey(), 0, false, true));
            return;
        }
        // commitAllowingStateLoss lets a result that arrives after the state is saved still switch
        // screens, though that transaction can then be lost.
        getChildFragmentManager().beginTransaction().replace(R.id.test_container, screen).commitAllowingStateLoss();
    }

    private Fragment screenOf(DiagnoseTest test, boolean prevVisible) {
        // Only these three keys map to a screen.
        switch (test.getKey()) {
            case "button":
                return VolumeButtonDiagnoseFragment.newInstance(new Diagnose(test, 0, prevVisible));
            case "charger":
                return ChargerDiagnoseFragment.newInstance(new ChargerDiagnose(test, R.drawable.ic_battery, prevVisible));
            case "live_call":
                return LiveCallDiagnoseFragment.newInstance(new Diagnose(test, 0, prevVisible), test.getNumber());
            default:
                return null;
        }
    }

    @Override
    public void onDiagnoseResult(BaseDiagnoseFragment screen, otex.sdk.core.DiagnoseResult result) {
        // Marks the test at current, not the test the result names, so results must arrive in test
        // order.
        tests.get(current).setResult(result.isPassed());
        results.put(result.getKey(), result);
        // Advancing from the last test calls showTest with tests.size(), which delivers the
        // results.
        showTest(current + 1);
    }

    @Override
    public void onDiagnoseBack(BaseDiagnoseFragment screen) {
        // Back on the first test does nothing; otherwise the previous screen is shown again and
        // its next result replaces the one kept.
        if (current > 0) {
            showTest(current - 1);
        }
    }
}
