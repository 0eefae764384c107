/*
 * Base for actions built from a response's action data: the constructor stores the activity
 * provider and hands the map to parseData, and ActionType later checks canExecute before calling
 * execute.
 */
package com.solralio.partnersapp.app.api.response;

import android.app.Activity;

import java.util.Map;

/**
 * This is the base action created from action_data
 *
 */
public abstract class BaseAction {

    public interface ActivityProvider {
        Activity getActivity();
    }

    private String extra;

    protected ActivityProvider provider;

    /**
     * parseData runs inside this constructor, before any subclass field initializers or
     * constructor body.
     */
    public BaseAction(Map<String, String> map, ActivityProvider provider1) {
        this.provider = provider1;
        parseData(map);
    }

    public abstract boolean canExecute();

    public abstract void execute();

    protected Activity getActivity() {
        if (provider != null) {
            return provider.getActivity();
        } else return null;
    }

    public abstract void parseData(Map<String, String> map);

    public void setExtra(String extra) {
        this.extra = extra;
    }


}
