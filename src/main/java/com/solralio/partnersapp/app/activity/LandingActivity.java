package com.solralio.partnersapp.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.AgentFragment;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.fragment.ProfileFragment;
import com.solralio.partnersapp.app.fragment.UnlockCheckFragment;

import app.constants.Constants;
import app.navigation.MenuItem2;
import app.responses.LogOutAction;
import message.MessageType;
import ui.FragmentTransactions;

import com.solralio.partnersapp.app.util.AppUtils;

/**
 * The screen after login: the sections of the account's role in a navigation drawer, the chosen
 * section in landing_container.
 */
public class LandingActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private MenuItem2.MenuDestination current;

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_landing);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Opens a drawer section. The section already shown is refreshed instead; a section with no
     * screen says so.
     */
    public void openDestination(MenuItem2.MenuDestination destination) {
        drawerLayout.closeDrawers();
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.landing_container);
        if (destination == current && shown instanceof BaseFragment) {
            ((BaseFragment) shown).supportsRefresh();
            return;
        }
        if (destination == MenuItem2.MenuDestination.LOGOUT) {
            new LogOutAction(null, null).execute();
            finish();
            return;
        }
        Fragment fragment = createFragment(destination);
        if (fragment == null) {
            AppUtils.showMessageRes(this, R.string.not_available, MessageType.INFO);
            return;
        }
        current = destination;
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.landing_container);
    }

    /** The screen of a drawer section, or null for a section with no screen. */
    private Fragment createFragment(MenuItem2.MenuDestination destination) {
        Bundle args = new Bundle();
        Fragment fragment;
        switch (destination) {
            case AGENT:
                return new AgentFragment();
            case PROFILE:
                return new ProfileFragment();
            case UNLOCK_CHECK:
                return new UnlockCheckFragment();
            default:
                return null;
        }
    }

    /** Brings the drawer's items and counters up to date. */
    public void refreshDrawer() {
    }

    /** Results of screens a section started through this activity go to the section's screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.landing_container);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }
}
