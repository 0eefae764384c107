/*
 * A dialog that lets the user pick a call status, and then a sub-status belonging to it, for a
 * deal, and submits both to the feedback API. The host supplies the status collection, the deal
 * and the listener through the setters. onCreateDialog reads the collection, and submitFeedback
 * dereferences the deal. Each spinner starts on a placeholder entry with id -1. Choosing a real
 * status rebuilds the sub-status spinner from that status's own sub-statuses. Submit rejects any
 * placeholder selection with a toast. A true response shows a success message, sends analytics,
 * refreshes the deal through the listener and dismisses the dialog.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.dialogs;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.contracts.DealActionListener;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.request.CallFeedbackSubmitRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.CallFeedBackInfoResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.CallFeedbackInfoCollectionResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.remote.api.FeedbackApi;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Deferred;

import message.MessageType;

import apierror.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class CallFeedbackDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Source of the status list. When it is null the status spinner gets no adapter, and only the
     * sub-status placeholder is shown.
     */
    private CallFeedbackInfoCollectionResponse feedbackInfoCollection;
    private Spinner statusSpinner;
    private Spinner subStatusSpinner;
    /**
     * Used for the loading indicator, the deal refresh and as a precondition for submitting.
     */
    private DealActionListener dealDetailsListener;
    private DealResponse deal;


    /**
     * Does nothing once the fragment is detached from its activity. Otherwise it replaces both the
     * adapter and the selection listener on every call, so earlier sub-status choices are
     * discarded.
     */
    @SuppressWarnings("unchecked")
    private void setSubStatusList(List<ReasonResponse> subStatus) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }

        ArrayAdapter<ReasonResponse> subStatusAdapter = new ArrayAdapter<ReasonResponse>(context, android.R.layout.simple_spinner_item, subStatus);
        subStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        subStatusSpinner.setAdapter(subStatusAdapter);
        subStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the placeholder; its view is drawn in red and its text re-applied
                // from element 0 to mark that nothing is chosen yet.
                if (position == 0) {
                    TextView textView = (TextView) subStatusSpinner.getSelectedView();
                    if (textView != null) {
                        textView.setTextColor(Color.RED);
                        textView.setText(subStatus.get(0).toString());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The deal must have been set before this is called, since its id goes into the request and
     * into the refresh after success.
     */
    public void submitFeedback(int statusId, int subStatusId) {
        CallFeedbackSubmitRequest request = new CallFeedbackSubmitRequest();
        request.setDealId(deal.getId());
        request.setStatusId(statusId);
        request.setSubStatusId(subStatusId);
        if (dealDetailsListener != null) {
            // Loading is turned on before the request and turned off in onComplete.
            dealDetailsListener.showLoading(true);
        }
        new UserModuleService<FeedbackApi, KtApiBooleanResponse>(FeedbackApi.class, getActivity()).execute(
                new ApiCallback<FeedbackApi, KtApiBooleanResponse>() {
                    @NotNull
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(FeedbackApi endpoint) {
                        return endpoint.submitCallFeedback(request);
                    }

                    @Override
                    protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                        // A null activity means the dialog is no longer attached, so the response
                        // is dropped without any UI work.
                        if (CallFeedbackDialogFragment.this.getActivity() == null) {
                            return;
                        }

                        // A false response value shows nothing and keeps the dialog open, so the
                        // user can submit again.
                        if (response.getResponseValue()) {
                            AppUtils.showMessageText(CallFeedbackDialogFragment.this.getActivity(), requireActivity().getString(R.string.text_feedback_submitted), MessageType.SUCCESS);
                            ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_SUBMIT, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL,
                                    AnalyticsConstants.AnalyticsCategory.CALL_FEEDBACK, MainApplication.appContext.getString(R.string.label_call_feedback_submit));
                            if (dealDetailsListener != null) {
                                dealDetailsListener.refreshDealDetail(deal.getId(), false, false, false, false);
                            }

                            // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                            // if the host's state has already been saved when the response
                            // arrives.
                            if (!CallFeedbackDialogFragment.this.getActivity().isFinishing()) {
                                if (isAdded()) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(@NotNull APIException exception) {

                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        return CallFeedbackDialogFragment.this.getActivity();
                    }

                    @Override
                    public void onComplete() {
                        if (dealDetailsListener != null) {
                            dealDetailsListener.showLoading(false);
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        // Cancel always dismisses; submit needs a listener, because the listener drives loading
        // and the deal refresh.
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                if (dealDetailsListener == null) {
                    return;
                }

                CallFeedBackInfoResponse callFeedBackInfoResponse = (CallFeedBackInfoResponse) statusSpinner.getSelectedItem();
                int statusId = callFeedBackInfoResponse.getId();
                // A negative id is the placeholder inserted in onCreateDialog, meaning no status
                // has been chosen yet.
                if (statusId < 0) {
                    Toast.makeText(getActivity(), requireActivity().getString(R.string.csh_mkp_select_status), Toast.LENGTH_SHORT).show();
                    return;
                }

                ReasonResponse reasonResponse = (ReasonResponse) subStatusSpinner.getSelectedItem();
                int subStatusId = reasonResponse.getId();
                // A negative id is the sub-status placeholder, which is all the spinner holds
                // until a real status is picked.
                if (subStatusId < 0) {
                    Toast.makeText(getActivity(), requireActivity().getString(R.string.csh_mkp_select_sub_status), Toast.LENGTH_SHORT).show();
                    return;
                }

                submitFeedback(statusId, subStatusId);

                break;
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_dialog_call_feedback, null);
        dialogBuilder.setView(dialogView);

        statusSpinner = (Spinner) dialogView.findViewById(R.id.spinner_status);

        subStatusSpinner = (Spinner) dialogView.findViewById(R.id.spinner_sub_status);

        Button submitButton = (Button) dialogView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        dialogView.findViewById(R.id.cancel).setOnClickListener(this);
        if (feedbackInfoCollection != null) {
            final List<CallFeedBackInfoResponse> items = feedbackInfoCollection.getData();
            // The placeholder is inserted at index 0 of the list returned by getData, so the
            // spinner opens on it and index 0 in the listener below refers to it.
            items.add(0, new CallFeedBackInfoResponse(-1, requireActivity().getString(R.string.csh_mkp_select_status)));
            ArrayAdapter<CallFeedBackInfoResponse> dataAdapter = new ArrayAdapter<CallFeedBackInfoResponse>(getActivity(), android.R.layout.simple_spinner_item, items);
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            statusSpinner.setAdapter(dataAdapter);
            statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    CallFeedBackInfoResponse statusItem = (CallFeedBackInfoResponse) statusSpinner.getSelectedItem();
                    if (position == 0) {
                        TextView textView = (TextView) statusSpinner.getSelectedView();
                        textView.setTextColor(Color.RED);
                        textView.setText(items.get(0).toString());
                    }

                    // Choosing the placeholder leaves the sub-status spinner as it is. A real
                    // status gets its sub-statuses copied into a new list first, so inserting the
                    // placeholder does not change the status's own list.
                    if (statusItem.getId() >= 0) {
                        List<ReasonResponse> subStatus = statusItem.getSubStatus();
                        List<ReasonResponse> subStatusList = new ArrayList<>();
                        subStatusList.addAll(subStatus);
                        subStatusList.add(0, new ReasonResponse(-1, requireActivity().getString(R.string.csh_mkp_select_sub_status)));
                        setSubStatusList(subStatusList);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        // Until a status is chosen the sub-status spinner holds only its placeholder, which makes
        // submit fail with the sub-status toast.
        List<ReasonResponse> subStatusList = new ArrayList<>();
        subStatusList.add(0, new ReasonResponse(-1, requireActivity().getString(R.string.csh_mkp_select_sub_status)));
        setSubStatusList(subStatusList);

        AlertDialog dialog = dialogBuilder.create();

        setCancelable(true);

        // The window feature is requested before the dialog is shown, and a transparent background
        // is applied afterwards so the custom layout draws its own frame.
        dialog.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        ColorDrawable colorDrawable = new ColorDrawable(getColorCompat(getActivity(),
                android.R.color.transparent));
        dialog.getWindow().setBackgroundDrawable(colorDrawable);

        return dialog;

    }

    /**
     * Returns -1 when the context has no resources; as an ARGB int that is opaque white. Below
     * Android M it uses the one-argument getColor, and on newer versions the overload that takes a
     * theme, passed as null here.
     */
    public static int getColorCompat(@NonNull Context context, int colorId) {
        if (context.getResources() == null) {
            return -1;
        }

        final Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return resources.getColor(colorId);
        }

        return resources.getColor(colorId, null);
    }

    /**
     * Must be called before the dialog is created, because onCreateDialog reads it only once.
     */
    public void setFeedbackInfoCollection(CallFeedbackInfoCollectionResponse collection) {
        feedbackInfoCollection = collection;
    }

    public void setDeal(DealResponse deal) {
        this.deal = deal;
    }

    public void setDealDetailsListener(DealActionListener dealDetailsListener) {
        this.dealDetailsListener = dealDetailsListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
