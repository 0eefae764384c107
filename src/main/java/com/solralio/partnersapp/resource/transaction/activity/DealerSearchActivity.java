/*
 * Shows the dealers fetched once through DealerApi.getDealerTransactions and narrows the list by
 * the text in the search box. setupContentView creates the views, the adapter and the text watcher
 * before loadDealers runs, so the adapter exists when the response arrives. The adapter's filter
 * runs with the current text both on each edit and when the data lands, so text typed during the
 * load still applies. Tapping a dealer returns it as a Parcelable extra under "key_item_detail"
 * with RESULT_OK and closes the screen.
 */
package com.solralio.partnersapp.resource.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.DealerListResponse;

import org.jetbrains.annotations.NotNull;

import apierror.ApiCallback;
import app.remote.api.DealerApi;
import app.transaction.ui.DealerSearchAdapter;
import app.transaction.ui.DealerViewHolder;
import kotlinx.coroutines.Deferred;
import retrofit2.Response;

/**
 * Lists the dealers a payment or discount can be booked for, filtered by the name typed; the
 * dealer tapped goes back to the caller under "key_item_detail".
 */
public class DealerSearchActivity extends BaseActivity implements DealerViewHolder.OnDealerClickListener, TextWatcher {

    private DealerSearchAdapter dealerAdapter;
    private EditText searchInput;

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_dealer_search);
        setTitle(R.string.text_select_dealer);
        searchInput = findViewById(R.id.et_search);
        RecyclerView dealerList = findViewById(R.id.dealer_list);
        dealerList.setLayoutManager(new LinearLayoutManager(this));
        dealerAdapter = new DealerSearchAdapter(this, this);
        dealerList.setAdapter(dealerAdapter);
        // Registered only after dealerAdapter is assigned, because afterTextChanged calls into the
        // adapter.
        searchInput.addTextChangedListener(this);
        loadDealers();
    }

    private void loadDealers() {
        // The progress dialog is hidden again in onComplete.
        showProgressDialog();
        new UserModuleService<DealerApi, KtBaseCollectionResponse<DealerListResponse>>(DealerApi.class, this).execute(new ApiCallback<DealerApi, KtBaseCollectionResponse<DealerListResponse>>() {
            @NotNull
            @Override
            public Deferred<Response<KtBaseCollectionResponse<DealerListResponse>>> getAPIAsync(DealerApi api) {
                return api.getDealerTransactions();
            }

            @Override
            protected void onSuccess(@NotNull KtBaseCollectionResponse<DealerListResponse> response) {
                dealerAdapter.setDealers(response.getData());
                // Reapplies the filter with whatever was typed while the list was loading, so the
                // new data shows only matching dealers.
                dealerAdapter.getFilter().filter(searchInput.getText());
            }

            @Override
            protected Activity getHostActivity() {
                return DealerSearchActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onDealerSelected(DealerListResponse dealer) {
        Intent result = new Intent();
        // The cast selects the putExtra(String, Parcelable) overload; a DealerListResponse that is
        // not Parcelable at run time would throw ClassCastException here.
        result.putExtra("key_item_detail", (Parcelable) dealer);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dealerAdapter.getFilter().filter(s);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, which finishes without calling setResult, so the caller
        // gets RESULT_CANCELED and no dealer.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
