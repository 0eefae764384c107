/*
 * Shows a non-cancelable dialog where the user reschedules by choosing a reason, a time slot and a
 * day from today to two days ahead. Before the dialog is created, the caller passes reasons and
 * slots inside a FeedbackInfoCollectionResponse via setFeedbackInfo, and a RescheduleInfo listener
 * via setActionListener. Tapping the date opens a picker that blocks past days, and its Done
 * button updates selectedDate. Submit rechecks the reason, slot and day against the current date,
 * calls onRescheduled and dismisses; Cancel calls onCancelled and dismisses.
 */
package com.solralio.partnersapp.app.dialogs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.app.api.response.Slot;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.feedback.response.FeedbackInfoCollectionResponse;

import java.util.Calendar;
import java.util.List;

import upload.events.RescheduleInfo;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import message.MessageType;

public class ReScheduleDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView dateView;

    /**
     * Starts at the moment of construction; the picker changes only the date part, so this time of
     * day is what onRescheduled receives.
     */
    private DateTime selectedDate = DateTime.now();
    private Spinner reasonSpinner;
    private Spinner slotSpinner;
    /**
     * Returns -1 when the context has no resources; otherwise chooses the getColor overload by API
     * level.
     */
    public static int getColorCompat(@NonNull Context context, int mResColorId) {
        if (context.getResources() == null) return -1;
        final Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT < 23) {
            // noinspection deprecation
            return resources.getColor(mResColorId);
        } else {
            return resources.getColor(mResColorId, null);
        }
    }
    private void updateDateView() {
        dateView.setText(AppUtils.formatDateString(selectedDate));
        dateView.setOnClickListener(this);
    }
    private void initViews() {
        updateDateView();
        setupDefaults();
    }
    private void setupDefaults() {
    }
    private void showDatePicker(final View positiveBtn) {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(
                positiveBtn.getContext(),
                null, selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth()
        );
        // Moving the calendar back to the first millisecond of today keeps today selectable while
        // blocking earlier days; no maximum is set, so later days are stopped only on submit.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));

        final DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMinDate(calendar.getTimeInMillis());
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, requireActivity().getString(R.string.text_done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dateView.setText(AppUtils.formatDate(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                // Adding one converts the picker's zero-based month to Joda's; the time of day in
                // selectedDate is kept.
                selectedDate = selectedDate.withYear(datePicker.getYear()).withMonthOfYear(datePicker.getMonth() + 1).withDayOfMonth(datePicker.getDayOfMonth());
            }
        });
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (this.actionListener != null) {
                    this.actionListener.onCancelled();
                }
                this.dismiss();
                break;
            case R.id.submit:
                if (actionListener == null) {
                    return;
                }
                // Negative ids mark placeholder entries; this expects each spinner to have a
                // selected item, which needs feedbackInfo with non-empty lists.
                int reason = ((ReasonResponse) reasonSpinner.getSelectedItem()).getId();
                if (reason < 0) {
                    AppUtils.showMessageText(getActivity(),requireActivity().getString(R.string.csh_mkp_select_reason),MessageType.ERROR);
                    return;
                }
                int slotId = ((Slot) slotSpinner.getSelectedItem()).getId();
                if (slotId < 0) {
                    AppUtils.showMessageText(getActivity(),getString(R.string.csh_mkp_select_slot),MessageType.ERROR);
                    return;
                }
                // The window is measured from the current moment at submit, not from when the
                // dialog opened: submitting on day T accepts T, T+1 and T+2, while a day of T+3
                // fails the next check with error_beyond_2_days.
                DateTime now = new DateTime();
                LocalDate maxAllowedDate = now.toLocalDate().plusDays(2);
                LocalDate localDate = now.toLocalDate();
                LocalDate currentLocalDate = selectedDate.toLocalDate();
                if (currentLocalDate.compareTo(localDate) == -1) {
                    AppUtils.showMessageText(getActivity(),getActivity().getString(R.string.error_schedule_time_passed),MessageType.ERROR);
                    return;
                }
                if (maxAllowedDate.compareTo(currentLocalDate) == -1) {
                    AppUtils.showMessageText(getActivity(),getActivity().getString(R.string.error_beyond_2_days),MessageType.ERROR);
                    return;
                }
                // Reason comes before slot, and the date is sent as ISO 8601 with a zone offset
                // and no milliseconds; unlike the approval dialog, this path dismisses itself.
                actionListener.onRescheduled(reason, slotId, selectedDate.toString(ISODateTimeFormat.dateTimeNoMillis()));
                this.dismiss();
                break;
            // Placing the default label before the dealDate case does not stop that case from
            // matching, since switch picks labels by value, not by position.
            default:
                break;
            case R.id.dealDate:
                showDatePicker(v);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customView = inflater.inflate(R.layout.alert_dialog_reschedule, null);
        builder.setView(customView);
        reasonSpinner = customView.findViewById(R.id.spinner_reason);
        slotSpinner = customView.findViewById(R.id.spinner_slot);
        dateView = customView.findViewById(R.id.dealDate);
        Button submitButton = customView.findViewById(R.id.submit);
        Button cancelButton = customView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Without feedbackInfo, neither spinner gets an adapter; feedbackInfo and the listener are
        // plain fields, not saved state, so they must be set again after recreation.
        if (feedbackInfo != null) {
            List<ReasonResponse> reasonList = feedbackInfo.getReasonResponses();
            ArrayAdapter<ReasonResponse> reasonAdapter = new ArrayAdapter<>(getActivity(), R.layout.sppiner_layout, reasonList);
            reasonSpinner.setAdapter(reasonAdapter);
        }
        if (feedbackInfo != null) {
            List<Slot> slots = feedbackInfo.getSlots();
            ArrayAdapter<Slot> slotArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.sppiner_layout, slots);
            slotSpinner.setAdapter(slotArrayAdapter);
        }
        initViews();
        final AlertDialog dialog = builder.create();
        // Non-cancelable means back presses and outside touches are ignored; Cancel and a
        // successful Submit are the ways this code closes it.
        setCancelable(false);
        dialog.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        final ColorDrawable colorDrawable = new ColorDrawable(getColorCompat(getActivity(), android.R.color.transparent));
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        return dialog;
    }

    private FeedbackInfoCollectionResponse feedbackInfo;

    public void setFeedbackInfo(FeedbackInfoCollectionResponse feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    private RescheduleInfo actionListener;

    public void setActionListener(RescheduleInfo actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
