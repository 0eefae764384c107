package com.solralio.partnersapp.resource.deal.dealList.activity;

import app.constants.Constants;
import app.prefs.AppConfig;

/**
 * The logged-in session as the deal filter screen reads it.
 */
public class SessionManager {

    /** The role the login stored for this account; NA when none is stored. */
    public static Constants.UserRole getLoginType() {
        // Read from the prefs on every call, so a later login's role is seen at once.
        return Constants.UserRole.searchById(AppConfig.getInstance().getString("ps_account_type"));
    }
}
