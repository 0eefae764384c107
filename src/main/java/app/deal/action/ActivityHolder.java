/*
 * Wraps one Activity so BaseAction code can reach it through the ActivityProvider interface;
 * getActivity simply returns what the constructor received.
 */
package app.deal.action;

import android.app.Activity;

import com.solralio.partnersapp.app.api.response.BaseAction;

public class ActivityHolder implements BaseAction.ActivityProvider {
    private Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
