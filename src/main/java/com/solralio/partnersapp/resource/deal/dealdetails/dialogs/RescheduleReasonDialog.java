/*
 * Lets the user reschedule a pickup by picking a date, then a time slot for that date, then a
 * reason, and entering a remark. newInstance puts the slots, reasons and title into the arguments
 * and sends an analytics event when the instance is made. onCreateDialog reads the arguments,
 * calls initViews for the title and reason list, then fills the reason and date spinners; picking
 * a date rebuilds the slot spinner in onItemSelected. Each list starts with a placeholder of id
 * -1. onClick rejects any placeholder, then passes the chosen ids, the date in milliseconds and
 * the trimmed remark to the listener.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.dialogs;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.FragmentActivity;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.RescheduleListener;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.databinding.DialogRescheduleReasonBinding;
import com.solralio.partnersapp.resource.deal.dealdetails.response.PickupSlotCollectionResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.PickupSlotResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.PickupTimeSlot;
import com.solralio.partnersapp.resource.deal.dealdetails.response.ScheduleReasonResponse;

import java.util.ArrayList;
import java.util.List;

public class RescheduleReasonDialog extends DialogFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Spinner reasonSpinner, dateSpinner, slotSpinner;
    private Button submitButton, cancelButton;
    private EditText remarkEditText;
    private List<ReasonResponse> reasons;
    private RescheduleListener listener;
    private ScheduleReasonResponse reasonResponse;
    private PickupSlotCollectionResponse slotCollection;
    private View dialogView;
    private TextView errorView;
    private String title;

    /**
     * Leaves the spinner unchanged when the fragment has no activity or the list is null or empty.
     * Each filled spinner gets this fragment as its selection listener, so onItemSelected tells
     * them apart by the parent's id, and the adapter shows items through toString.
     */
    private <T extends KtBaseApiResponse>  void populateSpinner(Spinner slotSpinner, List<T> list) {
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        if (list == null || list.isEmpty())
            return;
        ArrayAdapter<T> dataArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, list);
        dataArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        slotSpinner.setAdapter(dataArrayAdapter);
        slotSpinner.setOnItemSelectedListener(this);
    }

    public static RescheduleReasonDialog newInstance(@NonNull PickupSlotCollectionResponse slots, ScheduleReasonResponse reasonResponse, String title) {
        RescheduleReasonDialog fragment = new RescheduleReasonDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_reason", reasonResponse);
        args.putSerializable("key_slots", slots);
        args.putString("key_title", title);
        fragment.setArguments(args);
        // The popup-clicked analytics event is sent here, when the instance is built, not when it
        // is shown.
        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL, AnalyticsConstants.AnalyticsCategory.RESCHEDULE_POPUP,
                MainApplication.instance.getString(R.string.label_reshedule_clicked));
        return fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:
                // The date is checked first, then the slot, the reason and the remark; each
                // failure shows a toast and stops the submit.
                PickupSlotResponse dateResponse = (PickupSlotResponse) dateSpinner.getSelectedItem();
                if (dateResponse.getDateId() < 0) {
                    Toast.makeText(getActivity(), requireActivity().getString(R.string.csh_mkp_select_date), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                PickupTimeSlot slotResponse = (PickupTimeSlot) slotSpinner.getSelectedItem();
                // onItemSelected puts a placeholder with id -1 at index 0 of each slot list, so a
                // negative id means no real slot.
                if (slotResponse.getTimeSlotId() < 0) {
                    Toast.makeText(getActivity(), this.getString(R.string.csh_mkp_select_slot), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                ReasonResponse reason = (ReasonResponse) reasonSpinner
                        .getSelectedItem();
                if (reason.getId() < 0) {
                    Toast.makeText(getActivity(), requireActivity().getString(R.string.csh_mkp_select_reason), Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (TextUtils.isEmpty(remarkEditText.getText().toString().trim())) {
                    // For a missing remark, the message is shown both in the error view and in a
                    // toast.
                    errorView.setText(requireActivity().getString(R.string.csh_mkp_enter_remarks));
                    Toast.makeText(getActivity(), requireActivity().getString(R.string.csh_mkp_enter_remarks), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (listener != null) {
                    // The remark is trimmed here, so "  rain " is passed as "rain".
                    listener.onReschedule(dateResponse.getDateId(), slotResponse.getTimeSlotId(), reason.getId(), dateResponse.getSlotDateMilli(),
                            remarkEditText.getText().toString().trim());
                }

                break;

            case R.id.btn_cancel:
                // Dismissing with state loss allowed avoids the exception a plain dismiss throws
                // once the activity state is saved. The isAdded check skips the call when the
                // fragment is detached.
                if (isAdded() && getActivity()!= null)
                    dismissAllowingStateLoss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            reasonResponse = (ScheduleReasonResponse) args.getSerializable("key_reason");
            slotCollection = (PickupSlotCollectionResponse) args.getSerializable("key_slots");
            // The default title is used only when the key is absent.
            title = args.getString("key_title", requireActivity().getString(R.string.reschedule_reason));
        }
        // initViews needs title and reasonResponse already read from the arguments, because it
        // sets the title view and builds reasons from the response.
        initViews();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // With cancelable off, back presses and outside touches don't close the dialog; the cancel
        // button dismisses it.
        setCancelable(false);

        populateSpinner(reasonSpinner, reasons);

        List<PickupSlotResponse> slotResponses = slotCollection.getSlotResponses();
        if (slotResponses == null)
            slotResponses = new ArrayList<>();
        // The placeholder date with id -1 goes in at index 0. onClick rejects it and
        // onItemSelected paints it red.
        slotResponses.add(0, new PickupSlotResponse(-1, requireActivity().getString(R.string.csh_mkp_select_date)));

        populateSpinner(dateSpinner, slotCollection.getSlotResponses());

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return builder.create();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the id of the spinner that changed, since this fragment listens to all
        // three.
        switch (parent.getId()){

            case R.id.spinner_date:
                if (slotCollection != null) {
                    // The date spinner's position is used as an index into getSlotResponses, the
                    // list the date spinner was filled from in onCreateDialog.
                    List<PickupTimeSlot> slots = slotCollection.getSlotResponses().get(position).getPickupTimeSlots();
                    if (slots == null) {
                        slots = new ArrayList<>();
                        slots.add(0, new PickupTimeSlot(-1, getString(R.string.csh_mkp_select_slot)));
                    }
                    // A placeholder is prepended only if the list is empty or starts with a real
                    // slot, so a list that already starts with one is not given a second. For
                    // slots with ids 5 and 7, the list becomes placeholder, 5, 7.
                    if(slots.isEmpty() || slots.get(0).getTimeSlotId() >=0){
                        slots.add(0, new PickupTimeSlot(-1, getString(R.string.csh_mkp_select_slot)));
                    }

                    populateSpinner(slotSpinner, slots);

                    // Position 0 is the placeholder date, whose shown view is painted red with its
                    // prompt text.
                    if (position == 0) {
                        TextView selectedView = (TextView) dateSpinner
                                .getSelectedView();
                        selectedView.setTextColor(Color.RED);
                        selectedView.setText(slotCollection.getSlotResponses().get(0).toString());
                    }
                }

                break;

            case R.id.spinner_reason:
                if (position == 0) {
                    TextView selectedView = (TextView) reasonSpinner
                            .getSelectedView();
                    selectedView.setTextColor(Color.RED);
                    selectedView.setText(reasons.get(0).toString());
                }
                break;

            case R.id.spinner_slot:
                if (position == 0) {
                    // Any exception in this lookup is swallowed, such as a date in the collection
                    // with no slot list, and the slot view keeps its default look.
                    try {
                        // The slot placeholder text is read from the slot list of the currently
                        // selected date.
                        int index = dateSpinner.getSelectedItemPosition();
                        TextView selectedView = (TextView) slotSpinner
                                .getSelectedView();
                        selectedView.setTextColor(Color.RED);
                        selectedView.setText(slotCollection.getSlotResponses().get(index).getPickupTimeSlots().get(0).toString());
                    } catch (Exception e) {
                        // ignore
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Whichever spinner reports nothing selected, the reason spinner's view is the one
        // repainted in red with the reason placeholder.
        TextView selectedView = (TextView) reasonSpinner
                .getSelectedView();
        selectedView.setTextColor(Color.RED);
        selectedView.setText(reasons.get(0).toString());
    }

    /**
     * Reads the title field, so it must run after onCreateDialog has taken the title from the
     * arguments. It also creates reasons, which populateSpinner then uses.
     */
    public void initViews() {
        DialogRescheduleReasonBinding binding = DialogRescheduleReasonBinding.inflate(getLayoutInflater());
        dialogView = binding.getRoot();

        remarkEditText = dialogView
                .findViewById(R.id.etxtremark);
        TextView titleView = dialogView.findViewById(R.id.title);
        titleView.setText(title);
        reasonSpinner = dialogView
                .findViewById(R.id.spinner_reason);
        dateSpinner = dialogView
                .findViewById(R.id.spinner_date);
        slotSpinner = dialogView
                .findViewById(R.id.spinner_slot);
        submitButton = dialogView
                .findViewById(R.id.btn_submit);
        cancelButton = dialogView
                .findViewById(R.id.btn_cancel);
        errorView = dialogView
                .findViewById(R.id.txterror);
        if (reasonResponse == null) {
            reasons = new ArrayList<>();
        } else {
            reasons = reasonResponse.getData();
        }
        // The reason placeholder with id -1 is inserted at index 0 of the list from getData, or of
        // the new empty list when no reasons were supplied.
        reasons.add(0, new ReasonResponse(-1,
                requireActivity().getString(R.string.csh_mkp_select_reason)));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Without a listener, a valid submit does nothing further and the dialog stays open. The
     * listener is a plain field, so a recreated fragment needs it set again.
     */
    public void setListener(RescheduleListener listener) {
        this.listener = listener;
    }
}
