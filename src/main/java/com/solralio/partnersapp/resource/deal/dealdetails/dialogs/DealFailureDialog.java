/*
 * Collects why a deal failed: a reason chosen from a spinner, a remark, a duplicate check box and,
 * in requote mode, an amount and an offered amount. newInstance stores the reason list and the
 * requote flag as arguments, and onCreateDialog reads them back before calling initViews.
 * initViews hides the amount fields when not requoting and builds the reason list with a
 * placeholder at index 0. onClick validates the inputs and passes them to the listener given
 * through setListener; only when a listener is set does it also send an analytics submit event for
 * the current mode.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.dialogs;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.DealFailureListener;
import com.solralio.partnersapp.app.api.response.FailReasonResponse;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.databinding.DialogDealFailureBinding;

import java.util.ArrayList;
import java.util.List;

public class DealFailureDialog extends DialogFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private EditText remarkEditText;
    private FailReasonResponse failReasonResponse;
    private EditText amountEditText, offeredAmtEditText;
    private AppCompatCheckBox duplicateCheckBox;
    private Spinner reasonSpinner;
    private Button submitButton;
    private DealFailureListener listener;
    private List<ReasonResponse> reasons;
    private View dialogView;
    private TextView amountErrorView, remarkErrorView, offeredAmtErrorView, offeredAmtLabelView;
    /**
     * Read from the arguments in onCreateDialog. When false, the amount fields are hidden, their
     * checks are skipped and both amounts reach the listener as 0.
     */
    private boolean isRequote;

    public DealFailureDialog() {
        // Required empty public constructor
    }

    /**
     * Values go into the arguments bundle under the keys onCreateDialog reads, so the framework
     * can restore them if it recreates the fragment. Because putSerializable is used, the reason
     * response must be Serializable.
     */
    public static DealFailureDialog newInstance(FailReasonResponse reasonResponse, boolean isRequote) {
        DealFailureDialog fragment = new DealFailureDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_reason_list", reasonResponse);
        args.putBoolean("key_is_requote", isRequote);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button registers this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.btn_submit:
                ReasonResponse reason = (ReasonResponse) reasonSpinner
                        .getSelectedItem();
                // The placeholder added by initViews has id -1, so a negative id means no real
                // reason was chosen. The checks run in the order reason, amount, offered amount,
                // remark, and the first failure shows its message and stops the submit.
                if (reason.getId() < 0) {
                    Toast.makeText(getActivity(), requireActivity().getString(R.string.csh_mkp_select_reason), Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (isRequote && TextUtils.isEmpty(amountEditText.getText()
                        .toString().trim())) {
                    amountEditText
                            .setError(requireActivity().getString(R.string.csh_mkp_enter_amount));
                    return;
                }else if(isRequote&& TextUtils.isEmpty(offeredAmtEditText.getText()
                        .toString().trim())){
                    offeredAmtEditText.setError(requireActivity().getString(R.string.enter_offered_amount));
                    return;
                }else if (TextUtils.isEmpty(remarkEditText.getText().toString().trim())) {
                    remarkEditText.
                            setError(requireActivity().getString(R.string.csh_mkp_enter_remark));
                    return;
                }

                int amount = 0,offeredAmount=0; // only entered for a requote
                if(isRequote) {
                    // Only emptiness was checked above, so a non-numeric entry or a value beyond
                    // int range is rejected here. The text is trimmed before parsing.
                    try {
                        amount = Integer.parseInt(String.valueOf(amountEditText.getText()).trim());
                    } catch (NumberFormatException e) {
                        amountEditText
                                .setError(requireActivity().getString(R.string.csh_mkp_enter_amount));
                        return;
                    }
                    try {
                        offeredAmount=Integer.parseInt(String.valueOf(offeredAmtEditText.getText()).trim());
                    } catch (NumberFormatException e) {
                        offeredAmtEditText.setError(requireActivity().getString(R.string.enter_offered_amount));
                        return;
                    }
                }

                // The remark is passed untrimmed even though its emptiness was tested after
                // trimming, so "  late " reaches the listener with its spaces.
                String remarks = String.valueOf(remarkEditText.getText());
                if (listener != null) {
                    // With no listener set, a valid submit ends before this point and sends
                    // nothing, not even the analytics event.
                    listener.onSubmit(reason, remarks, amount, duplicateCheckBox.isChecked(),offeredAmount);
                    if(isRequote) {
                        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_SUBMIT,
                                AnalyticsConstants.AnalyticsScreen.SCREEN_REQUOTE, AnalyticsConstants.AnalyticsCategory.DEAl_FAIL_MAX_PRICE,
                                MainApplication.instance.getString(R.string.label_reason_submit));
                    }else{
                        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_SUBMIT,
                                AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL, AnalyticsConstants.AnalyticsCategory.DEAl_FAIL,
                                MainApplication.instance.getString(R.string.label_reason_submit));
                    }
                }

                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        // Without arguments, failReasonResponse stays null and isRequote stays false, so the
        // spinner offers only the placeholder and the amount fields are hidden.
        if (args != null) {
            failReasonResponse = (FailReasonResponse) args.getSerializable("key_reason_list");
            isRequote=args.getBoolean("key_is_requote",false);
        }
        // initViews has to follow the argument reads because it uses isRequote and
        // failReasonResponse. It has to come before the adapter setup because it assigns reasons
        // and reasonSpinner.
        initViews();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        // The adapter shows each ReasonResponse through its toString and holds the list initViews
        // built, with the placeholder first.
        ArrayAdapter<ReasonResponse> dataArrayAdapter = new ArrayAdapter<ReasonResponse>(
                getActivity(), android.R.layout.simple_spinner_item, reasons);
        dataArrayAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_item);

        reasonSpinner.setAdapter(dataArrayAdapter);
        reasonSpinner.setOnItemSelectedListener(this);
        submitButton.setOnClickListener(this);
        return builder.create();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Position 0 is the placeholder, so its shown view is painted red and given the
        // placeholder text as a prompt. Other positions are left as the adapter drew them.
        if (position == 0) {
            TextView selectedView = (TextView) reasonSpinner
                    .getSelectedView();
            selectedView
                    .setTextColor(Color.RED);
            selectedView.setText(reasons.get(0).toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Repaints the shown view with the placeholder's text in red when the selection is
        // cleared.
        TextView selectedView = (TextView) reasonSpinner
                .getSelectedView();
        selectedView.setTextColor(Color.RED);
        selectedView.setText(reasons.get(0).toString());
    }

    public void initViews() {
        // The layout is inflated with view binding, but the views are then found by id on its
        // root.
        DialogDealFailureBinding binding = DialogDealFailureBinding.inflate(getLayoutInflater());
        dialogView = binding.getRoot();
        remarkEditText = dialogView
                .findViewById(R.id.etxtremark);
        duplicateCheckBox = dialogView
                .findViewById(R.id.checkbox_duplicate);
        reasonSpinner = dialogView
                .findViewById(R.id.spinner_failure_reason);
        submitButton = dialogView
                .findViewById(R.id.btn_submit);
        amountEditText = dialogView
                .findViewById(R.id.etxtamount);

        offeredAmtEditText=dialogView.findViewById(R.id.offeredAmt);
        offeredAmtErrorView=dialogView.findViewById(R.id.txtofferedAmtError);

        remarkErrorView = dialogView.findViewById(R.id.txtremarkerror);
        amountErrorView = dialogView.findViewById(R.id.txtamounterror);
        offeredAmtLabelView=dialogView.findViewById(R.id.txt_label_offered_amt);
        duplicateCheckBox.setText(requireActivity().getString(R.string.csh_mkp_submit_failure_reason));
        // isRequote is already set here because onCreateDialog reads the arguments before calling
        // this method.
        if (!isRequote) {
            dialogView.findViewById(R.id.txt_label_amount).setVisibility(View.GONE);
            amountEditText.setVisibility(View.GONE);
            offeredAmtEditText.setVisibility(View.GONE);
            amountErrorView.setVisibility(View.GONE);
            offeredAmtErrorView.setVisibility(View.GONE);
            offeredAmtLabelView.setVisibility(View.GONE);
        }

        if (failReasonResponse != null) {
            // The placeholder below is inserted into the list returned by getData.
            reasons = failReasonResponse.getData();
        } else {
            reasons = new ArrayList<>();
        }

        // Index 0 now holds a reason with id -1 and the prompt text, which onClick rejects and the
        // spinner callbacks repaint. With no reasons supplied, it is the only entry.
        reasons.add(0, new ReasonResponse(-1,
                requireActivity().getString(R.string.csh_mkp_select_reason)));
    }

    /**
     * Must be called for a submit to reach the caller. The listener is a plain field, not an
     * argument, so a recreated fragment has none until it is set again.
     */
    public void setListener(DealFailureListener listener) {
        this.listener = listener;
    }
}
