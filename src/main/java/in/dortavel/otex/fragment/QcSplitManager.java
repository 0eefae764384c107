/*
 * Shows the diagnose tests for one QC mode, runs them in child DiagnoseFragments and reports the
 * outcome to the host activity through QcSplitCallback. onCreate reads the arguments or the saved
 * state. onViewCreated wires the views and merges the previous results from the callback. It
 * parses the diagnose JSON once into testContext, keyed by the TestType of the current mode, and
 * in AUTO mode also starts the battery logger. The start button or auto-start opens the pending
 * tests; each child reports back through onResultsReceived, which merges results and updates the
 * buttons. The done button then builds a QcResult in the background or saves a plain result map,
 * depending on the mode.
 */
package in.dortavel.otex.fragment;

import sdk.core.common.DeviceInfo;
import sdk.core.common.DiagnoseResult;
import sdk.core.common.adapter.OnTestListener;
import sdk.core.common.adapter.TestAdapter;
import sdk.core.common.feature.test.BatteryTest;
import sdk.core.common.feature.test.DiagnoseTest;
import sdk.core.common.model.diagnose.DiagnoseParser;
import sdk.core.common.model.diagnose.TestType;
import sdk.core.common.model.result.QcResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import in.dortavel.otex.adapter.StickyHeaderGridLayoutManager;
import in.dortavel.otex.DiagnoseConstants.ErrorType;
import in.dortavel.otex.DiagnoseError;
import in.dortavel.otex.DiagnoseFragment;
import in.dortavel.otex.DiagnoseSdk;
import in.dortavel.otex.ExchangeInfo;
import in.dortavel.otex.R;
import in.dortavel.otex.diagnose.service.BatteryDataLoggerService;

import java.io.InvalidObjectException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment which manages test execution in {@link QcMode}
 */
public class QcSplitManager extends Fragment implements OnTestListener, View.OnClickListener, DiagnoseFragment.ResultListener {
    public Button doneButton, startButton;
    public FrameLayout diagnoseContainer;
    public String diagnoseJson;
    public QcSplitCallback callback;
    public TestAdapter adapter;
    public ExchangeInfo exchangeInfo;
    public DeviceInfo deviceInfo;
    /**
     * Test lists per TestType. After parsing it holds only the current mode's group, or every
     * group in NA mode; the adapter reads it and the button checks use it.
     */
    public HashMap<TestType, List<DiagnoseTest>> testContext;
    /**
     * Keyed by DiagnoseResult.getKey(). It is saved as a list and rebuilt by key in restoreState.
     */
    public HashMap<String, DiagnoseResult> results = new HashMap<>();
    /**
     * Results merged in from callback.loadResults. In the save path of onClick they override
     * current results that share a key.
     */
    public HashMap<String, String> previousResults = new HashMap<>();
    /**
     * Extra data merged from every child fragment. Only its values are passed on, as a list, in
     * deliverResult.
     */
    public HashMap<String, String> extraData;
    public QcMode qcMode = QcMode.MANUAL;

