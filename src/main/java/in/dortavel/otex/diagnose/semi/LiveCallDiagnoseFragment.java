/*
 * Runs a live-call check for one expected phone number. The number and the Diagnose are stored in
 * the fragment's arguments by newInstance. A PhoneCallReceiver is registered while the fragment is
 * attached, and a CircleRoadProgress countdown runs between onResume and onPause. The receiver
 * writes a passing DiagnoseResult into the fragment's state when the incoming number matches. The
 * countdown ending or the Next button then submits state, building a failing result first if it is
 * still null, and onResume reads the same state to choose between the short finish and a full
 * countdown.
 */
package in.dortavel.otex.diagnose.semi;

import otex.sdk.core.DiagnoseResult;
import otex.sdk.core.diagnose.BaseDiagnoseFragment;
import otex.sdk.core.diagnose.model.Diagnose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import in.dortavel.otex.R;
import in.dortavel.otex.widget.CircleRoadProgress;

/**
 * Passes when a call comes in from the expected number before the progress runs out.
 */
public class LiveCallDiagnoseFragment extends BaseDiagnoseFragment implements CircleRoadProgress.OnProgressCompleteListener {

    private DiagnoseResult state;

    private String phoneNumber;

    private Diagnose diagnoseData;

    private CircleRoadProgress progress;

    private PhoneCallReceiver phoneCallReceiver;

    /**
     * phoneNumber is later compared, ignoring case, with the incoming_number extra; a null number
     * never matches, since equalsIgnoreCase(null) returns false.
     */
    public static LiveCallDiagnoseFragment newInstance(Diagnose diagnose, String phoneNumber) {
        LiveCallDiagnoseFragment fragment = new LiveCallDiagnoseFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_live_call_diagnose", diagnose);
        args.putString("arg_phone_number", phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Submits the pass the receiver recorded, or a failure when no call from phoneNumber came.
     */
    private void completeDiagnosis() {
        if (this.state == null) {
            this.state = new DiagnoseResult("lc", Integer.valueOf(0), false);
        }
        submitResult(this.state);
    }

    @Override
    public void onProgressComplete() {
        completeDiagnosis();
    }

    @Override
    public Diagnose getDiagnose() {
        return this.diagnoseData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.phoneCallReceiver = new PhoneCallReceiver();
        // The receiver reads phoneNumber and writes state through owner, so owner is set before
        // registration, when no broadcast can have arrived yet.
        this.phoneCallReceiver.owner = this;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Registered on the application context, so a call that brings the phone screen up
            // over this one still reaches it; onDetach unregisters from that same context.
            activity.getApplicationContext().registerReceiver(this.phoneCallReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.prevButton) {
            goBack();
        } else if (view.getId() == R.id.nextButton) {
            if (this.state == null) {
                // Next without a matching call submits a failing result that differs from the
                // timeout one only in its last flag; a recorded pass goes through unchanged.
                this.state = new DiagnoseResult("lc", Integer.valueOf(0), false, true);
            }
            submitResult(this.state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.diagnoseData = getArguments().getParcelable("arg_live_call_diagnose");
            this.phoneNumber = getArguments().getString("arg_phone_number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnose_base, container, false);
    }

    @Override
    public void onDetach() {
        if (this.phoneCallReceiver != null && getActivity() != null) {
            // unregister absorbs the exception raised when onReceive has already unregistered
            // after a match.
            this.phoneCallReceiver.unregister(getActivity().getApplicationContext());
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        stopProgress(this.progress);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the call with a pass recorded, only the short finish plays.
        if (this.state != null) {
            finishProgress(this.progress, getFinishDuration());
        } else {
            startProgress(this.progress, getProgressDuration(), this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.progress = (CircleRoadProgress) view.findViewById(R.id.circleProgress);
        TextView textView = (TextView) view.findViewById(R.id.diagnoseTitle);
        if (textView != null) {
            textView.setText(getDiagnose().getTitle());
        }
        TextView messageView = (TextView) view.findViewById(R.id.diagnoseMessage);
        if (messageView != null) {
            messageView.setText(getDiagnose().getMessage());
        }
        Button nextButton = (Button) view.findViewById(R.id.nextButton);
        if (nextButton != null) {
            nextButton.setVisibility(getDiagnose().isNextVisible() ? 0 : 8);
            nextButton.setText(getDiagnose().getNextText());
            nextButton.setOnClickListener(this);
        }
        Button preButton = (Button) view.findViewById(R.id.prevButton);
        if (preButton != null) {
            preButton.setVisibility(getDiagnose().isPrevVisible() ? 0 : 8);
            preButton.setText(getDiagnose().getPrevText());
            preButton.setOnClickListener(this);
        }
    }

    public class PhoneCallReceiver extends BroadcastReceiver {
        private LiveCallDiagnoseFragment owner;

        public void unregister(Context context) {
            try {
                context.unregisterReceiver(this);
            } catch (Throwable th) {
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no action or no extras ends the test at once, submitting a failure
            // unless a pass was already recorded.
            if (intent == null || intent.getAction() == null || intent.getExtras() == null) {
                owner.completeDiagnosis();
                return;
            }
            // A null number, as when the extra is absent, leaves state untouched and the receiver
            // waits for the next broadcast.
            String incomingPhoneNumber = intent.getExtras().getString("incoming_number");
            // Only a call from the expected number passes the test
            if (incomingPhoneNumber != null && incomingPhoneNumber.equalsIgnoreCase(owner.phoneNumber)) {
                // After the first match, later call-state broadcasts are no longer received, and
                // the pass waits in state until the countdown or Next submits it.
                unregister(context);
                owner.state = new DiagnoseResult("lc", Integer.valueOf(1), true);
            }
        }
    }
}
