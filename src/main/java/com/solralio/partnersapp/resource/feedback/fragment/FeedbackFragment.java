/*
 * Screen that loads pending feedback targets, shows them grouped by time slot, and submits the
 * feedback once every deal has an action. initData calls loadFeedbackInfo. Its success handler
 * stores the response in feedbackInfo, adds placeholder entries to the front of the reasons and
 * slots, flattens the slots into feedbackItems and installs a new FeedbackAdapter on that list.
 * onClick checks allDealsActioned, removes the slot headers from a copy and passes the copy to
 * submitFeedback, which finishes the activity when the server returns true. Pull-to-refresh
 * reloads everything, and onReschedule opens a dialog built from the current feedbackInfo.
 */
package com.solralio.partnersapp.resource.feedback.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.app.api.response.Slot;
import com.solralio.partnersapp.app.dialogs.ReScheduleDialogFragment;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.feedback.FeedBackActivity;
import com.solralio.partnersapp.resource.feedback.request.FeedbackDetailSubmitRequest;
import com.solralio.partnersapp.resource.feedback.request.FeedbackPreInfoRequest;
import com.solralio.partnersapp.resource.feedback.response.DealInfo;
import com.solralio.partnersapp.resource.feedback.response.FeedbackInfoCollectionResponse;
import com.solralio.partnersapp.resource.feedback.response.FeedbackSlotResponse;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import adapters.FeedbackAdapter;
import apierror.ApiCallback;
import kotlinx.coroutines.Deferred;
import feedback.FeedbackItem;
import items.SlotHeaderItem;
import message.MessageType;
import app.remote.api.FeedbackApi;
import upload.events.ReScheduleListener;
import upload.events.RescheduleInfo;
import ui.FragmentTransactions;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ReScheduleListener {

    /**
     * Flat list of slot headers and deals built by buildItems and handed as is to the adapter. It
     * stays null until the first load succeeds.
     */
    private List<FeedbackItem> feedbackItems;
    /**
     * The last non-empty response. It is null before a successful load, and in that case
     * onReschedule passes null to the dialog.
     */
    private FeedbackInfoCollectionResponse feedbackInfo;

    private SwipeRefreshLayout swipeLayout;
    private FeedbackAdapter adapter;
    private RecyclerView recyclerView;


    @Override
    public int getTitleResId() {
        return R.string.title_to_do_list;
    }

    /**
     * Each slot with deals adds a SlotHeaderItem followed by its deals. Null slots and slots with
     * no deals are skipped, so no empty header ever appears. For example, slots A with 2 deals, B
     * with 0 and C with 1 give: header A, 2 deals, header C, 1 deal. Null or empty input gives an
     * empty list.
     */
    private List<FeedbackItem> buildItems(FeedbackInfoCollectionResponse feedbackInfo) {
        List<FeedbackItem> itemList = new ArrayList<>();
        if (feedbackInfo != null && feedbackInfo.getData() != null && !feedbackInfo.getData().isEmpty()) {
            List<FeedbackSlotResponse> feedbackSlotResponses = feedbackInfo.getData();
            for (FeedbackSlotResponse slotResponse : feedbackSlotResponses) {
                if (slotResponse == null || slotResponse.getDeals() == null || slotResponse.getDeals().isEmpty()) {
                    continue;
                }
                itemList.add(new SlotHeaderItem(slotResponse.getSlotTime()));
                itemList.addAll(slotResponse.getDeals());
            }
        }
        return itemList;
    }

    /**
     * Returns false before any data is loaded. Only DealInfo items are checked, and each needs an
     * action above zero. Headers are ignored, so a loaded list that holds no deals passes.
     */
    private boolean allDealsActioned() {
        if (feedbackItems == null) {
            return false;
        }

        for (FeedbackItem item : feedbackItems) {
            if (item instanceof DealInfo && !(((DealInfo) item).getAction() > 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Progress is hidden in onComplete. The activity finishes only when the server answers true
     * and the activity is still alive; a false answer leaves the screen unchanged.
     */
    private void submitFeedback(ArrayList<FeedbackItem> items) {
        showProgress();
        final FeedbackDetailSubmitRequest request = new FeedbackDetailSubmitRequest(items);
        new UserModuleService<FeedbackApi, KtApiBooleanResponse>(FeedbackApi.class, getActivity()).execute(new ApiCallback<FeedbackApi, KtApiBooleanResponse>() {

            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                if (response.getResponseValue() && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }

            @Override
            protected @Nullable
            Activity getHostActivity() {
                return FeedbackFragment.this.getActivity();
            }

            @Override
            protected void onError(@NotNull APIException exception) {

            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public @NotNull
            Deferred<Response<KtApiBooleanResponse>> getAPIAsync(FeedbackApi api) {
                return api.submitTargetFeedback(request);
            }

            @Override
            public boolean useStrictValidation() {
                return true;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadFeedbackInfo();
    }

    /**
     * Casts the host to FeedBackActivity, so this fragment works only inside that activity; the up
     * arrow in its action bar is hidden.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((FeedBackActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);

        Button submitButton = rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        swipeLayout = rootView.findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Swipe-to-refresh is enabled only while the first item is fully visible, so a
                // pull in the middle of the list scrolls instead of triggering a reload.
                swipeLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        return rootView;
    }

    /**
     * The dialog gets the loaded feedbackInfo and uses rescheduleInfo as its action listener. It
     * is added only while the activity exists and is not finishing.
     */
    @Override
    public void onReschedule(RescheduleInfo rescheduleInfo) {
        ReScheduleDialogFragment reScheduleDialogFragment = new ReScheduleDialogFragment();
        reScheduleDialogFragment.setFeedbackInfo(feedbackInfo);
        reScheduleDialogFragment.setActionListener(rescheduleInfo);
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransactions.addFragment(getActivity().getSupportFragmentManager(), reScheduleDialogFragment);
        }
    }

    /**
     * Each successful call builds a new list and a new adapter instead of updating the existing
     * ones.
     */
    void loadFeedbackInfo() {
        showProgress();
        final FeedbackPreInfoRequest infoRequest = new FeedbackPreInfoRequest();
        new UserModuleService<FeedbackApi, FeedbackInfoCollectionResponse>(FeedbackApi.class, getActivity()).execute(new ApiCallback<FeedbackApi, FeedbackInfoCollectionResponse>() {

            @Override
            protected void onSuccess(@NotNull FeedbackInfoCollectionResponse response) {
                // An empty result shows a message and returns early, so the previous feedbackInfo
                // and list stay on screen.
                if (response.getData().isEmpty()) {
                    AppUtils.showMessageRes(getActivity(), R.string.no_data_available, MessageType.ERROR);
                    return;
                }
                feedbackInfo = response;

                List<ReasonResponse> reasonResponses = feedbackInfo.getReasonResponses();

                if (reasonResponses != null && !reasonResponses.isEmpty()) {
                    // A placeholder with id -1 is put first so the picker opens on a prompt rather
                    // than a real reason. It is added only when real reasons exist, so an empty
                    // list stays empty.
                    reasonResponses.add(0, new ReasonResponse(-1, getString(R.string.csh_mkp_select_reason)));
                }
                List<Slot> slots = feedbackInfo.getSlots();
                if (slots != null && !slots.isEmpty()) {
                    // Same rule for slots: a prompt with id -1 goes first, and only when real
                    // slots exist.
                    slots.add(0, new Slot(-1, getString(R.string.csh_mkp_select_slot)));
                }

                feedbackItems = buildItems(response);
                // The third argument tells the adapter whether any reasons exist. The list
                // includes the placeholder, which is present exactly when real reasons are.
                adapter = new FeedbackAdapter(feedbackItems, FeedbackFragment.this, feedbackInfo.getReasonResponses() != null
                        && !feedbackInfo.getReasonResponses().isEmpty());
                recyclerView.setAdapter(adapter);

            }

            @Override
            protected @Nullable
            Activity getHostActivity() {
                return FeedbackFragment.this.getActivity();
            }

            @Override
            protected void onError(@NotNull APIException exception) {

            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public @NotNull
            Deferred<Response<FeedbackInfoCollectionResponse>> getAPIAsync(FeedbackApi api) {
                return api.getFeedbackTargets();
            }

            @Override
            public boolean useStrictValidation() {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // Blocks submission until every deal has an action and shows an error message instead.
            if (!allDealsActioned()) {
                AppUtils.showMessageRes(getActivity(), R.string.csh_mkp_please_complete_feedback, MessageType.ERROR);
                return;
            }
            // Works on a copy so that removing headers leaves the adapter's list untouched.
            ArrayList<FeedbackItem> items = new ArrayList<>();
            items.addAll(feedbackItems);

            Iterator<FeedbackItem> iterator = items.iterator();

            // Removing through the iterator avoids the ConcurrentModificationException that list
            // removal inside a for-each loop would throw.
            while (iterator.hasNext()) {
                FeedbackItem feedbackItem = iterator.next();
                if (feedbackItem instanceof SlotHeaderItem) {
                    iterator.remove();
                }
            }

            submitFeedback(items);
        }
    }

    @Override
    public void onRefresh() {
        // Hides the swipe spinner at once; the reload then shows its own progress indicator.
        swipeLayout.setRefreshing(false);
        loadFeedbackInfo();
    }
}
