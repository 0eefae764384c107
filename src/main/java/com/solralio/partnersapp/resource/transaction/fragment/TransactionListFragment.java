/*
 * Shows a paged list of transactions for one screen type and, for dealer accounts, their credit
 * and wallet balances. createContentView reads the screen type from the arguments, and initData
 * binds the views and builds the list adapter for that type. loadTransactions fetches ten items at
 * a time through navHost, using pageOffset and the current filter. A swipe refresh or a new filter
 * resets pageOffset to zero and empties the adapter. A connectivity receiver is registered in
 * onResume and removed in onPause, and it toggles a "no network" label.
 */
package com.solralio.partnersapp.resource.transaction.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.BalanceResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.transaction.dialog.TransactionFilterDialog;
import com.solralio.partnersapp.resource.transaction.request.TransactionRequest;

import kotlinx.coroutines.Deferred;
import apierror.ApiCallback;
import app.constants.Constants;
import filter.FilterListener;
import in.solralio.api.kotlin.exception.APIException;
import app.base.list.PagedListAdapter;
import ui.FragmentTransactions;
import app.remote.api.UserApi;
import model.SearchFilter;
import service.DiscountService;
import app.transaction.ui.TransactionListAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class TransactionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    private Button addPaymentButton;
    private TextView balanceText;
    private TextView walletBalanceText;
    private TextView emptyListText;
    private LinearLayout balanceContainer;

    /**
     * Filter sent with every page request; null after a swipe refresh until the filter dialog sets
     * a new one.
     */
    private SearchFilter transactionFilter;
    /**
     * Offset of the next page to request; starts at 0 and grows by 10 after each non-empty page.
     */
    private int pageOffset;

    /**
     * Screen type taken from the fragment arguments; it picks the adapter mode, the data fetched
     * and whether the options menu is shown.
     */
    private Constants.ScreenType transactionAction;
    private SwipeRefreshLayout refreshLayout;

    //No Internet Connection listener
    private TextView noNetworkText;
    /**
     * Matches connectivity-change broadcasts and is paired with connectionDetector in onResume.
     */
    protected final IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();
    private TransactionListAdapter listAdapter;

    /**
     * Steps by 10 because loadTransactions asks for pages of 10. For example, after the first
     * non-empty page the offset goes from 0 to 10, so the next request starts at item 10. The
     * refresh indicator is switched on unless the load came from a search.
     */
    private void advanceOffset(boolean fromSearch) {
        pageOffset += 10;
        refreshLayout.setRefreshing(!fromSearch);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        addPaymentButton.setOnClickListener(this);

    }

    /**
     * Reads the inherited account type. A null type returns at once, and only DEALER_TYPE fetches
     * the balance, so other roles never see the balance views filled.
     */
    private void loadBalanceIfDealer() {
        Constants.UserRole accountType = this.accountType;
        if (accountType == null) {
            return;
        }
        switch (accountType) {

            case DEALER_TYPE:
                loadBalance();
                break;

        }
    }


    /**
     * Runs the balance call asynchronously; the callback methods update the views.
     */
    private void loadBalance() {
        new UserModuleService<UserApi, BalanceResponse>(UserApi.class, getActivity()).execute(new ApiCallback<UserApi, BalanceResponse>() {
            @Nullable
            @Override
            protected Activity getHostActivity() {
                return getActivity();
            }

            // Reveals the inherited low-balance view; nothing here hides it again.
            @Override
            protected void onBalanceLow() {
                balanceLowView.setVisibility(View.VISIBLE);
            }

            @NotNull
            @Override
            public Deferred<Response<BalanceResponse>> getAPIAsync(UserApi api) {
                return api.getBalance();
            }

            // Failures are ignored, so the balance container keeps whatever state it had before.
            @Override
            protected void onError(@NotNull APIException exception) {

            }

            @Override
            protected void onSuccess(@NotNull BalanceResponse response) {
                showBalance(response);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Makes the balance container visible and writes both values as plain String.valueOf text,
     * with no currency formatting.
     */
    private void showBalance(BalanceResponse response) {
        balanceContainer.setVisibility(View.VISIBLE);
        balanceText.setText(String.valueOf(response.getCreditValue()));
        walletBalanceText.setText(String.valueOf(response.getWalletValue()));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on createContentView having already set rootView and transactionAction.
        noNetworkText = (TextView) rootView.findViewById(R.id.noNetworkAvailable);
        RecyclerView transactionListView = (RecyclerView) rootView.findViewById(R.id.transactionListView);
        transactionListView.setLayoutManager(new LinearLayoutManager(getContext()));

        balanceText = (TextView) rootView.findViewById(R.id.tFragmentLeftBalanceText);
        walletBalanceText = (TextView) rootView.findViewById(R.id.tFragmentLeftWalletBalanceText);
        emptyListText = (TextView) rootView.findViewById(R.id.noListAvailable);
        balanceContainer = rootView.findViewById(R.id.tFragmentLeftBalanceTextContainer);

        addPaymentButton = (Button) rootView.findViewById(R.id.btn_add_payment);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.transaction_list_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.swipeBlue,
                R.color.swipeGreen,
                R.color.swipeRed,
                R.color.swipeYellow);
        // The adapter is created only while attached to an activity. onRefresh and the filter
        // listener use listAdapter.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            transactionListView.setAdapter(listAdapter = new TransactionListAdapter<>(fragmentActivity, this, transactionAction));
        }

        setListeners();

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageOffset = 0;
        Bundle bundle = getArguments();

        // A missing argument bundle passes null to searchById. The resulting value is dereferenced
        // two lines below.
        transactionAction = Constants.ScreenType.searchById(bundle != null ? bundle.getString(Constants.IntentKey.TRANSACTION_ACTION.getIntentKeys()) : null);
        rootView = inflater.inflate(R.layout.fragment_transaction_list, container, false);
        View addPaymentContainer = rootView.findViewById(R.id.addPaymentContainer);
        addPaymentContainer.setVisibility(View.GONE);
        // reset the request flag for this screen
        TransactionRequest.requestMap.put(transactionAction.getId(), false);
        return rootView;
    }

    /**
     * Fetches one page of 10 items from pageOffset with the current filter, and refreshes the
     * dealer balance first on every call. If navHost is null, no request is made and callback is
     * never called. An empty page reports (null, false). If it was the first page (offset 0), it
     * also shows the empty-list text. A non-empty page advances the offset before handing the
     * items and the server's hasMoreData flag to the callback. An error stops the refresh
     * indicator and reports no more data.
     */
    public <T extends KtBaseApiResponse> void loadTransactions(boolean isFromSearch, PagedListAdapter.PageCallback<T> callback) {
        loadBalanceIfDealer();
        if (navHost != null) {
            this.navHost.getTransactions(transactionAction, 10
                    , pageOffset, new app.callback.ApiCallback<T>() {
                        @Override
                        public void onSuccess(KtBaseCollectionResponse<T> response) {
                            if (response.getData().size() == 0) {
                                if (pageOffset == 0) {
                                    refreshLayout.setRefreshing(!isFromSearch);
                                    emptyListText.setVisibility(View.VISIBLE);
                                }
                                callback.onPageLoaded(null, false);
                            } else {
                                emptyListText.setVisibility(View.GONE);
                                advanceOffset(isFromSearch);
                                callback.onPageLoaded(response.getData(), response.hasMoreData());
                            }
                        }

                        @Override
                        public void onError(APIException exception) {
                            refreshLayout.setRefreshing(false);
                            callback.onPageLoaded(null, false);
                        }
                    }, this.transactionFilter);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens ChildActivity and tells it through an extra to host the add-payment fragment.
        if (v.getId() == R.id.btn_add_payment) {
            Intent intent = new Intent(MainApplication.getAppContext(), ChildActivity.class);
            intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()
                    , Constants.ChildFragmentType.ADD_PAYMENT_FRAGMENT.getChildFragmentType());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the fragment's onCreateOptionsMenu is called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Each listed screen type inflates the same menu and keeps it in optionsMenu for badge
        // updates. Any other type gets no menu, and so no filter action.
        switch (this.transactionAction) {

            case COMMISSION_TRANSACTION_LIST:
            case WALLET_TRANSACTION_LIST:
                inflater.inflate(R.menu.main, menu);
                this.optionsMenu = menu;
                updateNotificationBadge();
                break;
            case DEALER_CREDIT_INFO:
                inflater.inflate(R.menu.main, menu);
                this.optionsMenu = menu;
                updateNotificationBadge();
                break;
            case CREDIT_INFO:
                inflater.inflate(R.menu.main, menu);
                this.optionsMenu = menu;
                updateNotificationBadge();
                break;
            case PENDING_APPROVAL:
                inflater.inflate(R.menu.main, menu);
                this.optionsMenu = menu;
                updateNotificationBadge();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the filter dialog; the item is consumed even when no activity is attached.
        if (item.getItemId() == R.id.action_filter) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                final TransactionFilterDialog filterDialog = new TransactionFilterDialog();
                filterDialog.setListener(new FilterListener() {
                    @Override
                    public void onFilterSelected(SearchFilter filter) {
                        // Stores the chosen filter and resets the paging state (offset 0, hasMore
                        // true, items cleared), so the next page loaded starts again at the first
                        // item with this filter.
                        transactionFilter = filter;
                        emptyListText.setVisibility(View.GONE);
                        TransactionListFragment.this.pageOffset = 0;
                        listAdapter.setHasMore(true);
                        listAdapter.clearItems();
                        filterDialog.dismissAllowingStateLoss();
                    }
                });
                FragmentTransactions.addFragmentWithTag(activity.getSupportFragmentManager(), filterDialog, "transaction_dialog_filter");
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws IllegalArgumentException; the
        // catch keeps that from crashing onPause.
        try {
            final FragmentActivity activity = getActivity();

            if (activity != null) {
                activity.unregisterReceiver(connectionDetector);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the indicator and the empty text, resets paging to offset 0 and empties the adapter.
     * Unlike choosing a filter, it also drops the current filter.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        emptyListText.setVisibility(View.GONE);

        this.pageOffset = 0;
        listAdapter.setHasMore(true);
        listAdapter.clearItems();
        this.transactionFilter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            final FragmentActivity activity = getActivity();

            if (activity != null) {
                // Registered on each resume and removed in onPause, so the label updates only
                // while the screen is in the foreground.
                activity.registerReceiver(connectionDetector, connectivityFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_transaction;
    }

    @Override
    public DiscountService getNavHost() {
        return this.navHost;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Shows the no-network label when the broadcast's EXTRA_NO_CONNECTIVITY flag is true, and
     * hides it otherwise; a missing flag counts as connected.
     */
    protected class ConnectionDetector extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                noNetworkText.setVisibility(View.VISIBLE);
            } else {
                noNetworkText.setVisibility(View.GONE);
            }
        }
    }
}
