package com.solralio.partnersapp.resource.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.ActivityFilterPartnerActivityBinding;

import app.constants.Constants;
import model.FilterModel;

/**
 * Screen for filtering the partner list by partner name. It opens with the filter the list passed
 * and returns the new one to the list as a FilterModel extra.
 */
public class PartnerFilterActivity extends BaseActivity implements View.OnClickListener {

    private ActivityFilterPartnerActivityBinding binding;
    private FilterModel filter;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter_partner_activity);
        AppUtils.setupHideKeyboardOnTouch(binding.mainLayout, this);
        binding.btnSearch.setOnClickListener(this);
        // A missing extra starts from an empty filter, so the result sent back is never null.
        filter = (FilterModel) getIntent().getSerializableExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys());
        if (filter == null) {
            filter = new FilterModel();
        }
        binding.etPartnerName.setText(filter.getText());
    }

    /**
     * An empty field sends a null name, so the list shows every partner.
     */
    private void applyFilter() {
        // Trimmed, so a name of only spaces counts as empty.
        String name = binding.etPartnerName.getText().toString().trim();
        filter.setText(name.isEmpty() ? null : name);
        Intent intent = new Intent();
        intent.putExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys(), filter);
        // The filter goes back only through search; leaving by the home button sends no result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_search) {
            applyFilter();
        }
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
