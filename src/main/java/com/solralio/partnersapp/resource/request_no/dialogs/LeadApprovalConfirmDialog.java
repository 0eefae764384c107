/*
 * Asks the user to choose reject or approve and enter a remark, then reports both through
 * ReasonSelectedListener. onCreateDialog first calls initViews, which inflates the layout and
 * builds a three-entry reason list. It then binds that list to the spinner and attaches the
 * listeners. On submit, a placeholder choice shows a toast and a blank remark shows an error;
 * otherwise the reason id and remark go to the listener. Submitting does not dismiss the dialog
 * here.
 */
package com.solralio.partnersapp.resource.request_no.dialogs;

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
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.databinding.DialogLeadRequestApprovalBinding;

import java.util.ArrayList;
import java.util.List;

public class LeadApprovalConfirmDialog extends DialogFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private View dialogView;
    private ReasonSelectedListener listener;
    private Button submitButton;
    private Spinner reasonSpinner;
    private EditText remarkEditText;
    private TextView remarkErrorView;
    private List<ReasonResponse> reasons;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            ReasonResponse reason = (ReasonResponse) reasonSpinner.getSelectedItem();
            // The placeholder entry has id -1, so any negative id means no action was picked.
            if (reason.getId() < 0) {
                Toast.makeText(getActivity(), requireActivity().getString(R.string.csh_mkp_select_action), Toast.LENGTH_SHORT).show();
                return;
            }
            // The check trims, so a remark of only spaces is rejected, but the remark passed on
            // below is the untrimmed text.
            if (TextUtils.isEmpty(remarkEditText.getText().toString().trim())) {
                remarkErrorView.setText(requireActivity().getString(R.string.csh_mkp_enter_remark));
                remarkEditText.setError(requireActivity().getString(R.string.csh_mkp_enter_remark));
                return;
            }
            String remark = String.valueOf(remarkEditText.getText());
            // With no listener set, a valid submit does nothing visible.
            if (listener != null)
                listener.onSubmit(reason.getId(), remark);

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before the adapter is built, because it creates reasons, the spinner and the
        // submit button.
        initViews();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        // The spinner shows each ReasonResponse through its toString.
        ArrayAdapter<ReasonResponse> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, reasons);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        reasonSpinner.setAdapter(adapter);
        reasonSpinner.setOnItemSelectedListener(this);
        submitButton.setOnClickListener(this);

        return builder.create();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the placeholder; it is painted red, and its text is reset to the same
        // label.
        if (i == 0) {
            TextView selectedView = (TextView) reasonSpinner.getSelectedView();
            selectedView.setTextColor(Color.RED);
            selectedView.setText(reasons.get(0).toString());

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Gives the placeholder look when the selection is cleared.
        TextView selectedView = (TextView) reasonSpinner.getSelectedView();
        selectedView.setTextColor(Color.RED);
        selectedView.setText(reasons.get(0).toString());
    }

    public void initViews() {
        DialogLeadRequestApprovalBinding binding = DialogLeadRequestApprovalBinding.inflate(getLayoutInflater());
        dialogView = binding.getRoot();
        remarkEditText = dialogView.findViewById(R.id.etxtremark);
        reasonSpinner = dialogView.findViewById(R.id.spinner_failure_reason);
        submitButton = dialogView.findViewById(R.id.btn_submit);
        remarkErrorView = dialogView.findViewById(R.id.txtremarkerror);

        reasons = new ArrayList<>();
        // Order matters: onItemSelected and onNothingSelected treat index 0 as the placeholder,
        // and ids -1, 0 and 1 are what onSubmit receives.
        reasons.add(new ReasonResponse(-1, requireActivity().getString(R.string.csh_mkp_select_action)));
        reasons.add(new ReasonResponse(0, requireActivity().getString(R.string.csh_mkp_reject)));
        reasons.add(new ReasonResponse(1, requireActivity().getString(R.string.csh_mkp_approve)));
    }

    /**
     * Call this before the user can submit, or choices are not reported.
     */
    public void setReasonSelectedListener(ReasonSelectedListener listener) {
        this.listener = listener;
    }

    public interface ReasonSelectedListener {
        void onSubmit(int reasonId, String remark);
    }
}
