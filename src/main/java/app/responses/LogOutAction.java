/*
 * Action that logs the user out by clearing stored preferences and then starting the login screen
 * in a fresh task. It reads no data and may always run.
 */
package app.responses;

import android.content.Intent;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.app.api.response.BaseAction;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;

import java.util.Map;

public class LogOutAction extends BaseAction {
    @Override
    public boolean canExecute() {
        return true;
    }

    @Override
    public void execute() {
        AppUtils.clearPreferences();

        Intent intent = new Intent(MainApplication.instance, LoginActivity.class);
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // drops the existing screens, so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainApplication.instance.startActivity(intent);
    }

    @Override
    public void parseData(Map<String, String> data) {

    }

    public LogOutAction(Map<String, String> data, ActivityProvider activityProvider) {
        super(data, activityProvider);
    }
}
