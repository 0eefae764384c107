/*
 * Shows a paged list of partners with swipe-to-refresh, a filter screen, a floating add button and
 * a banner that appears while the device has no connectivity. The layout is inflated in
 * createContentView and wired in initData, and partner pages are fetched through loadPartners,
 * which calls requestPartners with the current offset and name filter and passes each result to a
 * PagedBaseAdapter.PageLoadCallback. Fragment state shared across calls is the offset (advanced by
 * 10 per non-empty page), the filter, the loadingMore flag and the skipNextRefresh flag. A static
 * flag on PartnerListRequest allows only one list request in flight at a time, and loadPartners
 * clears it when the request completes. Results from the create, edit and filter screens come back
 * through onActivityResult, which reloads the list.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.partner.PartnerInfoRequest;
import com.solralio.partnersapp.resource.partner.activity.PartnerFilterActivity;
import com.solralio.partnersapp.resource.partner.activity.PartnerLeadsActivity;
import com.solralio.partnersapp.resource.partner.model.PartnerInfoResponse;
import com.solralio.partnersapp.resource.partner.request.PartnerListRequest;
import com.solralio.partnersapp.resource.partner.response.PartnerResponse;

import in.solralio.api.kotlin.exception.APIException;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import app.remote.api.PartnerApi;

import kotlinx.coroutines.Deferred;

import app.constants.Constants;

import fab.FloatingActionButton;

import model.FilterModel;


import message.MessageType;

import app.adapter.PagedBaseAdapter;

import partnerlist.PartnerAdapter;

import retrofit2.Response;

import apierror.ApiCallback;

public class PartnerListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private PartnerAdapter adapter;
    private FloatingActionButton fab;
    /**
     * Legacy connectivity broadcast action. It is registered in onResume and unregistered in
     * onPause, so the banner only updates while the fragment is resumed.
     */
    protected final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    protected final ConnectionDetector connectionReceiver =  new ConnectionDetector();
    private boolean loadingMore;
    /**
     * Start index of the next page to request. It is reset to 0 on every reload and advanced in
     * onPageLoaded.
     */
    private int offset = 0;
    /**
     * Item count recorded the last time onScroll saw the list bottom while more data was
     * available.
     */
    private int lastItemCount;
    /**
     * Current filter. Null means no name filter, and onRefresh, supportsRefresh and
     * createContentView all clear it.
     */
    private FilterModel filterValue = new FilterModel();
    /**
     * When true, onRefresh performs a full reset. onActivityResult sets it to false after a filter
     * is applied, so the next onRefresh (for example the one onResume triggers) is consumed
     * without wiping that filter, and the flag is then set back to true.
     */
    private boolean skipNextRefresh = true;
    private TextView noNetworkView;

    /**
     * Runs only for non-empty pages. The step of 10 matches the page size in requestPartners, so
     * after the first page (offset 0) the next request asks for offset 10.
     */
    private void onPageLoaded() {
        offset += 10;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    private void setUpFab() {
        FragmentActivity activity = getActivity();
        // Settings decide whether the button is enabled. The button is built only when the
        // fragment has an activity.
        AppSettings appSettings = AppSettings.Companion.getInstance(getActivity());
        if (activity != null) {
            fab = new FloatingActionButton.FabBuilder(activity)
                    .setDrawable(getResources().getDrawable(R.drawable.ic_action_add))
                    .setColor(Color.GREEN)
                    .setGravity(Gravity.BOTTOM | Gravity.END)
                    .setMargins(0, 0, 16, 0)
                    .build();
            fab.setEnabled(appSettings.isPartnerCreationEnabled());
        }
        // Accounts matching the senior-manager role never see the add button. The role name is
        // compared without regard to case.
        if (accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.SR_MANAGER_TYPE.getAccountName())) {
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(this::onAddPartnerClick);
    }

    private void setUpListView() {
        listView = rootView.findViewById(R.id.partnerListView);
        listView.setDivider(null);
        refreshLayout = rootView.findViewById(R.id.swipeContainer);
        refreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);
        PartnerListRequest request = new PartnerListRequest();
        request.setPageSize(10);

        // sets up the adapter
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The adapter receives this fragment, and the fragment is its only source of pages
            // through loadPartners.
            adapter = new PartnerAdapter(activity, this);
            listView.setAdapter(adapter);
        }

        bindListeners();
    }

    /**
     * Logs a click event, then opens the child activity on the partner-create fragment. The host
     * activity starts it, so the result returns with the CREATE_PARTNER code.
     */
    private void onAddPartnerClick(View view) {
        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_PARTNER, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.instance.getString(R.string.label_new_partner_button_clicked));
        Intent intent = new Intent(MainApplication.instance,
                ChildActivity.class);
        intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.PARTNER_CREATE_FRAGMENT.getChildFragmentType());
        getActivity().startActivityForResult(intent, Constants.RequestCode.CREATE_PARTNER.getRequestCode());
    }

    private void openFilter() {
        Intent intent = new Intent(getActivity(), PartnerFilterActivity.class);
        // Passes the current filter so the filter screen can start from it. With no filter the
        // extra is omitted.
        if (filterValue != null) {
            intent.putExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys(), filterValue);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, Constants.RequestCode.REQUEST_FILTER_PARTNER.getRequestCode());
        }
    }

    /**
     * Fetches one page of 10 partners starting at offset, filtered by name when filterValue is not
     * null, and forwards the service callbacks to callback when it is not null.
     */
    private void requestPartners(int offset, final app.callback.ApiCallback<PartnerResponse> callback, FilterModel filterValue) {

        // If another list request is still in flight, this call returns at once, and callback
        // receives nothing at all, not even onComplete.
        if (PartnerListRequest.singleRequest) return;
        PartnerListRequest.singleRequest = true;

        final PartnerListRequest request = new PartnerListRequest();
        request.setOffset(offset);
        request.setPageSize(10);
        if (filterValue != null) {
            request.setPartnerName(filterValue.getText());
        }

        new UserModuleService<PartnerApi, KtBaseCollectionResponse<PartnerResponse>>(PartnerApi.class,
                getActivity()).execute(new ApiCallback<PartnerApi, KtBaseCollectionResponse<PartnerResponse>>() {
            @NotNull
            @Override
            public Deferred<Response<KtBaseCollectionResponse<PartnerResponse>>> getAPIAsync(PartnerApi partnerApi) {

                // The values are read from the request built above, so later changes to the offset
                // field do not affect this call.
                return partnerApi.listPartners(request.getOffset(), request.getPageSize(), request.getPartnerName());
            }

            @Override
            protected void onError(@NotNull APIException e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {
                if (callback != null) callback.onComplete();
            }

            @Override
            protected void onSuccess(@NotNull KtBaseCollectionResponse<PartnerResponse> response) {
                if (callback != null) callback.onSuccess(response);
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PartnerListFragment.this.getActivity();
            }

            @Override
            protected void onBalanceLow() {
                // balanceLowView is inherited, and this handler only reveals it.
                balanceLowView.setVisibility(View.VISIBLE);
            }

            @Override
            public String getScenario() {
                return "partner_list";
            }
        });
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean supportsRefresh() {
        // Clearing the filter here takes effect even when onRefresh only consumes the skip flag.
        filterValue = null;
        onRefresh();
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUpListView();
        setUpFab();
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resets the static in-flight flag each time the view is rebuilt, so a request left
        // unfinished by an earlier view cannot block loading.
        PartnerListRequest.singleRequest = false;
        filterValue = null;
        rootView = inflater.inflate(R.layout.fragment_partners, container, false);
        setUpNoNetworkView();
        return rootView;
    }


    /**
     * Loads the full partner record first and then opens the create fragment in edit mode with
     * that record as serialized data. The progress indicator shown here is hidden in onComplete.
     */
    public void openPartnerEdit(int partnerId) {
        final PartnerInfoRequest request = new PartnerInfoRequest();
        request.setPartnerId(partnerId);
        KtBaseAuthService service = new UserModuleService<PartnerApi, PartnerInfoResponse>(PartnerApi.class, getActivity());
        showProgress();
        service.execute(new ApiCallback<PartnerApi, PartnerInfoResponse>() {
            @Override
            protected void onSuccess(@NotNull PartnerInfoResponse s) {
                Intent intent = new Intent(MainApplication.instance, ChildActivity.class);
                intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.PARTNER_CREATE_FRAGMENT.getChildFragmentType());
                intent.putExtra(Constants.IntentKey.PARTNER_EDIT_MODE.getIntentKeys(), true);
                intent.putExtra(Constants.IntentKey.DATA.getIntentKeys(), (Serializable) s);
                FragmentActivity activity = PartnerListFragment.this.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, Constants.RequestCode.UPDATE_PARTNER.getRequestCode());
                }
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PartnerListFragment.this.getActivity();
            }

            @Override
            protected void onError(@NotNull APIException e) {

            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @NotNull
            @Override
            public Deferred<Response<PartnerInfoResponse>> getAPIAsync(PartnerApi partnerApi) {
                return partnerApi.getPartnerInfo(request);
            }
        });
    }

    protected void openPartnerDetail(int partnerId) {
        // startActivity from a fragment that is not attached to an activity throws
        // IllegalStateException, so detached calls are ignored.
        if (!isAdded()) return;
        final Intent intent = new Intent(getActivity(), ChildActivity.class);
        intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.PARTNER_DETAIL_FRAGMENT.getChildFragmentType());
        intent.putExtra(Constants.IntentKey.PARTNER_ID.getIntentKeys(), partnerId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted filter resets paging and reloads immediately. Setting skipNextRefresh to
        // false stops the following onRefresh from clearing the new filter.
        if (requestCode == Constants.RequestCode.REQUEST_FILTER_PARTNER.getRequestCode() && resultCode == Activity.RESULT_OK && data != null) {
            skipNextRefresh = false;
            filterValue = (FilterModel) data.getSerializableExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys());
            offset = 0;
            adapter.setHasMoreData(true);

            adapter.reload();
        }
        // By precedence this reads "create, or (update and OK)". A return from the create screen
        // refreshes whatever its result code, while an update refreshes only on RESULT_OK.
        if ((requestCode == Constants.RequestCode.CREATE_PARTNER.getRequestCode()) ||
                (requestCode == Constants.RequestCode.UPDATE_PARTNER.getRequestCode() && resultCode == Activity.RESULT_OK)) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Records a screen-open analytics event once per fragment creation.
        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_PARTNER, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.instance.getString(R.string.label_partner_list_open));
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        // Hides the floating button so it does not stay on the activity after the fragment leaves.
        fab.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppSettings.Companion.getInstance(parent.getContext());
        // Senior-manager accounts cannot open partner details from the list.
        if (accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.SR_MANAGER_TYPE.getAccountName())) {
            return;
        }
        try {
            if (adapter == null)
                return;

            // The cast and lookup sit inside the try, so a bad position or an unexpected item type
            // is logged instead of crashing the click.
            PartnerResponse partnerResponse = (PartnerResponse) adapter.getItem(position);
            if (partnerResponse != null) {
                openPartnerDetail(partnerResponse.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_filter:
                openFilter();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it keeps onPause safe when registration in onResume failed.
        try {
            Activity activity = getActivity();
            if (activity != null)
                activity.unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {

        // A full reset clears the filter, goes back to offset 0, marks that more data exists and
        // reloads the adapter. Otherwise a single pending skip is consumed.
        if (skipNextRefresh) {
            filterValue = null;
            offset = 0;
            adapter.setHasMoreData(true);
            adapter.reload();
        } else {
            skipNextRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Activity activity = getActivity();
            if (activity != null)
                activity.registerReceiver(connectionReceiver, connectivityFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every resume reloads the list unless a filter result has just set up a skip.
        onRefresh();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Enable or disable the Swipe refresher
        boolean enable = true;
        // Swipe-to-refresh is allowed only when the first item is visible and its top edge sits at
        // the top of the list, or when the list has no children. This keeps a downward swipe in
        // mid-list for scrolling.
        if (listView != null && listView.getChildCount() > 0) {
            boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
            boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        refreshLayout.setEnabled(enable);


        // Bottom reached: for example first 5 + visible 5 == total 10. The flag is set only if no
        // load is marked and the adapter reports more data. loadingMore is cleared again in
        // onPageLoaded or on error.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
            if (!loadingMore && adapter.hasMoreData()) {
                loadingMore = true;
                if (firstVisibleItem + visibleItemCount == totalItemCount && lastItemCount != firstVisibleItem + visibleItemCount) {
                    lastItemCount = firstVisibleItem + visibleItemCount;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.invalidate();
    }

    protected class ConnectionDetector extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as connected, so the banner is hidden.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    private void setUpNoNetworkView() {
        // Looked up once per inflated view. The connectivity receiver depends on this field being
        // set.
        noNetworkView = rootView.findViewById(R.id.noNetworkAvailable);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_partners;
    }

    /**
     * businessType is an Integer, so Java chooses the Serializable overload of putExtra, and a
     * null value is passed as-is instead of being unboxed.
     */
    public void openPartnerLeads(int partnerId, double creditBalance, double walletBalance, Integer businessType) {
        startActivity(
                new Intent(getActivity(), PartnerLeadsActivity.class)
                        .putExtra(Constants.IntentKey.PARTNER_ID.getIntentKeys(), partnerId)
                        .putExtra(Constants.IntentKey.CREDIT_BALANCE.getIntentKeys(), creditBalance)
                        .putExtra(Constants.IntentKey.WALLET_BALANCE.getIntentKeys(), walletBalance)
                        .putExtra(Constants.IntentKey.BUSINESS_TYPE.getIntentKeys(), businessType)
        );
    }


    /**
     * Bridges the adapter's page callback to requestPartners, always passing the current offset
     * and filter.
     */
    public void loadPartners(final PagedBaseAdapter.PageLoadCallback<PartnerResponse> callback) {
        requestPartners(offset, new app.callback.ApiCallback<PartnerResponse>() {

            @Override
            public void onError(APIException me) {
                // On failure the offset stays unchanged, so the same page is requested again next
                // time, and the adapter is told there is no more data.
                loadingMore = false;
                refreshLayout.setRefreshing(false);
                callback.onPageLoaded(null, false);

            }

            @Override
            public void onSuccess(KtBaseCollectionResponse<PartnerResponse> response) {
                // An empty page at offset 0 shows a no-data message, and at a later offset a
                // no-more-data message. Either way the offset is not advanced and paging stops.
                if (response.getData().size() == 0) {
                    if (offset == 0) {
                        AppUtils.showMessageText(getActivity(),
                                requireActivity().getString(R.string.no_data_available), MessageType.NO_DATA_TOAST_TYPE);
                    } else {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.no_more_data_available), MessageType.NO_DATA_TOAST_TYPE);
                    }
                    callback.onPageLoaded(null, false);
                    return;
                }
                onPageLoaded();
                // Advance the offset before handing over the rows, so the next load asks for the
                // following page.
                callback.onPageLoaded(response.getData(), response.hasMoreData());
            }

            @Override
            public void onComplete() {
                // Releases the single-request guard. Without this reset every later
                // requestPartners call would return early.
                PartnerListRequest.singleRequest = false;
                refreshLayout.setRefreshing(false);
            }
        }, filterValue);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.partner_main, menu);
    }

}
