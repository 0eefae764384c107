/*
 * Shows a non-cancelable dialog where the user approves a reschedule by choosing a reason, a time
 * slot and a day within two days after a base date. The caller passes slots, base date and reasons
 * through setData, and a listener through setListener, before the dialog is created. Tapping the
 * date opens a picker limited to that window, and its Done button writes the day into newDate.
 * Submit rechecks the reason, slot and day and calls onApprove, while Cancel calls onCancel and
 * dismisses.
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

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.app.api.response.Slot;
import com.solralio.partnersapp.app.util.AppUtils;

import approval.ApproveRescheduleListener;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import ui.DialogHelper;

public class ReScheduleApproveDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * displayDate feeds the date view and the picker's starting day. newDate is what onApprove
     * receives, and it keeps the time of day taken when this fragment was constructed, because
     * later updates replace only the date part.
     */
    private DateTime displayDate = DateTime.now();
    private DateTime newDate = DateTime.now();
    private TextView dateView;
    private Spinner reasonSpinner;
    private Spinner slotSpinner;
    private List<Slot> slots;
    private ApproveRescheduleListener listener;
    private List<ReasonResponse> reasons;
    private DateTime baseDate;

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
        dateView.setText(AppUtils.formatDateString(displayDate));
        dateView.setOnClickListener(this);
    }

    private void showDatePicker(final View positiveBtn) {
        // DatePickerDialog counts months from 0 and Joda from 1, hence the minus one here and the
        // plus one when reading back; with a null listener, the Done button below is the only
        // place the choice is read.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(
                positiveBtn.getContext(),
                null, displayDate.getYear(), displayDate.getMonthOfYear() - 1, displayDate.getDayOfMonth()
        );

        final DatePicker datePicker = datePickerDialog.getDatePicker();
        // With baseDate on day D, only D, D+1 and D+2 can be picked; baseDate must already be set
        // by setData or restored from saved state before this runs.
        datePicker.setMinDate(baseDate.getMillis());
        datePicker.setMaxDate(baseDate.plusDays(2).getMillis());
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dateView.setText(AppUtils.formatDate(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                // displayDate is left unchanged, so reopening the picker starts again from the
                // date given in setData.
                newDate = newDate.withYear(datePicker.getYear()).withMonthOfYear(datePicker.getMonth() + 1).withDayOfMonth(datePicker.getDayOfMonth());
            }
        });
        datePickerDialog.show();
    }

    /**
     * Call before the dialog is created; newDate takes baseDate's year, month and day but keeps
     * its own time of day.
     */
    public void setData(List<Slot> slots, DateTime baseDate, List<ReasonResponse> reasons) {
        this.slots = slots;
        this.baseDate = baseDate;
        displayDate = baseDate;
        newDate = newDate.withDate(baseDate.getYear(), baseDate.getMonthOfYear(), baseDate.getDayOfMonth());
        this.reasons = reasons;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (this.listener != null) {
                    this.listener.onCancel();
                }
                this.dismiss();
                break;
            case R.id.submit:
                if (listener == null)
                    return;
                // A negative id marks the placeholder entry; this expects the spinner to have a
                // selected item, which needs a non-empty list.
                int reason = ((ReasonResponse) reasonSpinner.getSelectedItem()).getId();
                if (reason < 0) {
                    DialogHelper.showMessage(getContext(), "", "Select Reason");
                    return;
                }
                int slotId = ((Slot) slotSpinner.getSelectedItem()).getId();
                if (slotId < 0) {
                    DialogHelper.showMessage(getContext(), "", getString(R.string.csh_mkp_select_slot));
                    return;
                }
                // Validation repeats the picker bounds against baseDate, comparing dates only. It
                // catches a newDate that falls outside the allowed window.
                DateTime def = new DateTime(baseDate);
                LocalDate maxAllowedDate = def.toLocalDate().plusDays(2);
                LocalDate localDate = def.toLocalDate();
                LocalDate currentLocalDate = newDate.toLocalDate();
                // Example: with baseDate on day D, a newDate on D+3 passes this check and then
                // fails the next one, because D+2 compared with D+3 gives -1.
                if (currentLocalDate.compareTo(localDate) == -1) {
                    DialogHelper.showMessage(getContext(), "", "You've already selected the previous time. Please select upcoming date time");
                    return;
                }
                if (maxAllowedDate.compareTo(currentLocalDate) == -1) {
                    DialogHelper.showMessage(getContext(), "", MainApplication.instance.getString(R.string.error_beyond_2_days));
                    return;
                }

                // Slot comes before reason here; the date goes out as ISO 8601 with a zone offset
                // and no milliseconds, and this path does not dismiss the dialog.
                listener.onApprove(slotId, reason, newDate.toString(ISODateTimeFormat.dateTimeNoMillis()));
                break;
            case R.id.dealDate:
                showDatePicker(v);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Only baseDate survives recreation; slots, reasons and the listener must be set again by
        // the caller.
        if (baseDate == null && savedInstanceState != null) {
            baseDate = (DateTime) savedInstanceState.getSerializable("baseDate");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View customView = inflater.inflate(R.layout.alert_dialog_reschedule_approval, null);
        builder.setView(customView);

        reasonSpinner = customView.findViewById(R.id.spinner_reason);
        slotSpinner = customView.findViewById(R.id.spinner_slot);


        dateView = customView.findViewById(R.id.dealDate);

        Button submit = customView.findViewById(R.id.submit);
        Button cancelButton = customView.findViewById(R.id.cancel);

        cancelButton.setOnClickListener(this);
        submit.setOnClickListener(this);
        if (reasons != null && !reasons.isEmpty()) {
            ArrayAdapter<ReasonResponse> reasonArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.sppiner_layout, reasons);
            reasonSpinner.setAdapter(reasonArrayAdapter);
        }
        if (slots != null) {
            ArrayAdapter<Slot> slotArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.sppiner_layout, slots);
            slotSpinner.setAdapter(slotArrayAdapter);
        }

        refreshViews();
        final AlertDialog dialog = builder.create();
        // A non-cancelable fragment ignores back presses and outside touches, so it closes only
        // through a dismiss call such as Cancel's.
        setCancelable(false);
        dialog.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        final ColorDrawable colorDrawable = new ColorDrawable(getColorCompat(getActivity(), android.R.color.transparent));
        dialog.getWindow().setBackgroundDrawable(colorDrawable);

        return dialog;
    }

    private void refreshViews() {
        updateDateView();

    }

    public void setListener(ApproveRescheduleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // DateTime is Serializable, so onCreateDialog can read it back after recreation.
        outState.putSerializable("baseDate", baseDate);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
