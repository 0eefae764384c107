package in.dortavel.otex.diagnose.semi;

import otex.sdk.core.DiagnoseResult;
import otex.sdk.core.diagnose.BaseDiagnoseFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.dortavel.otex.widget.CircleRoadProgress;

public class LiveCallDiagnoseFragment extends BaseDiagnoseFragment implements CircleRoadProgress.OnProgressCompleteListener {

    private DiagnoseResult state;

    private String phoneNumber;

    private void completeDiagnosis() {
        throw null;
    }

    /**
     * Records a pass for the live call test when the incoming number equals phoneNumber, ignoring
     * case.
     */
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
            if (intent == null || intent.getAction() == null || intent.getExtras() == null) {
                owner.completeDiagnosis();
                return;
            }
            // A missing "incoming_number" extra gives null, which never matches.
            String incomingPhoneNumber = intent.getExtras().getString("incoming_number");
            // Only a call from the expected number passes the test
            if (incomingPhoneNumber != null && incomingPhoneNumber.equalsIgnoreCase(owner.phoneNumber)) {
                // After a match the receiver removes itself, so later calls cannot overwrite the
                // pass. Repeated unregisters are swallowed.
                unregister(context);
                owner.state = new DiagnoseResult("lc", Integer.valueOf(1), true);
            }
        }
    }
}
