/*
 * Shows why a requote was rejected, as a list of label and value pairs in a RecyclerView, plus a
 * re-upload button that hands the quote back to the host activity. onCreateDialog inflates the
 * views first, then reads the quote and the reason list from the fragment arguments. It fills the
 * adapter and builds an AlertDialog that a touch outside cannot cancel. onAttach supplies the
 * listener only when the activity implements RequoteListener.
 */
package com.solralio.partnersapp.resource.requote.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.requote.response.QuoteResponse;

import callback.RequoteListener;
import model.FailureReason;

import java.util.ArrayList;
import java.util.List;

public class RequoteRejectedDialog extends DialogFragment implements View.OnClickListener {
    private QuoteResponse quoteResponse;
    private ArrayList<FailureReason> reasons;
    private RequoteListener listener;
    private LayoutInflater inflater;
    private View rootView;
    private TextView headerText;
    private RecyclerView recyclerView;
    private Button reuploadButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RequoteListener) {
            listener = (RequoteListener) activity;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only btn_reupload is wired to this click listener.
            case R.id.btn_reupload:
                if (listener != null) {
                    dismiss();
                    // quoteResponse is null when the dialog was built without arguments, and the
                    // listener receives it as is.
                    listener.onReuploadRequested(quoteResponse);
                }
                break;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This must run before the rest of this method, which reads rootView and recyclerView
        // after initViews assigns them.
        initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Callers put the quote under "key_quote_response" and the reasons under
            // "reason_list"; a missing key leaves the field null.
            quoteResponse = bundle.getParcelable("key_quote_response");
            reasons = bundle.getParcelableArrayList("reason_list");
        }
        rootView.findViewById(R.id.btn_reupload).setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Missing reasons become an empty list so the adapter's size and get calls never see null;
        // the list area then shows nothing.
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        ReasonAdapter adapter = new ReasonAdapter(reasons);
        recyclerView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(rootView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void initViews() {
        inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, since the view is handed to AlertDialog.Builder.setView
        // afterwards.
        rootView = inflater.inflate(R.layout.requote_rejecteddialog, null);
        headerText = rootView.findViewById(R.id.txtuploadrequest);
        recyclerView = rootView.findViewById(R.id.recyclerviewfailure);
        reuploadButton = rootView.findViewById(R.id.btn_reupload);
    }

    /**
     * An inner, non-static adapter over the list passed in. It keeps that reference rather than a
     * copy, so later changes to the list appear only after a notify call.
     */
    class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {
        private List<FailureReason> reasons;

        ReasonAdapter(List<FailureReason> list) {
            reasons = list;
        }

        @Override
        public void onBindViewHolder(ReasonViewHolder reasonViewHolder, int i) {
            FailureReason reason = reasons.get(i);
            // Each row renders as "label :" and "value "; a null label or value prints as "null"
            // through String.format.
            reasonViewHolder.labelView.setText(String.format("%s :", reason.getLabel()));
            reasonViewHolder.valueView.setText(String.format("%s ", reason.getValue()));
        }

        @Override
        public ReasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.failureitem, viewGroup, false);
            return new ReasonViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }

        class ReasonViewHolder extends RecyclerView.ViewHolder {
            private TextView labelView;
            private TextView valueView;

            ReasonViewHolder(View view) {
                super(view);
                labelView = (TextView) view.findViewById(R.id.txtlabel);
                valueView = (TextView) view.findViewById(R.id.txtvalue);
            }

        }
    }

}
