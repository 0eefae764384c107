/*
 * Hosts PartnerAgentListFragment in the child container, passing the launching intent's extras to
 * it as arguments, and treats the toolbar home button as back.
 */
package com.solralio.partnersapp.resource.partner.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.resource.partner.fragment.PartnerAgentListFragment;

import ui.FragmentTransactions;

/**
 * The agents of one partner, from the agents button of the partner's detail screen; the intent's
 * "key_partner_id" names the partner.
 */
public class PartnerAgentsActivity extends BaseActivity {

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
        // After recreation the fragment manager has already restored the list with its arguments;
        // replacing it would drop its state and start the list over.
        if (savedInstanceState != null) {
            return;
        }
        PartnerAgentListFragment fragment = new PartnerAgentListFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.child_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
