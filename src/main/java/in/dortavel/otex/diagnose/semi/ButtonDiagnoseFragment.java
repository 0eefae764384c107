/*
 * Base for semi-automatic diagnose screens built on the shared fragment_diagnose_base layout. It
 * fills the title, message, image, help text and prev/next buttons from getDiagnose(), then calls
 * bindActions so a subclass can wire up its own views. The host activity must implement
 * ExchangeCallback, or onAttach throws. A CircleRoadProgress countdown starts in onResume with
 * getProgressDuration and this fragment as its completion listener, and stops in onPause.
 * SystemDialogMonitor turns the system's close-system-dialogs broadcast into home-key and
 * recent-apps callbacks.
 */
package in.dortavel.otex.diagnose.semi;

import otex.sdk.core.DiagnoseResult;
import otex.sdk.core.diagnose.BaseDiagnoseFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import in.dortavel.otex.R;
import in.dortavel.otex.widget.CircleRoadProgress;

public abstract class ButtonDiagnoseFragment extends BaseDiagnoseFragment implements CircleRoadProgress.OnProgressCompleteListener {

    private CircleRoadProgress progress;

    private DiagnoseResult state;

    private ExchangeCallback callback;

    /**
     * Call setCallback before register: the receiver is created only there, so register and
     * unregister do nothing until it has run.
     */
    public class SystemDialogMonitor {

        private ExchangeCallback callback;

        private Context context;
        private IntentFilter filter;
        private SystemDialogReceiver receiver;

        public class SystemDialogReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // This broadcast carries a reason extra. Only "homekey" and "recentapps" are
                // forwarded; a missing reason or any other one is dropped.
                if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    String reason = intent.getStringExtra("reason");
                    if (reason != null) {
                        Log.e("hg", "action:" + action + ",reason:" + reason);
                        if (SystemDialogMonitor.this.callback != null) {
                            switch (reason) {
                                case "homekey":
                                    SystemDialogMonitor.this.callback.onHomeKey();
                                    return;
                                case "recentapps":
                                    SystemDialogMonitor.this.callback.onRecentAppsKey();
                                    return;
                                default:
                                    return;
                            }
                        }
                    }
                }
            }
        }

        public SystemDialogMonitor(Context context2) {
            this.context = context2;
            this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        }

        public void register() {
            if (this.receiver != null) {
                this.context.registerReceiver(this.receiver, this.filter);
            }
        }

        public void setCallback(ExchangeCallback callback2) {
            this.callback = callback2;
            // Each call builds a fresh receiver, which reads the monitor's current callback
            // through the outer instance.
            this.receiver = new SystemDialogReceiver();
        }

        public void unregister() {
            if (this.receiver != null) {
                this.context.unregisterReceiver(this.receiver);
            }
        }
    }

    public interface ExchangeCallback {
        void onHomeKey();

        void onRecentAppsKey();
    }

    public abstract void bindActions();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // The host activity receives the home and recent-apps callbacks, so attaching with no
        // activity, or to one without ExchangeCallback, fails at once.
        if (activity == null) {
            throw new RuntimeException(context.toString() + "Activity should not be null");
        } else if (activity instanceof ExchangeCallback) {
            this.callback = (ExchangeCallback) activity;
        } else {
            throw new RuntimeException(context.toString() + " must implement ExchangeManager.OnExchangeCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnose_base, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown waits while the screen is away; onResume starts it again.
        stopProgress(this.progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the countdown from the full duration, with this fragment receiving
        // the completion call.
        startProgress(this.progress, getProgressDuration(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.progress = (CircleRoadProgress) view.findViewById(R.id.circleProgress);
        TextView textView = (TextView) view.findViewById(R.id.diagnoseTitle);
        if (textView != null) {
            // getDiagnose() must be non-null by now; each view is filled only if the layout
            // contains it.
            textView.setText(getDiagnose().getTitle());
        }
        TextView textView2 = (TextView) view.findViewById(R.id.diagnoseMessage);
        if (textView2 != null) {
            textView2.setText(getDiagnose().getMessage());
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        if (imageView != null) {
            imageView.setImageResource(getDiagnose().getImageResource());
        }
        TextView textView3 = (TextView) view.findViewById(R.id.diagnoseHelp);
        if (textView3 != null) {
            textView3.setText(getDiagnose().getHelpMessage());
        }
        Button nextButton = (Button) view.findViewById(R.id.nextButton);
        if (nextButton != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden button takes up no space.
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
        // Runs last so a subclass finds every shared view already filled in and can replace its
        // text or listeners.
        bindActions();
    }
}
