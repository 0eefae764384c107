package com.solralio.partnersapp.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.AgentEditFragment;
import com.solralio.partnersapp.app.fragment.BaseFragment;

import app.constants.Constants;
import ui.FragmentTransactions;

/**
 * Hosts one screen opened from another: the CHILD_FRAGMENT extra names it, the other extras are
 * its arguments, and its result goes back to the screen that opened it.
 */
public class ChildActivity extends BaseActivity {

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Constants.ChildFragmentType type = Constants.ChildFragmentType.searchById(
                extras.getString(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()));
        Fragment fragment = createFragment(type, extras);
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(extras);
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.child_container);
    }

    /** The screen a CHILD_FRAGMENT type names, or null for a type with no screen. */
    private Fragment createFragment(Constants.ChildFragmentType type, Bundle extras) {
        switch (type) {
            case AGENT_MODIFY_FRAGMENT:
                return new AgentEditFragment();
            default:
                return null;
        }
    }

    /** Results of screens the shown screen started through this activity go to that screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.child_container);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Back asks the screen first: a screen that wants to confirm leaving keeps it. */
    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.child_container);
        if (shown instanceof BaseFragment && !((BaseFragment) shown).supportsRefresh()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
