package com.solralio.partnersapp.app.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;

/**
 * The screen after login: the sections of the account's role in a navigation drawer, the chosen
 * section in landing_container.
 */
public class LandingActivity extends BaseActivity {

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_landing);
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    /** Brings the drawer's items and counters up to date. */
    public void refreshDrawer() {
    }
}
