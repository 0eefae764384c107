/*
 * Loads the shared child layout, puts a UserIdFragment in its container, and makes the toolbar's
 * home button act as Back.
 */
package com.solralio.partnersapp.app.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.UserIdFragment;

import ui.FragmentTransactions;

/**
 * Shows the signed-in partner's ID card (UserIdFragment), opened from the profile's "show my ID".
 */
public class PartnerIdActivity extends BaseActivity {

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
        // Only on first creation: after a recreation the fragment manager restores the existing
        // fragment, and a second replace would drop its state.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), new UserIdFragment(), R.id.child_container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toolbar's up arrow is handled as Back and consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
