/*
 * Shows a customer reschedule request with approve and disapprove buttons. Binding keeps the whole
 * deal response, builds a pickup model and, when it validates, binds the buttons and writes the
 * requested date into the alert text. Approve is handed straight to the navigator; disapprove
 * opens a dialog listing the deal's slots and reschedule reasons, each list headed by a
 * placeholder, and the dialog's choice is posted to the agent service. A true reply shows a
 * confirmation, dismisses the dialog and refreshes the deal detail.
 */
package app.deal.blocks;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import message.MessageType;
import approval.ApproveRescheduleListener;
import app.contracts.DealActionListener;
import app.deal.model.PickupSection;
import kotlinx.coroutines.Deferred;
import apierror.ApiCallback;
import app.remote.api.AssignAgentService;
import ui.FragmentTransactions;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.app.api.response.Slot;
import com.solralio.partnersapp.app.dialogs.ReScheduleApproveDialogFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.request.RescheduleDisApproveRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import retrofit2.Response;

public class RescheduleApprovalSection implements DealBlock<PickupSection>, View.OnClickListener {
    private DealActionListener navigator;
    private TextView alertView;
    private PickupSection model;
    /**
     * Full deal response from the last bind; the dialog and the disapproval request read its id,
     * slots, reasons and scheduled pickup time.
     */
    private DealResponse deal;

    public RescheduleApprovalSection(DealActionListener navigator) {
        this.navigator = navigator;
    }

    /**
     * Needs navigator for the string and alertView bound first; the text is the reschedule notice
     * followed by the date from formatDate.
     */
    private void showRescheduleDate(PickupSection model) {
        String msg = navigator.getActivity()
                .getString(R.string.deal_is_reschedule_by_customer_to_date) + formatDate(model.getPickupDateTime());
        alertView.setText(msg);
    }

    /**
     * Returns at once without a navigator. The request carries the bound deal's id plus the slot,
     * reason and date picked in the dialog; loading is shown before the call and hidden when it
     * completes.
     */
    private void submitDisapproval(int slotId, int reasonId, String reScheduleDate, final ReScheduleApproveDialogFragment dialog) {
        if (null == navigator) {
            return;
        }
        final RescheduleDisApproveRequest request = new RescheduleDisApproveRequest();
        request.setDealId(deal.getId());
        request.setSlotId(slotId);
        request.setReasonId(reasonId);
        request.setScheduledPickupDatetime(reScheduleDate);
        navigator.showLoading(true);
        new UserModuleService<AssignAgentService, KtApiBooleanResponse>(
                AssignAgentService.class
                , navigator.getActivity()).execute(new ApiCallback<AssignAgentService, KtApiBooleanResponse>() {
            @Nullable
            @Override
            protected Activity getActivity() {
                return navigator.getActivity();
            }

            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(AssignAgentService service)

            {
                return service.disapproveReschedule(request);
            }

            @Override
            public void onFailure(@NotNull APIException e) {

            }

            @Override
            public void onComplete() {
                navigator.showLoading(false);
            }

            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse value) {
                // Only a true response acts: it confirms, dismisses the dialog allowing state loss
                // and refreshes the deal; a false response leads to no further step here.
                if (value.getResponseValue()) {

                    AppUtils.showMessageText(navigator.getActivity(), navigator.getActivity().getString(R.string.disapprove_request_submitted), MessageType.SUCCESS);
                    if (null != dialog) {
                        dialog.dismissAllowingStateLoss();
                    }
                    navigator.refreshDealDetail(deal.getId(), false, false, false, false);
                }
            }

        });
    }

    private void bindViews(View view) {
        Button approveButton = view.findViewById(R.id.approvalRescheduleStatus);
        approveButton.setOnClickListener(this);
        Button dispproveButton = view.findViewById(R.id.disapprovalRescheduleStatus);
        dispproveButton.setOnClickListener(this);
        alertView = view.findViewById(R.id.alert_msg);
    }

    @Override
    public void bind(View view, DealResponse data) {
        if (view == null || null == data) {
            return;
        }
        // The deal is stored before validation, so it is replaced even when the model turns out
        // invalid and the views are left unbound.
        this.deal = data;
        model = createModel(data);
        if (model == null || !model.validate()) {
            return;
        }
        bindViews(view);
        showRescheduleDate(model);
    }

    @Override
    public PickupSection createModel(DealResponse data) {
        PickupSection model = new PickupSection();
        model.loadPickup(data);
        return model;
    }

    public void showRescheduleDialog() {
        List<Slot> slots = deal.getSlots();
        // No dialog opens when the deal has no slots or no reschedule reasons.
        if (slots == null || slots.isEmpty()) {
            return;
        }
        // Slots and reasons are copied into new lists so the placeholder entries with id -1 can be
        // put at index 0 without touching the deal's own lists.
        final List<Slot> list = new ArrayList<>();
        list.addAll(slots);
        list.add(0, new Slot(-1, navigator.getActivity().getString(R.string.csh_mkp_select_slot)));

        List<ReasonResponse> reasons = deal.getReScheduleReasonList();
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        List<ReasonResponse> reasonList = new ArrayList<>();
        reasonList.addAll(reasons);
        reasonList.add(0, new ReasonResponse(-1, navigator.getActivity().getString(R.string.csh_mkp_select_reason)));
        final ReScheduleApproveDialogFragment dialog = new ReScheduleApproveDialogFragment();
        // The dialog also gets the current scheduled pickup time alongside the two lists.
        dialog.setData(list, deal.getScheduledPickupDatetime(), reasonList);
        dialog.setListener(new ApproveRescheduleListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onApprove(int slotId, int reasonId, String reScheduleDate) {
                // The dialog's approve callback carries the chosen slot, reason and date into
                // submitDisapproval, passing the dialog so it can be dismissed on success.
                submitDisapproval(slotId, reasonId, reScheduleDate, dialog);
            }
        });
        // The navigator's activity must be a FragmentActivity, as it is cast to reach its support
        // fragment manager.
        FragmentTransactions.addFragment(((FragmentActivity) navigator.getActivity()).getSupportFragmentManager(), dialog);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.approvalRescheduleStatus) {
            if (navigator != null) {
                navigator.approveReschedule();
            }
        } else if (id == R.id.disapprovalRescheduleStatus) {
            if (navigator != null) {
                showRescheduleDialog();
            }
        }
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.reschedule_approval_status, parent);
    }

    public String formatDate(DateTime date) {
        if (date != null) {
            // Joda pattern: day without padding, short month name, four-digit year, then 12-hour
            // time with AM or PM; a null date gives null.
            return date.toString("d MMM yyyy, hh:mm a");
        } else {
            return null;
        }
    }
}
