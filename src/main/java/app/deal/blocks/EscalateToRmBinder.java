/*
 * Offers a button that escalates a deal request to RM after a yes/no confirmation. bind builds an
 * EscalationSection, and only if it validates wires the button and copies the request id from the
 * section. A click shows the confirmation dialog. Confirming sends an asynchronous escalation call
 * through UserModuleService and shows a loading state until the call completes. On a reply it
 * refreshes the deal and shows a success or failure message depending on the boolean result.
 */
package app.deal.blocks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.requote.request.EscalateToRMRequest;
import com.solralio.partnersapp.utils.AlertDialogFragment;

import apierror.ApiCallback;
import app.contracts.DealActionListener;
import message.MessageType;
import app.deal.model.EscalationSection;
import app.remote.api.EscalationApi;

import in.solralio.api.kotlin.exception.APIException;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Deal block for handling escalation to RM functionality
 *
 */
public class EscalateToRmBinder implements DealBlock<EscalationSection>, View.OnClickListener {
    /**
     * Supplies the host activity, loading indicator, deal refresh and messaging used throughout
     * the escalation flow.
     */
    private DealActionListener listener;
    private LayoutInflater inflater;

    // Model
    private EscalationSection model;

    // UI

    private Button resolveButton;

    // Values
    private int requestId;
    private boolean escalated;

    public EscalateToRmBinder(DealActionListener listener) {
        this.listener = listener;
        Context context = MainApplication.instance;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Runs after the button is wired in bind; requestId is the value sent with the escalation
     * request and later used to refresh the deal.
     */
    private void applyModel(EscalationSection model) {
        // Set the values from model
        this.requestId = model.getId();
        escalated = model.isEscalationAllowed();
    }

    /**
     * Builds the request from the current requestId before the call starts, so the id sent is
     * fixed for this call even if bind runs again.
     */
    private void escalateToRm() {
        if (listener == null) return;
        EscalateToRMRequest boolRequest = new EscalateToRMRequest(requestId);
        // The loading indicator is turned off again in onComplete.
        listener.showLoading(true);
        new UserModuleService<EscalationApi, KtApiBooleanResponse>(EscalationApi.class, listener.getActivity())
                .execute(new ApiCallback<EscalationApi, KtApiBooleanResponse>() {
                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.showLoading(false);
                        }
                    }

                    @Override
                    protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                        // A true response value means the escalation was accepted: the deal detail
                        // is reloaded for the same request id with all four flags false and a
                        // success message is shown. A false value shows the failure message
                        // instead.
                        if (response.getResponseValue()) {
                            listener.refreshDealDetail(requestId, false, false, false,
                                    false);
                            AppUtils.showMessageText(listener.getActivity(), listener.getActivity().getString(R.string.escalation_submitted), MessageType.SUCCESS);
                        } else {
                            AppUtils.showMessageText(listener.getActivity(), listener.getActivity().getString(R.string.excalation_fail), MessageType.ERROR);
                        }
                    }

                    @Override
                    protected void onError(@NotNull APIException ex) {

                    }

                    @Nullable
                    @Override
                    protected Activity getActivity() {
                        return listener.getActivity();
                    }

                    @NotNull
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(EscalationApi api) {
                        return api.escalateToRm(boolRequest);
                    }

                });
    }

    private void bindResolveButton(View container) {
        resolveButton = container.findViewById(R.id.btnResolve);
        attachClickListener();
    }

    /**
     * The dialog carries only the prompt text. Confirming starts the network call and returns
     * true; cancelling does nothing.
     */
    private void confirmEscalation() {
        if (listener == null) return;
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance("", "Are You Sure?", "Yes",
                "No", false);
        alertDialogFragment.setCallback(new AlertDialogFragment.Callback() {
            @Override
            public boolean onConfirm() {
                escalateToRm();
                return true;
            }

            @Override
            public void onCancel() {

            }
        });

        // The listener's activity must be a FragmentActivity, or the cast throws
        // ClassCastException before the dialog is shown.
        FragmentActivity activity = (FragmentActivity) listener.getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        alertDialogFragment.show(fragmentManager, "");
    }

    /**
     * The local model shadows the field, though createModel has already stored the same object
     * in the field.
     */
    @Override
    public void bind(View container, DealResponse deal) {
        if (container == null || deal == null) return;
        EscalationSection model = createModel(deal);

        // If validation fails the button is never wired, so it gets no click listener from this
        // binder.
        if (model == null || !model.validate()) return;
        bindResolveButton(container);
        applyModel(model);
    }

    @Override
    public EscalationSection createModel(DealResponse deal) {
        model = new EscalationSection();
        model.loadEscalation(deal);
        return model;
    }

    @Override
    public void onClick(View v) {
        // Clicks from other views are ignored.
        if (v.getId() != R.id.btnResolve) return;
        confirmEscalation();
    }

    private void attachClickListener() {
        resolveButton.setOnClickListener(this);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.esclation_to_rm_container, parent);
    }
}
