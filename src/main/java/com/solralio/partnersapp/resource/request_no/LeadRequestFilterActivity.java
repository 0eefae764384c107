/*
 * Collects a service number and returns it to the calling screen as a filter. setupContentView
 * inflates the layout, wires the search button, and ensures a Credentials object exists. Pressing
 * search puts the text, or null when it is empty, into the Credentials token. The activity then
 * finishes with RESULT_OK and puts the Credentials under the FILTER_VALUE intent key. Touching any
 * view other than an EditText hides the keyboard.
 */
package com.solralio.partnersapp.resource.request_no;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.app.util.AppUtils;

import app.constants.Constants;
import app.model.Credentials;

public class LeadRequestFilterActivity extends BaseActivity implements View.OnClickListener {

    private Credentials credentials;
    private View mainLayout;

    private EditText serviceNoEditText;

    private void initViews() {
        mainLayout = findViewById(R.id.main_layout);
        setupUI(mainLayout);
        findViewById(R.id.btn_search).setOnClickListener(this);
        serviceNoEditText = findViewById(R.id.et_service_no);
    }

    private void applyFilter() {
        // Empty input becomes null so the caller sees no filter instead of an empty token; the
        // text is not trimmed, so spaces alone are kept as a token.
        credentials.setToken(serviceNoEditText.getText().toString().isEmpty() ? null : serviceNoEditText.getText().toString());
        Intent intent = new Intent();
        // The list fragment reads this back with getSerializableExtra, so Credentials must stay
        // Serializable.
        intent.putExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys(), credentials);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_lead_filter_activity);
        initViews();
        // Only creates a Credentials when none exists, so an existing instance is reused.
        if (credentials == null) {
            credentials = new Credentials();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_search) {
            onSearchClicked();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so no filter result is set here.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks the view tree recursively. EditTexts get no listener, so tapping them keeps the
     * keyboard. Returning false lets each touch continue to the view's normal handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(LeadRequestFilterActivity.this);
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private void onSearchClicked() {
        applyFilter();
    }

}
