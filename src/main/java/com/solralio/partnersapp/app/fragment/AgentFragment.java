/*
 * Shows a paged list of agents with pull-to-refresh, a floating add button and delete with
 * confirmation. Pages of ten are fetched by loadAgents and handed to the adapter through a
 * PageCallback, while the offset field tracks where the next page starts. A static in-flight flag
 * on AgentListRequest stops page loads from overlapping. The loadGeneration counter lets onRefresh
 * invalidate requests already sent, so their results are dropped. Adding, editing and deleting an
 * agent all end in onRefresh, which resets paging and empties the adapter. A connectivity
 * receiver, registered between onResume and onPause, shows or hides a no-network banner.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.AgentListRequest;
import com.solralio.partnersapp.app.api.request.DeleteAgentRequest;
import com.solralio.partnersapp.app.api.response.AgentResponse;
import com.solralio.partnersapp.app.util.AppUtils;

import app.adapter.AgentAdapter;
import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import apierror.ApiCallback;
import app.constants.Constants;
import listeners.AgentActionListener;
import message.MessageType;
import app.base.list.PagedListAdapter;
import app.remote.api.AssignAgentService;
import app.remote.api.UserApi;
import kotlinx.coroutines.Deferred;
import fab.FloatingActionButton;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class AgentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AgentActionListener {

    /**
     * Matches the connectivity-change broadcast that ConnectionDetector handles; it is used when
     * the receiver is registered in onResume.
     */
    protected final IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();
    private Context context;
    private TextView noNetworkText;
    /**
     * Start index of the next page to request; it moves by ten after each non-empty page and goes
     * back to zero on refresh.
     */
    private int offset;
    /**
     * Bumped by every onRefresh. Each load captures the value when it is sent, and callbacks whose
     * captured value no longer matches return at once. This stops a page requested before a
     * refresh from being applied to the cleared list or clearing the in-flight flag of a newer
     * request.
     */
    private int loadGeneration;
    private FloatingActionButton addButton;
    AgentAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public int getTitleResId() {
        return R.string.title_agents;
    }

    /**
     * Called only after a non-empty page arrives, so an empty or failed response leaves the offset
     * where it was. The step of ten must match the page size set in loadAgents; e.g. after the
     * first page the offset goes from 0 to 10, and the next request asks for items from 10. The
     * spinner is turned on for non-single loads and off for single ones.
     */
    private void advanceOffset(boolean isSingle) {
        offset += 10;
        refreshLayout.setRefreshing(!isSingle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_agent, container, false);
        // The screen-open analytics event is sent each time the view is created, not once per
        // fragment instance.
        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_OPEN,
                AnalyticsConstants.AnalyticsScreen.SCREEN_AGENT, AnalyticsConstants.AnalyticsCategory.NONE,
                MainApplication.instance.getString(R.string.label_agent_list_screen_open));
        return rootView;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupAddButton();
        // The in-flight flag is static, so it outlives this fragment; clearing it here keeps a
        // request left unfinished by an earlier instance from blocking the first page load.
        AgentListRequest.singleRequest = false;
        noNetworkText = (TextView) rootView.findViewById(R.id.noNetworkAvailable);
        offset = 0;
        RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.agentListView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeAgentContainer);
        refreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.green, R.color.red, R.color.yellow);
        refreshLayout.setOnRefreshListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The adapter is created only while an activity is present; without one the list gets
            // no adapter and the adapter field stays null.
            listView.setAdapter(adapter = new AgentAdapter(activity, this, this));
        }
    }

    /**
     * Requests one page at the current offset and reports it to the callback. A non-empty page
     * comes with the server's has-more flag, while an empty page or a failed call gives null and
     * false, which ends paging. Returns without calling the callback while a load is already in
     * flight.
     */
    public void loadAgents(final boolean isSingle, final PagedListAdapter.PageCallback<AgentResponse> callback) {
        if (AgentListRequest.singleRequest) {
            return;
        }
        // Set before the call goes out; it is cleared in onComplete or by onRefresh.
        AgentListRequest.singleRequest = true;

        // Captured now so the callbacks below can tell whether a refresh happened while the
        // request was out.
        final int generation = loadGeneration;
        final AgentListRequest request = new AgentListRequest();
        request.setOffset(offset);
        request.setPageSize(10);

        new UserModuleService<AssignAgentService, KtBaseCollectionResponse<AgentResponse>>(AssignAgentService.class, getActivity())
                .execute(new ApiCallback<AssignAgentService, KtBaseCollectionResponse<AgentResponse>>() {
                    @Override
                    public void onComplete() {
                        // Clears the in-flight guard on every outcome, success or error, unless a
                        // refresh has since replaced this request. If this were skipped, every
                        // later page load would return early at the guard.
                        if (generation != loadGeneration) return;
                        AgentListRequest.singleRequest = false;
                        refreshLayout.setRefreshing(false);
                    }

                    @NotNull
                    @Override
                    public Deferred<Response<KtBaseCollectionResponse<AgentResponse>>> getAPIAsync(AssignAgentService service) {
                        return service.getAgents(request.getOffset(), request.getPageSize());
                    }

                    @Override
                    protected void onSuccess(@NotNull KtBaseCollectionResponse<AgentResponse> response) {
                        if (generation != loadGeneration) return;
                        // An empty first page (offset 0) means there are no agents at all, while
                        // an empty later page means the list has been read to its end, so the two
                        // cases get different messages.
                        if (response.getData().size() == 0) {
                            if (request.getOffset() == 0) {
                                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.no_data_available),
                                        MessageType.NO_DATA_TOAST_TYPE);
                            } else {
                                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.no_more_data_available),
                                        MessageType.NO_DATA_TOAST_TYPE);
                            }
                            callback.onPageLoaded(null, false);
                        } else {
                            // The offset moves before the page is handed on, so any load that
                            // follows asks for the next page.
                            advanceOffset(isSingle);
                            callback.onPageLoaded(response.getData(), response.hasMoreData());
                        }
                    }

                    @Override
                    protected void onError(@NotNull APIException exception) {
                        if (generation != loadGeneration) return;
                        refreshLayout.setRefreshing(false);
                        callback.onPageLoaded(null, false);
                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        return AgentFragment.this.getActivity();
                    }
                });
    }

    @Override
    public void openAgentDetails(AgentResponse agent) {
        Intent intent = new Intent(MainApplication.getAppContext(), ChildActivity.class);
        // The agent is put in as a Parcelable, so the cast fails at run time unless AgentResponse
        // implements it.
        intent.putExtra(Constants.IntentKey.AGENT_DETAILS.getIntentKeys(), (Parcelable) agent);
        intent.putExtra(Constants.IntentKey.AGENT_EDIT_MODE.getIntentKeys(), Constants.AgentEditMode.UPDATE.getAgentEditMode());
        intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(),
                Constants.ChildFragmentType.AGENT_MODIFY_FRAGMENT.getChildFragmentType());
        // Uses the same request code as the add button, so onActivityResult reloads the list after
        // either screen returns.
        startActivityForResult(intent, Constants.RequestCode.CODE_AGENT_UPDATE.getRequestCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so the check still matches if the code arrives with
        // the fragment's index packed into the upper bits. Any result code, including a cancelled
        // one, triggers the reload.
        int rc = requestCode & 0xffff;
        if (rc == Constants.RequestCode.CODE_AGENT_UPDATE.getRequestCode()) {
            onRefresh();
        }
    }

    /**
     * Builds the add button only when an activity is present; when the fragment is not attached,
     * addButton is left null.
     */
    private void setupAddButton() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        FloatingActionButton add = new FloatingActionButton.FabBuilder(activity)
                .setDrawable(getResources().getDrawable(R.drawable.ic_action_add))
                .setColor(Color.GREEN).setGravity(Gravity.END | Gravity.BOTTOM)
                .setMargins(0, 0, 16, 0)
                .build();
        // Opens the same child screen as openAgentDetails, but in create mode and with no agent
        // extra.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_AGENT, AnalyticsConstants.AnalyticsCategory.NONE,
                        MainApplication.instance.getString(R.string.label_new_agent_button_clicked));
                Intent intent = new Intent(MainApplication.getAppContext(), ChildActivity.class);
                intent.putExtra(Constants.IntentKey.AGENT_EDIT_MODE.getIntentKeys(),
                        Constants.AgentEditMode.CREATE.getAgentEditMode());
                intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.AGENT_MODIFY_FRAGMENT.getChildFragmentType());
                startActivityForResult(intent, Constants.RequestCode.CODE_AGENT_UPDATE.getRequestCode());
            }
        });
        addButton = add;
    }

    @Override
    public void onDeleteRequested(AgentResponse agentResponse) {
        confirmDelete(agentResponse);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        addButton.setVisibility(View.GONE);
        super.onDetach();
        // Cleared so callbacks that arrive after detach, such as the delete error handler, can
        // tell the fragment is no longer attached.
        this.context = null;
    }

    /**
     * Deletes one agent on the server behind a progress indicator that onComplete hides. A true
     * response value reloads the list from the start, while a false value or an error only shows a
     * message.
     */
    private void deleteAgent(AgentResponse agent) {
        DeleteAgentRequest request = new DeleteAgentRequest();
        request.setAgentId(agent.getId());
        showProgress();

        new UserModuleService<UserApi, KtApiBooleanResponse>(UserApi.class, getActivity())
                .execute(new ApiCallback<UserApi, KtApiBooleanResponse>() {
                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                    @NotNull
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(UserApi service) {
                        return service.deleteAgent(request.getAgentId());
                    }

                    @Override
                    protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                        if (response.getResponseValue()) {
                            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_DETAILS_DELETED),
                                    MessageType.SUCCESS_TOAST_TYPE);
                            onRefresh();
                        } else {
                            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_DETAILS_DELETE_ERROR),
                                    MessageType.ERROR_TOAST_TYPE);
                        }
                    }

                    @Override
                    protected void onError(@NotNull APIException exception) {
                        // Skipped once detached, since requireActivity throws when there is no
                        // host.
                        if (context != null)
                            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_DETAILS_NOT_DELETED),
                                    MessageType.ERROR_TOAST_TYPE);
                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        return AgentFragment.this.getActivity();
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws, for example when registration
        // failed in onResume, so the exception is swallowed.
        try {
            Activity activity = getActivity();
            if (activity != null)
                activity.unregisterReceiver(connectionDetector);
        } catch (Exception e) {
            // the receiver may not be registered
        }
    }

    @Override
    public void onRefresh() {
        // Makes no request itself; it resets the generation, flag, offset and adapter so the next
        // loadAgents call starts at offset 0 on an empty list.
        loadGeneration++;
        // Cleared even if a request is still out; that request's callbacks are ignored because of
        // the bumped generation, so a new load may start at once.
        AgentListRequest.singleRequest = false;
        offset = 0;
        adapter.setHasMore(true);
        adapter.clearItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Activity activity = getActivity();
            if (activity != null)
                activity.registerReceiver(connectionDetector, networkFilter);
        } catch (Exception e) {
            // registration failures are ignored
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void confirmDelete(final AgentResponse agent) {
        // The dialog needs a live activity, so nothing is shown when the fragment is not added.
        if (!isAdded()) return;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage(requireActivity().getString(R.string.AreYouSureYouWantToDelete));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, requireActivity().getString(R.string.text_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAgent(agent);
                        }
                    });
            // The cancel listener is empty because an AlertDialog dismisses itself on any button
            // press.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, requireActivity().getString(R.string.csh_mkp_cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            alertDialog.show();
        }
    }

    protected class ConnectionDetector extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast sets this extra to true when no network is left; a missing extra
            // counts as connected.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                noNetworkText.setVisibility(View.VISIBLE);
            } else {
                noNetworkText.setVisibility(View.GONE);
            }
        }
    }

}
