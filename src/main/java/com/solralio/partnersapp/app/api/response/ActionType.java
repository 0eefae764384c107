/*
 * Maps the server's action type string to a constant and builds the matching BaseAction from the
 * response's action data. A JSON string is parsed with Gson into ActionResponse, looked up with
 * valueOfString, and turned into a concrete action by getAction. That action runs only when its
 * canExecute returns true. Unknown or missing type strings fall back to NONE, which produces no
 * action.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.GsonBuilder;

import app.responses.DailyFeedbackAction;
import app.responses.LogOutAction;
import app.deal.action.DealFragmentLauncher;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public enum ActionType {
    DAILY_FEEDBACK("daily_feedback", null),
    LOG_OUT("log_out", null),
    PENDING_DEAL("pending_deal"),
    NONE("none");

    private final String mVal;
    private List<MaskKey> params;

    /**
     * Passing null as the varargs array, as the first two constants do, or passing nothing at all,
     * leaves params as an empty list rather than null.
     */
    ActionType(String val, MaskKey... params) {
        mVal = val;
        if (params != null && params.length > 0)
            this.params = Arrays.asList(params);
        else this.params = Collections.emptyList();
    }

    /**
     * Null or empty JSON is ignored, and any exception from parsing or from running the action is
     * caught and printed, so callers never see it.
     */
    public static void executeAction(String actionResponseJson, BaseAction.ActivityProvider activityProvider) {
        if (actionResponseJson != null && !actionResponseJson.isEmpty()) {
            try {
                executeAction(new GsonBuilder().create().fromJson(actionResponseJson, ActionResponse.class), activityProvider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static BaseAction getAction(ActionResponse actionObj, BaseAction.ActivityProvider activityProvider) {
        if (actionObj == null) return null;
        BaseAction baseAction = null;
        Map<String, String> actionData = actionObj.getActionData();
        // NONE has no case, so it leaves baseAction null and executeAction skips it.
        switch (valueOfString(actionObj.getActionType())) {
            case DAILY_FEEDBACK:
                baseAction = new DailyFeedbackAction(actionData, activityProvider);
                break;
            case LOG_OUT:
                baseAction = new LogOutAction(actionData,activityProvider);
                break;
            case PENDING_DEAL:
                baseAction = new DealFragmentLauncher(actionData, activityProvider);
                break;
        }
        return baseAction;
    }

    public static ActionType valueOfString(String value) {
        ActionType[] types = values();
        for (ActionType type : types) {
            // Matching ignores case, so "LOG_OUT" and "log_out" both give LOG_OUT; a null value
            // matches nothing.
            if (type.getVal().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return NONE;
    }

    public static void executeAction(ActionResponse res, BaseAction.ActivityProvider provider) {
        executeAction(res, provider, null);
    }

    public static void executeAction(ActionResponse res, BaseAction.ActivityProvider provider, String extra) {
        if (res == null) return;
        BaseAction action = getAction(res, provider);
        if (action != null && action.canExecute()) {
            if (extra != null) action.setExtra(extra);
            action.execute();
        }

    }

    public List<MaskKey> getParams() {
        return this.params;
    }

    public String getVal() {
        return this.mVal;
    }
}
