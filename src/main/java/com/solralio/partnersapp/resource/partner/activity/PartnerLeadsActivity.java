/*
 * Reads the partner id, the wallet and credit balances and the business type from the launching
 * intent. It passes them to a new PartnersDealsFragment in the child container and treats home as
 * back.
 */
package com.solralio.partnersapp.resource.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.resource.partner.fragment.PartnersDealsFragment;

import app.constants.Constants;
import ui.FragmentTransactions;

/**
 * A partner's open deals, from the bulk button of its row in the partner list: the manager selects
 * deals the partner's balances cover and sends them for bulk accept.
 */
public class PartnerLeadsActivity extends BaseActivity {

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        // A missing extra falls back to zero, so a launch without a partner id builds the fragment
        // with partner id 0 and balances of 0.0.
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), PartnersDealsFragment.newInstance(
                intent.getIntExtra(Constants.IntentKey.PARTNER_ID.getIntentKeys(), 0),
                intent.getDoubleExtra(Constants.IntentKey.WALLET_BALANCE.getIntentKeys(), 0),
                intent.getDoubleExtra(Constants.IntentKey.CREDIT_BALANCE.getIntentKeys(), 0),
                intent.getIntExtra(Constants.IntentKey.BUSINESS_TYPE.getIntentKeys(), 0)), R.id.child_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like back and leaves this screen; any other item goes to
        // the base activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
