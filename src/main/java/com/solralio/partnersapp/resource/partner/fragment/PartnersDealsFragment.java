/*
 * Shows a dealer's deals as a paged list with swipe-to-refresh and a multi-select mode, and passes
 * the selected deals to a bulk-accept screen. newInstance packs the dealer id, balances and
 * business type into arguments. createContentView reads them back, and initData wires up the list,
 * adapter, buttons and balance views. loadDeals fetches ten deals at the current offset, and a
 * static flag allows only one request at a time; refreshDeals resets the offset, the selection and
 * the items. Calls to setSelectionMode or refreshTotals redraw the wallet and commission balances,
 * minus the quoted prices and credits of the chosen deals.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealList.request.DealListRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import adapter.DealListAdapter;
import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.remote.api.DealApi;
import apierror.ApiCallback;
import app.constants.Constants;
import listener.CloseListener;
import message.MessageType;
import app.base.list.PagedListAdapter;
import kotlinx.coroutines.Deferred;

public class PartnersDealsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, CloseListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private DealListAdapter dealAdapter;
    private TextView noNetworkView;
    /**
     * Offset of the next page to request. It grows by 10 for each non-empty page and returns to 0
     * on refresh.
     */
    private int offset = 0;
    private int dealerId = 0;
    /**
     * These are static, so every instance shares them, and each createContentView call overwrites
     * them with its own arguments. Selection math always subtracts from these starting values,
     * never from a running total.
     */
    public static double creditBalance, walletBalance;
    /**
     * Starts true, so deals loaded before any cancel or refresh get the select overlay.
     */
    private boolean selectionEnabled = true;
    private LinearLayout multiSelectContainer, balanceContainer;
    private Button submitButton;
    private TextView walletBalanceView, commissionBalanceView;
    /**
     * Static handle to the most recently initialised instance, set in initViews, through which
     * other code can reach onClose.
     */
    public static CloseListener currentListener;
    /**
     * Holds -1 only until createContentView replaces it with the argument value, which defaults to
     * 0.
     */
    private Integer businessType = -1;

    // Advances the paging offset by one page after a page has been loaded
    private void updateRefreshing(boolean isRefreshing) {
        // The step must match setPageSize(10) in loadDeals, or later pages would overlap or skip
        // deals. It is added even when a page returns fewer than ten deals.
        offset += 10;
        // The indicator is set to the opposite of the flag: passing true hides it and passing
        // false shows it.
        swipeRefreshLayout.setRefreshing(!isRefreshing);
    }
    /**
     * userRole is stored under the business-type key and is later compared with seller-type ids.
     * Note that the wallet balance is the second parameter and credit the third, each stored under
     * its own key.
     */
    public static Fragment newInstance(int dealerId, double wallBal, double credBal, int userRole) {
        Fragment fragment = new PartnersDealsFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.IntentKey.DEALER_ID.getIntentKeys(), dealerId);
        args.putDouble(Constants.IntentKey.CREDIT_BALANCE.getIntentKeys(), credBal);
        args.putDouble(Constants.IntentKey.WALLET_BALANCE.getIntentKeys(), wallBal);
        args.putInt(Constants.IntentKey.BUSINESS_TYPE.getIntentKeys(), userRole);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns without doing anything when there is no adapter, nothing is selected, or the
     * fragment is not attached.
     */
    private void launchBulkAccept() {
        if (dealAdapter != null) {
            ArrayList<DealResponse> selectedDeals = dealAdapter.getSelectedDeals();
            if (selectedDeals == null || selectedDeals.isEmpty()) {
                return;
            }

            if (!isAdded()) return;
            Intent intent = new Intent(getActivity(), ChildActivity.class);
            intent.putParcelableArrayListExtra(Constants.IntentKey.DEAL_LIST.getIntentKeys(), selectedDeals);
            intent.putExtra(Constants.IntentKey.DEALER_ID.getIntentKeys(), dealerId);
            intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.DEAL_BULK_ACCEPT.getChildFragmentType());
            ComponentActivity activity = getActivity();
            if (activity != null) {
                // Because the host activity starts the request rather than the fragment, the
                // result for request code 1909 goes to the activity's onActivityResult.
                activity.startActivityForResult(intent, 1909);
            }
        }
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmnet_partner_deals, container, false);
        // Requires the fragment to have been built through newInstance; otherwise getArguments()
        // returns null and the reads below fail.
        Bundle args = getArguments();
        dealerId = args.getInt(Constants.IntentKey.DEALER_ID.getIntentKeys(), 0);
        creditBalance = args.getDouble(Constants.IntentKey.CREDIT_BALANCE.getIntentKeys(), 0.0);
        walletBalance = args.getDouble(Constants.IntentKey.WALLET_BALANCE.getIntentKeys(), 0.0);
        // If the argument is absent this yields 0, not the field's initial -1.
        businessType = args.getInt(Constants.IntentKey.BUSINESS_TYPE.getIntentKeys(), 0);

        return rootView;
    }

    @Override
    public int getTitleResId() {
        return R.string.bulk_deals;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        this.currentListener = this;
        RecyclerView dealListView = (RecyclerView) rootView.findViewById(R.id.dealListView);
        dealListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the full-list notifyDataSetChanged calls in setSelectionMode
        // redraw rows without change animations.
        dealListView.setItemAnimator(null);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeDealContainer);
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue,
                R.color.swipeGreen,
                R.color.swipeRed,
                R.color.swipeYellow);
        DealListRequest request = new DealListRequest();
        request.setPageSize(10);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The adapter is created only while an activity is attached; methods that later call
            // dealAdapter depend on this having happened.
            dealAdapter = new DealListAdapter(activity, accountType, this,businessType );
            ProfileReporter.send(MainApplication.appContext,AnalyticsConstants.EventType.EVENT_OPEN,
                    AnalyticsConstants.AnalyticsScreen.BULK_ASSIGN_DEAL_LIST_SCREEN,
                    AnalyticsConstants.AnalyticsCategory.NONE,"open "+ Constants.DealStatus.OPEN.getValue().toLowerCase() +" screen");

        }
        dealListView.setAdapter(dealAdapter);
        bindRefreshListener();

        multiSelectContainer = (LinearLayout) rootView.findViewById(R.id.multiSelectContainer);
        balanceContainer =  (LinearLayout) rootView.findViewById(R.id.balance_container);
        noNetworkView = (TextView) rootView.findViewById(R.id.noNetworkAvailable);
        submitButton = (Button) rootView.findViewById(R.id.multiSelectSubmitButton);
        submitButton.setOnClickListener(this::onSubmitClicked);
        rootView.findViewById(R.id.multiSelectCancelButton).setOnClickListener(this::onCancelClicked);
        walletBalanceView = (TextView) rootView.findViewById(R.id.tv_wallet_bal);
        commissionBalanceView = (TextView) rootView.findViewById(R.id.tv_comission_bal);
        // Other business types leave the balance row at whatever visibility the layout gives it.
        if(businessType == Constants.SellerType.MANAK_INTERNAL.getId()){
            balanceContainer.setVisibility(View.GONE);
        } else if (businessType == Constants.SellerType.COLLECTOR.getId()){
            balanceContainer.setVisibility(View.VISIBLE);
        }
        // No deal is selected yet, so this shows the full balances and hides the multi-select bar.
        updateBalanceDisplays(walletBalance,creditBalance);
    }

    private void refreshDeals() {
        swipeRefreshLayout.setRefreshing(false);
        offset = 0;
        // This must run before clearItems. setSelectionMode returns early on an empty list, which
        // would leave the selection flags and balance text unreset. -1 is safe here because the
        // index is read only when enabling selection.
        setSelectionMode(false, -1,businessType);
        // This re-enables paging, which an empty page or a load error had ended by reporting no
        // more data.
        dealAdapter.setHasMore(true);
        dealAdapter.clearItems();
        ProfileReporter.send(MainApplication.appContext,AnalyticsConstants.EventType.EVENT_CLICKED,
                AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_LIST,
                AnalyticsConstants.AnalyticsCategory.NONE,"refresh "+ Constants.DealStatus.OPEN.getValue().toLowerCase() +" screen");
    }

    public void loadDeals(final boolean refreshing, final PagedListAdapter.PageCallback<DealResponse> callback) {
        // The flag is static, so it is shared by all instances. A call made while a request is in
        // flight returns without ever invoking the callback.
        if (DealListRequest.singleRequest) return;

        DealListRequest.singleRequest = true;
        // The request captures the offset at call time. onDataLoaded compares it with the live
        // offset; for example, a request for offset 20 that returns after a refresh set the offset
        // to 0 is discarded.
        final DealListRequest request = new DealListRequest();
        request.setOffset(offset);
        request.setPageSize(10);
        new UserModuleService<DealApi, KtBaseCollectionResponse<DealResponse>>(DealApi.class, getContext()).execute(new ApiCallback<DealApi, KtBaseCollectionResponse<DealResponse>>() {
            @Override
            @NonNull
            public String getScenario() {
                return "_deal_list_available";
            }

            @Override
            @NotNull
            public Deferred<Response<KtBaseCollectionResponse<DealResponse>>> getAPIAsync(DealApi api) {
                // The dealer id comes from the fragment arguments, so every page is scoped to that
                // one dealer.
                return api.getDealList(request.getOffset(),
                        request.getPageSize(),
                        dealerId);
            }

            @Override
            protected Activity getHostActivity() {
                return PartnersDealsFragment.this.getActivity();
            }

            @Override
            protected void showLoading() {
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onDataLoaded(@NotNull KtBaseCollectionResponse<DealResponse> response) {
                // A page asked for before a refresh reset the offset no longer belongs to the list;
                // the progress row is bound again so that the page the guard dropped is asked for.
                if (request.getOffset() != offset) {
                    callback.onPageLoaded(null, true);
                    return;
                }
                List<DealResponse> dataList = response.getData();
                // An empty first page (offset 0) shows the no-data message; an empty later page
                // shows the no-more-data message. Both report no items and no further pages.
                if (dataList.size() == 0) {
                    if (request.getOffset() == 0) {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.no_data_available), MessageType.NO_DATA_TOAST_TYPE);
                    } else {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.no_more_data_available), MessageType.NO_DATA_TOAST_TYPE);
                    }

                    callback.onPageLoaded(null, false);
                } else {
                    // The offset advances only for a non-empty page. For example, offset 10 with
                    // seven deals returned becomes 20.
                    updateRefreshing(refreshing);
                    // Deals appended while selection mode is on get the overlay, so they match the
                    // rows already shown.
                    if (selectionEnabled) {
                        for (int i = 0; i < dataList.size(); i++) {
                            DealResponse deal = dataList.get(i);
                            if (deal != null) {
                                deal.setEnableSelectOverlay(selectionEnabled);
                            }
                        }
                    }

                    // Whether more pages exist comes from the response itself, not from the page
                    // size.
                    callback.onPageLoaded(dataList, response.hasMoreData());
                }
            }

            @Override
            protected void onLoadError(@NotNull APIException exception) {
                // On failure the list stops paging; refreshDeals turns paging back on with
                // setHasMore(true).
                callback.onPageLoaded(null, false);
            }

            @Override
            public void onComplete() {
                // Releases the static guard. Until this runs, every later loadDeals call on any
                // instance returns at the guard.
                DealListRequest.singleRequest = false;
            }

        });
    }

    /**
     * Single-balance variant: the commission line always shows the not-available text. The
     * multi-select bar shows only while at least one deal is selected, and the submit label ends
     * with the selection count, for example 3.
     */
    private void updateBalanceDisplay(double wallBal){
        multiSelectContainer.setVisibility(dealAdapter.getSelectedDeals().size() > 0 ? View.VISIBLE : View.GONE);
        walletBalanceView.setText(getString(R.string.wallet_bal) + roundToDecimals(wallBal, 2));
        commissionBalanceView.setText(getString(R.string.commission_bal) + getString(R.string.csh_mkp_na));
        submitButton.setText(getString(R.string.submit_) + dealAdapter.getSelectedDeals().size() + getString(R.string.round_bracket_close));
    }

    /**
     * For collectors the commission line shows the not-available text; for any other type it shows
     * commisBal rounded to two decimals.
     */
    private void updateBalanceDisplays(double wallBal, double commisBal) {
        multiSelectContainer.setVisibility(dealAdapter.getSelectedDeals().size() > 0 ? View.VISIBLE : View.GONE);
        walletBalanceView.setText(getString(R.string.wallet_bal) + roundToDecimals(wallBal, 2));
        if(businessType ==  Constants.SellerType.COLLECTOR.getId()) {
            commissionBalanceView.setText(getString(R.string.commission_bal) + getString(R.string.csh_mkp_na));
        } else
        commissionBalanceView.setText(getString(R.string.commission_bal) + roundToDecimals(commisBal, 2));
        submitButton.setText(getString(R.string.submit_) + dealAdapter.getSelectedDeals().size() + getString(R.string.round_bracket_close));
    }

    /**
     * Scales by 10^c, rounds with Math.round and scales back. For example, 0.125 with c = 2 gives
     * 12.5, then 13, then 0.13. Math.round rounds halves toward positive infinity, so -0.125 gives
     * -12.5, then -12, then -0.12. A negative c throws.
     */
    public static double roundToDecimals(double d, int c) {
        if (c < 0) throw new IllegalArgumentException();
        long temp = (long)Math.pow(10, c);
        return Math.round(d*temp)/(double)temp;
    }
    /**
     * Subtracts the summed quoted prices and credits of all selected deals from the static
     * balances. For example, wallet 500 with selected prices 120 and 80 shows 300.0.
     */
    private void updateSelectionTotals(){
        ArrayList<DealResponse> selectedDeals = dealAdapter.getSelectedDeals();
        if (selectedDeals.size() > 0) {
            double totalPricet = 0;
            double totalCred = 0;
            for (int i = 0; i < selectedDeals.size(); i++) {
                totalPricet += selectedDeals.get(i).getQuotedPrice();
                totalCred += selectedDeals.get(i).getCredits();
            }
            updateBalanceDisplays(walletBalance - totalPricet, creditBalance - totalCred);
        } else {
            submitButton.setText(requireActivity().getString(R.string.csh_mkp_submit));
            // updateBalanceDisplays rewrites the submit label with the selection count, replacing
            // the text set just above.
            updateBalanceDisplays(walletBalance,creditBalance);
        }
    }
    /**
     * Public entry point that recomputes the displayed balances from the adapter's current
     * selection.
     */
    public void refreshTotals(){
        updateSelectionTotals();
    }
    /**
     * The businessType parameter shadows the field. When enabling, requestForDeal must be a valid
     * index into the adapter items, or get throws.
     */
    public void setSelectionMode(boolean selectionEnabled, int requestForDeal, int businessType) {
        this.selectionEnabled = selectionEnabled;
        List<DealResponse> itemList = dealAdapter.getItems();
        // With no items, the flag is still stored, but overlays and balance text are left
        // untouched.
        if (itemList == null || itemList.isEmpty()) return;
        for (int i = 0; i < itemList.size(); i++) {
            DealResponse deal = itemList.get(i);
            if (deal != null) {
                deal.setEnableSelectOverlay(this.selectionEnabled);
                // Leaving selection mode also clears every deal's selected state, so the selection
                // is empty afterwards.
                if (!selectionEnabled) {
                    deal.setSelected(this.selectionEnabled);
                }

            }
        }
        dealAdapter.notifyDataSetChanged();
        if (selectionEnabled) {
            // Only the deal at requestForDeal is subtracted, whatever else is selected. For
            // example, wallet 500 and credit 40 with a deal priced 120 carrying 5 credits shows
            // 380.0 and 35.0.
            updateBalanceDisplays(walletBalance - dealAdapter.getItems().get(requestForDeal).getQuotedPrice(), creditBalance - dealAdapter.getItems().get(requestForDeal).getCredits());
        } else {
            updateBalanceDisplays(walletBalance,creditBalance);
        }

        // This block runs after the one above and overwrites its text. For internal sellers the
        // commission line ends up showing the not-available text.
        if (businessType == Constants.SellerType.MANAK_INTERNAL.getId()){
            if(selectionEnabled) {
                updateBalanceDisplay(walletBalance - dealAdapter.getItems().get(requestForDeal).getQuotedPrice());
            } else {
                updateBalanceDisplay(walletBalance);
            }
        } else {
            if (selectionEnabled) {
                updateBalanceDisplays(walletBalance - dealAdapter.getItems().get(requestForDeal).getQuotedPrice(), creditBalance - dealAdapter.getItems().get(requestForDeal).getCredits());
            } else {
                updateBalanceDisplays(walletBalance, creditBalance);
            }
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a spinner that a swipe may have left running.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onRefresh() {
        // A Handler created without a Looper binds to the current thread's looper, so refreshDeals
        // runs after the swipe callback returns, on that same thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshDeals();
            }
        });

    }

    @Override
    public void onClose() {
            // Finishes the host activity, if one is attached.
            if(getActivity() != null) {
                getActivity().finish();
            }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onCancelClicked(View v) {
        // -1 is ignored because the index is read only when enabling selection.
        setSelectionMode(false, -1,businessType);
    }

    private void onSubmitClicked(View v) {
        launchBulkAccept();
    }

    private void bindRefreshListener() {
        // Registers this fragment so that a swipe gesture calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }
}
