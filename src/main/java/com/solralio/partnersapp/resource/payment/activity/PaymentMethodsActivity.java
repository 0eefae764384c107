/*
 * Screen that shows payment methods for an account. It reads an account id and a methods list from
 * its launching Intent and places a PaymentMethodsFragment built from them into the container
 * view.
 */
package com.solralio.partnersapp.resource.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.resource.payment.fragment.PaymentMethodsFragment;

import java.util.List;

import ui.FragmentTransactions;

public class PaymentMethodsActivity extends BaseActivity {
    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_account_detail);

        setTitle("Payment");

        Intent dataIntent = getIntent();

        // The fragment is added only when an Intent is present. A missing ac_id extra falls back
        // to 1, a missing key_methods_list passes null as a raw List, and an extra that is not a
        // List throws ClassCastException.
        if (dataIntent != null) {
            PaymentMethodsFragment methodsFragment = PaymentMethodsFragment.newInstance
                    (dataIntent.getIntExtra("ac_id", 1),
                            (List) dataIntent.getSerializableExtra("key_methods_list"));

            FragmentTransactions.replaceFragment(getSupportFragmentManager(), methodsFragment, R.id.container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like back, and returning true marks the item handled. Other
        // items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns false, so BaseActivity is told this screen has no navigation drawer.
     */
    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }
}
