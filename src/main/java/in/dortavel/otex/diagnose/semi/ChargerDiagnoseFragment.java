/*
 * Checks the charger by waiting, under a CircleRoadProgress countdown, for a battery broadcast
 * reporting the device plugged in. ChargingMonitor is registered on the application context in
 * onAttach. When the device is plugged in, it unregisters, shows the charging image and help text,
 * stores a passing DiagnoseResult in state and plays the short finish. state is the shared
 * outcome: the countdown ending, the Next button and onResume all read it, and the first two fill
 * in their own failing result only while it is still null. The ChargerDiagnose comes from the
 * arguments set by newInstance.
 */
package in.dortavel.otex.diagnose.semi;

import otex.sdk.core.DiagnoseResult;
import otex.sdk.core.diagnose.BaseDiagnoseFragment;
import otex.sdk.core.diagnose.model.ChargerDiagnose;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import in.dortavel.otex.R;
import in.dortavel.otex.widget.CircleRoadProgress;

public class ChargerDiagnoseFragment extends BaseDiagnoseFragment implements CircleRoadProgress.OnProgressCompleteListener {

    private ChargerDiagnose diagnoseData;

    private ImageView imageView;

    private TextView messageView;

    private CircleRoadProgress progress;

    private DiagnoseResult state;

    private ChargingMonitor chargingMonitor;

    public class ChargingMonitor extends BroadcastReceiver {

        public void register(Context context) {
            // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
            // state at once; a device already plugged in passes right away.
            context.registerReceiver(this, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        }

        public void unregister(Context context) {
            // onReceive unregisters after a plug-in and onDetach unregisters again; the catch
            // absorbs the exception the second call raises for a receiver that is no longer
            // registered.
            try {
                context.unregisterReceiver(this);
            } catch (Throwable th) {
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                // Only plugged values 1 and 2 pass. -1 (extra missing), 0 or any other value keeps
                // the test waiting.
                int plugType = intent.getIntExtra("plugged", -1);
                boolean usbCharge = plugType == 2;
                boolean acCharge = plugType == 1;
                if (usbCharge || acCharge) {
                    unregister(context);
                    if (ChargerDiagnoseFragment.this.imageView != null) {
                        ChargerDiagnoseFragment.this.imageView.setImageResource(R.drawable.ic_charger_2);
                    }
                    if (ChargerDiagnoseFragment.this.messageView != null) {
                        ChargerDiagnoseFragment.this.messageView.setText(ChargerDiagnoseFragment.this.getDiagnose().getHelpMessage());
                    }
                    ChargerDiagnoseFragment.this.state = new DiagnoseResult("bp", Integer.valueOf(1), true, false);
                    // Ends the countdown with the short finish duration instead of waiting out the
                    // full one.
                    ChargerDiagnoseFragment.this.finishProgress(ChargerDiagnoseFragment.this.progress, ChargerDiagnoseFragment.this.getFinishDuration());
                }
            }
        }
    }

    public static ChargerDiagnoseFragment newInstance(ChargerDiagnose chargerDiagnose) {
        ChargerDiagnoseFragment fragment = new ChargerDiagnoseFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_charger_diagnose", chargerDiagnose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProgressComplete() {
        // A timeout without a plug-in records a failure; a pass recorded earlier is kept and
        // submitted.
        if (this.state == null) {
            this.state = new DiagnoseResult("btl", Integer.valueOf(4005), false);
        }
        submitResult(this.state);
    }

    @Override
    public Diagnose getDiagnose() {
        return this.diagnoseData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.chargingMonitor = new ChargingMonitor();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // onDetach unregisters through the same application context, which has to match the
            // one used here.
            this.chargingMonitor.register(activity.getApplicationContext());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.prevButton) {
            goBack();
        } else if (view.getId() == R.id.nextButton) {
            // Next without a plug-in submits a failing result that differs from the timeout one; a
            // recorded pass is submitted as it is.
            if (this.state == null) {
                this.state = new DiagnoseResult("bp", Integer.valueOf(4001), false, true);
            }
            submitResult(this.state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create the fragment through newInstance, because onViewCreated calls getDiagnose()
        // without a null check.
        if (getArguments() != null) {
            this.diagnoseData = getArguments().getParcelable("arg_charger_diagnose");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnose_base, container, false);
    }

    @Override
    public void onDetach() {
        if (this.chargingMonitor != null) {
            if (getActivity() == null) {
                return;
            }
            this.chargingMonitor.unregister(getActivity().getApplicationContext());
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
        // A pass recorded while paused goes straight to the short finish instead of restarting the
        // full countdown.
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
        // messageView and imageView are kept as fields because the receiver rewrites them after a
        // plug-in.
        this.messageView = (TextView) view.findViewById(R.id.diagnoseMessage);
        if (this.messageView != null) {
            this.messageView.setText(getDiagnose().getMessage());
        }
        this.imageView = (ImageView) view.findViewById(R.id.image);
        if (this.imageView != null) {
            this.imageView.setImageResource(getDiagnose().getImageResource());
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
}