    /**
     * qcMode and the callback are set on the instance, not in the arguments. After recreation,
     * qcMode comes back only through the "arg_qc_mode" saved-state entry, and onAttach replaces
     * the callback with the host activity.
     */
    public static QcSplitManager newInstance(ExchangeInfo exchangeInfo, DeviceInfo deviceInfo, String diagnoseJson, QcMode qcMode, QcSplitCallback callback) {
        QcSplitManager fragment = new QcSplitManager();
        fragment.callback = callback;
        fragment.qcMode = qcMode;
        Bundle args = new Bundle();
        if (exchangeInfo != null) {
            args.putParcelable("arg_exchange_info", exchangeInfo);
        }
        args.putString("arg_json_diagnose_string", diagnoseJson);
        if (deviceInfo != null) {
            args.putParcelable("bundle_device_info", deviceInfo);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the first item the matcher accepts, in iteration order, or null when none matches or
     * the collection is empty.
     */
    public static <T> T findFirst(Collection<T> collection,
                                  DiagnoseParser.Matcher<T> matcher) {
        for (T item : collection) {
            if (matcher.matches(item)) return item;
        }
        return null;
    }

    private void deliverResult(QcResult result) {
        if (result != null) {
            if (extraData != null) {
                // HashMap values have no defined order, so the list order is not tied to the order
                // in which the data was added.
                ArrayList<String> list = new ArrayList<>(extraData.values());
                callback.reportResult(qcMode, result.getTitle(), result.getJson(), list);
            } else {
                callback.reportResult(qcMode, result.getTitle(), result.getJson(), null);
            }
        } else {
            // A null QcResult is reported as an unknown error instead of an empty result.
            callback.onError(new DiagnoseError(ErrorType.UNKNOWN_ERROR));
        }
    }

    /**
     * Builds the result on a background thread
     */
    public final void buildResultInBackground() {
        // Building the QcResult runs off the main thread. buildResult posts the delivery back to
        // the main looper, so the callbacks run on the UI thread.
        new Thread(this::buildResult).start();
    }

    private void buildResult() {
        try {
            if (callback != null) {
                final QcResult result = new QcResult.Builder().setContext(getActivity()).setDeviceInfo(deviceInfo).setExchangeInfo(exchangeInfo).setResults(results)
                        .setPreviousResults(previousResults).build();
                new Handler(Looper.getMainLooper()).post(() -> deliverResult(result));
            }
        } catch (Throwable t) {
            // Any Throwable from building is turned into an UNKNOWN_ERROR on the main thread
            // instead of ending the worker thread with an exception.
            new Handler(Looper.getMainLooper()).post(this::reportError);
        }
    }

    private void reportError() {
        if (callback != null) {
            callback.onError(new DiagnoseError(ErrorType.UNKNOWN_ERROR));
        }
    }

    /**
     * Starts battery logger service for the duration of the battery test
     *
     * @param diagnose diagnose data
     */
    public final void startBatteryLogger(DiagnoseParser diagnose) {
        // Only the first BatteryTest in the parsed tests is used; its duration is the extra the
        // service reads as its logging time in milliseconds.
        BatteryTest batteryDataDto = (BatteryTest) findFirst(diagnose.getTests(), dto -> dto instanceof BatteryTest);
        if (batteryDataDto != null) {
            Context context = getContext();
            // Without an attached context no service is started and nothing is reported.
            if (context != null) {
                Intent batteryLogger = new Intent(context, BatteryDataLoggerService.class);
                batteryLogger.putExtra("Battery_Duration", batteryDataDto.getDuration());
                context.startService(batteryLogger);
            }
        }
    }

    /**
     * Starts the given test
     *
     * @param test test to start
     */
    @Override
    public void onTestAdded(DiagnoseTest test) {
        List<DiagnoseTest> tests = new ArrayList<>();
        tests.add(test);
        startTests(tests);
    }

    public final void restoreState(Bundle savedInstanceState) {
        // The results list, the maps and testContext are restored only from a bundle written by
        // onSaveInstanceState. An unknown mode id comes back as NA.
        ArrayList<DiagnoseResult> list = savedInstanceState.getParcelableArrayList("bundle_result_map");
        previousResults = (HashMap<String, String>) savedInstanceState.getSerializable("bundle_prev_result_map");
        exchangeInfo = savedInstanceState.getParcelable("arg_exchange_info");
        deviceInfo = savedInstanceState.getParcelable("bundle_device_info");
        testContext = (HashMap<TestType, List<DiagnoseTest>>) savedInstanceState.getSerializable("test_context");
        qcMode = QcMode.findQcModeById(savedInstanceState.getInt("arg_qc_mode"));
        extraData = (HashMap<String, String>) savedInstanceState.getSerializable("key_extra_data_list");
        // The results map is cleared only when the saved list has entries, so a missing or empty
        // list keeps the current map.
        if (list != null && !list.isEmpty()) {
            results.clear();
            for (DiagnoseResult result : list) {
                results.put(result.getKey(), result);
            }
        }
    }

    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // The child is added over the test list inside diagnoseContainer and pushed on the back
        // stack. commitAllowingStateLoss lets this run even after the state has been saved.
        transaction.add(diagnoseContainer.getId(), fragment);
        transaction.addToBackStack(this.getTag());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResultsReceived(DiagnoseFragment test, HashMap<String, DiagnoseResult> results, HashMap<String, String> extraData) {
        // The first non-null map is adopted as is; later maps are merged into it with putAll, so a
        // repeated key takes the newest value.
        if (this.extraData == null) {
            this.extraData = extraData;
        } else {
            if (extraData != null && !extraData.isEmpty()) {
                this.extraData.putAll(extraData);
            }
        }
        for (String key : results.keySet()) {
            this.results.put(key, results.get(key));
        }
        // Each returned test replaces the equal element of the current mode's list (indexOf uses
        // equals). The adapter then shows the updated completion state; tests not in the list are
        // ignored.
        List<DiagnoseTest> list = testContext.get(toTestType());
        for (DiagnoseTest test1 : test.getTests()) {
            if (list != null) {
                int index = list.indexOf(test1);
                if (index >= 0) {
                    list.set(index, test1);
                }
            }
        }
        removeFragment(test);
        adapter.refresh();
        updateButtons();
        // Auto-finish needs every test completed and passed, and goes through the same onClick
        // path as a real tap on the done button.
        if (allTestsResolved()) {
            // automatically end test
            if (DiagnoseSdk.getInstance().getConfig() != null && DiagnoseSdk.getInstance().getConfig().shouldAutoFinish()) {
                doneButton.performClick();
            }
        }
    }

    public final void startTests(List<DiagnoseTest> tests) {
        showFragment(DiagnoseFragment.newInstance(new ArrayList<>(tests), this));
    }

    public final void resumeTests(List<DiagnoseTest> tests, Bundle savedInstanceState) {
        // A non-null saved state makes this a no-op, so auto-start in onViewCreated runs only on a
        // fresh creation. The start button passes null and always proceeds.
        if (savedInstanceState != null) return;
        ArrayList<DiagnoseTest> pendingTests = new ArrayList<>();
        // Example: of three tests, one completed and passed, one completed but failed and one not
        // completed, the last two are started again.
        for (DiagnoseTest test : tests) {
            // skip tests which are already completed and passed
            if (test.isCompleted() && test.isPassed()) {

            } else {
                pendingTests.add(test);
            }
        }
        startTests(pendingTests);
    }

    public boolean handleBackPressed() {
        FragmentManager manager = getChildFragmentManager();
        // Consumes the back press only when a DiagnoseFragment is on top in the container, by
        // popping it right away; otherwise it returns false so the caller handles it.
        Fragment fragment = manager.findFragmentById(diagnoseContainer.getId());
        if (fragment instanceof DiagnoseFragment) {
            manager.popBackStackImmediate();
            return true;
        }
        return false;
    }

    public final void updateButtons() {
        // The done button shows once every test of the current mode is completed, passed or not.
        // An empty list counts as done, while a missing list keeps the start button.
        if (allTestsDone()) {
            if (startButton != null) {
                startButton.setVisibility(View.GONE);
            }
            if (doneButton != null) {
                doneButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (doneButton != null) {
                doneButton.setVisibility(View.GONE);
            }
            if (startButton != null) {
                startButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void removeFragment(Fragment current) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(current);
        transaction.commitAllowingStateLoss();
    }

    public final boolean allTestsDone() {
        // A null testContext or no list for the current mode gives false; otherwise only a test
        // that is not completed makes it false.
        List<DiagnoseTest> tests = testContext == null ? null : testContext.get(toTestType());
        if (tests == null) return false;
        for (DiagnoseTest test : tests) {
            if (!test.isCompleted()) return false;
        }
        return true;
    }

    public final boolean allTestsResolved() {
        List<DiagnoseTest> tests = testContext.get(toTestType());
        if (tests == null) return false;
        for (DiagnoseTest test : tests) {
            // Stricter than allTestsDone: a completed test that did not pass also returns false.
            // An empty list returns true.
            if (test.isCompleted() && test.isPassed()) {
            } else {
                return false;
            }
        }
        return true;
    }

    public final void loadPreviousResults() {
        if (callback != null) {
            // Entries from the callback are added to any restored previous results, and replace
            // those with the same key.
            HashMap<String, String> response = callback.loadResults(qcMode);
            if (response != null) {
                for (String key : response.keySet()) {
                    previousResults.put(key, response.get(key));
                }
            }
        }
    }

    public final HashMap<String, String> collectResults() {
        HashMap<String, String> response = new HashMap<>();
        for (String key : results.keySet()) {
            DiagnoseResult diagnoseResult = results.get(key);
            if (diagnoseResult != null) {
                // Only the value string of each non-null result is kept, under the same key.
                response.put(key, diagnoseResult.getValue());
            }
        }
        return response;
    }

    /**
     * Returns test type
     *
     * @return test type
     */
    public final TestType toTestType() {
        // Maps each QC mode to the TestType group it runs. NA, and any mode not listed, gives
        // TestType.NA, which onViewCreated treats as "keep all groups".
        switch (qcMode) {
            case AUTO:
                return TestType.AUTO;
            case SEMI:
                return TestType.SEMI_AUTOMATIC;
            case MANUAL:
                return TestType.MANUAL;
            case AUDIT:
                return TestType.AUDIT;
            case PD:
                return TestType.PRODUCT_DISCOVERY;
            case LG_FE:
                return TestType.LG_FE;
            case LG_CUST:
                return TestType.LG_CUST;
            case RE_QUOTE:
                return TestType.RE_QUOTE;
            case NA:
                return TestType.NA;
            default:
                return TestType.NA;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement QcSplitCallback, or attaching throws. Any callback given
        // to newInstance is replaced here.
        if (context instanceof QcSplitCallback) {
            callback = (QcSplitCallback) context;
        } else {
            throw new RuntimeException("Activity must be implemented QcSplitCallback");
        }
        System.out.println("QcSplitManager.onAttach");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done) {
            if (callback != null) {
                // MANUAL, LG_FE, LG_CUST, AUDIT and RE_QUOTE report a built QcResult. AUTO, SEMI,
                // PD and any other mode save a plain key-to-value map instead.
                switch (qcMode) {
                    case MANUAL:
                    case LG_FE:
                    case LG_CUST:
                    case AUDIT:
                    case RE_QUOTE:
                        buildResultInBackground();
                        break;
                    case AUTO:
                    case SEMI:
                    case PD:
                    default:
                        // Previous results are written last, so they win on a shared key. Example:
                        // current {"wifi":"pass"} with previous {"wifi":"fail"} saves "fail".
                        HashMap<String, String> map = collectResults();
                        if (previousResults != null) {
                            for (String key : previousResults.keySet()) {
                                map.put(key, previousResults.get(key));
                            }
                        }
                        callback.saveResults(qcMode, map);
                        break;
                }
            } else {
                // Without a callback the done button only shows a toast.
                Toast.makeText(getActivity(), "Test Completed", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_start) {
            // No test list for the current mode is reported as an unknown error instead of opening
            // an empty test screen.
            List<DiagnoseTest> list = testContext == null ? null : testContext.get(toTestType());
            if (list == null) {
                if (callback != null) {
                    callback.onError(new DiagnoseError(ErrorType.UNKNOWN_ERROR));
                }
                return;
            }
            resumeTests(list, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            exchangeInfo = args.getParcelable("arg_exchange_info");
            diagnoseJson = args.getString("arg_json_diagnose_string");
            deviceInfo = args.getParcelable("bundle_device_info");
        }
        // The saved state overrides the argument values for exchangeInfo and deviceInfo.
        // diagnoseJson comes only from the arguments.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the DiagnoseTheme_Light theme whatever the host activity's theme is.
        return inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.DiagnoseTheme_Light)).inflate(R.layout.qc_split_manager, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the button visibility each time the fragment resumes, so it matches the
        // current completion state.
        updateButtons();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Collection<DiagnoseResult> list = results.values();
        outState.putParcelableArrayList("bundle_result_map", new ArrayList<>(list));
        outState.putSerializable("bundle_prev_result_map", previousResults);
        outState.putParcelable("arg_exchange_info", exchangeInfo);
        outState.putParcelable("bundle_device_info", deviceInfo);
        outState.putSerializable("test_context", testContext);
        outState.putSerializable("key_extra_data_list", extraData);
        // The mode is stored as its numeric id and turned back into a QcMode by findQcModeById.
        outState.putInt("arg_qc_mode", qcMode.mode);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            // onStart runs after onViewCreated, so the adapter gets testContext after it has been
            // parsed or restored.
            adapter.setTests(testContext);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TestAdapter(this, getActivity());
        view.requestLayout();
        diagnoseContainer = view.findViewById(R.id.diagnose_container);
        doneButton = view.findViewById(R.id.btn_done);
        startButton = view.findViewById(R.id.btn_start);
        RecyclerView recyclerView = view.findViewById(R.id.rv_tests);
        StickyHeaderGridLayoutManager.SpanSizeLookup lookup = new StickyHeaderGridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position, int maxColumns) {
                // Every position takes one of the two columns, so items sit two per row.
                return 1;
            }
        };
        StickyHeaderGridLayoutManager manager = new StickyHeaderGridLayoutManager(2);
        manager.setSpanSizeLookup(lookup);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        startButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        loadPreviousResults();

        // An empty diagnose JSON is reported as INVALID_RESPONSE and the test list stays unset.
        if (TextUtils.isEmpty(diagnoseJson)) {
            if (callback != null) {
                callback.onError(new DiagnoseError(ErrorType.INVALID_RESPONSE));
            }
            return;
        }

        try {
            // Parsing happens only when testContext is unset, so a restored testContext is kept
            // and the battery logger is not started again.
            if (testContext == null) {
                testContext = new HashMap<>();
                DiagnoseParser diagnose = new DiagnoseParser(diagnoseJson);
                HashMap<TestType, List<DiagnoseTest>> groups = diagnose.getTestGroups();
                if (qcMode == QcMode.AUTO) {
                    startBatteryLogger(diagnose);
                }
                // If the parser finds no groups, testContext stays an empty map, and auto-start
                // below finds no list and does nothing.
                if (!groups.isEmpty()) {
                    TestType type = toTestType();
                    if (type != TestType.NA) {
                        testContext.put(type, groups.get(type));
                    } else {
                        testContext = groups;
                    }
                }
            }
            if (DiagnoseSdk.getInstance().getConfig() != null && DiagnoseSdk.getInstance().getConfig().shouldAutoStart()) {
                List<DiagnoseTest> list = testContext.get(toTestType());
                if (list != null) {
                    resumeTests(list, savedInstanceState);
                }
            }
        } catch (InvalidObjectException | JSONException jsonException) {
            try {
                // A response that fails to parse as tests is read as an error object with "mssg"
                // and "error". If that also fails, INVALID_RESPONSE is reported.
                JSONObject jsonObject = new JSONObject(diagnoseJson);
                String message = jsonObject.getString("mssg");
                int errorCode = jsonObject.getInt("error");
                DiagnoseError error = new DiagnoseError(message, errorCode);
                if (callback != null) {
                    callback.onError(error);
                }
            } catch (JSONException exception) {
                if (callback != null) {
                    callback.onError(new DiagnoseError(ErrorType.INVALID_RESPONSE));
                }
            }
        }
    }

    /**
     * QC modes with their ids
     */
    public enum QcMode implements Serializable {
        AUTO(0),
        SEMI(1),
        MANUAL(2),
        AUDIT(3),
        PD(4),
        LG_CUST(5),
        LG_FE(6),
        RE_QUOTE(7),
        NA(-1);

        public int mode;

        QcMode(int mode) {
            this.mode = mode;
        }

        /**
         * Linear scan over all modes; an id that matches none, such as 8, returns NA.
         */
        public static QcMode findQcModeById(int id) {
            QcMode[] modes = QcMode.values();
            for (QcMode mode : modes) {
                if (mode.mode == id) {
                    return mode;
                }
            }
            return NA;
        }
    }

    /**
     * Callbacks for {@link QcSplitManager}
     */
    public interface QcSplitCallback extends DiagnoseFragment.Callback {
        /**
         * Returns earlier results for the mode as key-to-value pairs, which loadPreviousResults
         * merges into previousResults; null adds nothing.
         */
        HashMap<String, String> loadResults(QcMode mode);

        /**
         * Receives the merged map from the done button in AUTO, SEMI, PD and other non-reporting
         * modes.
         */
        void saveResults(QcMode mode, HashMap<String, String> map);

        /**
         * Called on the main thread with the built QcResult's title and JSON. extraData is null
         * when no child fragment returned extra data.
         */
        void reportResult(QcMode mode, String title, String jsonResult, ArrayList<String> extraData);
    }
}
