/*
 * Shows a deal's scheduled pickup date and time, plus a status-update button that hands off to the
 * listener. bind builds a ScheduleSection and exits if it does not validate. Otherwise it binds
 * the three views and applies restrictions, which in turn loads the date. The scheduled time is
 * kept in dealDateTime so the date and time formatters both read the same value.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.constants.Constants.TransactionStatus;

import app.contracts.DealActionListener;

import app.deal.model.ScheduleSection;

import org.joda.time.DateTime;

/*
 * this is the deal status for normal order
 * this deal also handel re schedule
 */
public class DealStatusBinder implements DealBlock<ScheduleSection>, View.OnClickListener {
    // Values
    private DateTime dealDateTime = DateTime.now();
    private DealActionListener listener;
    // Model
    private ScheduleSection model;
    // UI
    private TextView updateStatusButton;
    private TextView dealDateView;
    private TextView dealTimeView;

    /**
     * The listener may be null; onClick checks it before use.
     */
    public DealStatusBinder(DealActionListener listener) {
        this.listener = listener;
    }

    /**
     * The button is disabled only when the cached functionality list restricts reschedule and fail
     * and the section disallows it. With no cached list, or no restriction, the button keeps its
     * layout-defined enabled state.
     */
    private void applyRestrictions(ScheduleSection model) {
        AppFunctionalityList functionalities = AppFunctionalityHelper.getCachedAppFunctionality();

        if (functionalities != null && functionalities.restrictDealRescheduleAndFail()) {
            updateStatusButton.setEnabled(model.isRescheduleCancelAllowed());
        }

        loadScheduledDate(model);
    }

    private void bindViews(View container) {
        updateStatusButton = container.findViewById(R.id.btnUpdateStatus);
        updateStatusButton.setOnClickListener(this);
        dealDateView = container.findViewById(R.id.dealDate);
        dealTimeView = container.findViewById(R.id.dealTime);
    }

    private void loadScheduledDate(ScheduleSection model) {
        // Falls back to the current time when the section carries no scheduled pickup, so the date
        // and time views are never left empty.
        this.dealDateTime = model.getScheduledPickupDateTime() == null ? DateTime.now() : model.getScheduledPickupDateTime();
        showDealDate();
        showDealTime();
    }

    private void showDealDate() {
        dealDateView.setText(AppUtils.formatDateString(dealDateTime));
    }

    private void showDealTime() {
        // The format follows the per-user 24-hour setting, read from the text view's context at
        // display time.
        AppSettings session = AppSettings.Companion.getInstance(dealTimeView.getContext());
        String timeFormat;
        if (session.is24HourFormat()) {
            timeFormat = AppUtils.formatHourMinute(dealDateTime);
        } else {
            timeFormat = AppUtils.formatTimeOfDay(dealDateTime);
        }
        dealTimeView.setText(timeFormat);
    }


    @Override
    public void bind(View container, DealResponse deal) {
        if (container == null || deal == null) return;

        model = createModel(deal);

        if (model == null || !model.validate()) return;

        bindViews(container);
        applyRestrictions(model);
    }

    @Override
    public ScheduleSection createModel(DealResponse deal) {
        ScheduleSection section = new ScheduleSection();
        section.loadSchedule(deal);
        return section;
    }

    @Override
    public void onClick(View v) {
        // Only the update-status button triggers; it opens the fragment for the SCHEDULED
        // transaction status with no extra arguments.
        if (v.getId() != R.id.btnUpdateStatus) return;
        if (listener != null) {
            listener.launchFragment(TransactionStatus.SCHEDULED, null);
        }
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.deal_status_container, parent);
    }
}
