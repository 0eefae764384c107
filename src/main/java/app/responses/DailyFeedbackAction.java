/*
 * Action that may always run and, when an activity is available, opens the feedback screen; it
 * reads nothing from its data map.
 */
package app.responses;

import android.content.Intent;

import com.solralio.partnersapp.app.api.response.BaseAction;
import com.solralio.partnersapp.resource.feedback.FeedBackActivity;

import java.util.Map;

public class DailyFeedbackAction extends BaseAction {
    @Override
    public boolean canExecute() {
        return true;
    }


    @Override
    public void execute() {

        // Without an activity there is nothing to start the screen from, so the action quietly
        // does nothing.
        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void parseData(Map<String, String> data) {

    }

    public DailyFeedbackAction(Map<String, String> data, ActivityProvider activityProvider) {
        super(data, activityProvider);
    }
}
