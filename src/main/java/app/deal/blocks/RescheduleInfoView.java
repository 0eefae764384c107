/*
 * Shows why and when a pickup was rescheduled. bind builds a RescheduleSection from the
 * DealResponse and validates it. It then sets the reason and remark and appends the formatted
 * pickup time to a title string. A null field leaves that view showing the layout's own text.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.deal.model.RescheduleSection;

import org.joda.time.DateTime;

public class RescheduleInfoView implements DealBlock<RescheduleSection> {


    private TextView titleView;

    private TextView reasonView;
    private TextView remarkView;

    /**
     * Each field is set only when present, so missing values keep whatever the layout defines.
     */
    private void bindRescheduleInfo(@NonNull RescheduleSection rescheduleDetail) {

        if (rescheduleDetail.getReScheduleReason() != null) {
            reasonView.setText(rescheduleDetail.getReScheduleReason());
        }

        if (rescheduleDetail.getRemarkForReschedule() != null) {
            remarkView.setText(rescheduleDetail.getRemarkForReschedule());
        }

        String dateSchedule = formatDateTime(rescheduleDetail.getScheduledPickupDateTime());

        if (dateSchedule != null) {
            String rescheduledTitle = titleView.getContext().getString(R.string.csh_mkp_pickup_reschedule_for);
            // The formatted time is joined directly to the resource string with no separator, so
            // any spacing must come from the string itself.
            rescheduledTitle += dateSchedule;
            titleView.setText(rescheduledTitle);
        }

    }

    /**
     * Uses a 12-hour pattern with an AM/PM marker whatever the user's clock setting; returns null
     * for a null date, which skips the title update.
     */
    public String formatDateTime(DateTime dateTime) {

        if (dateTime != null) {
            String dateString = dateTime.toString("d MMM yyyy, hh:mm a");
            return dateString;
        }

        return null;
    }

    private void bindViews(@NonNull View view) {
        titleView = (TextView) view.findViewById(R.id.reschedule_info_title);
        reasonView = (TextView) view.findViewById(R.id.reschedule_info_reason);
        remarkView = (TextView) view.findViewById(R.id.reschedule_info_remark);


    }

    @Override
    public void bind(@Nullable View layoutView, @Nullable DealResponse response) {

        // Null arguments or a failed validate() return before the views are looked up, so nothing
        // is changed.
        if (layoutView == null ||
                response == null) {
            return;
        }

        final RescheduleSection rescheduleDetail = createModel(response);

        if (rescheduleDetail == null ||
                !rescheduleDetail.validate()) {
            return;
        }

        bindViews(layoutView);
        bindRescheduleInfo(rescheduleDetail);
    }

    @Override
    public RescheduleSection createModel(@NonNull DealResponse response) {
        final RescheduleSection rescheduleDetail = new RescheduleSection();
        rescheduleDetail.loadReschedule(response);
        return rescheduleDetail;
    }

    @Nullable
    @Override
    public View inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootView) {
        View view = inflater.inflate(R.layout.reschedule_info_container, rootView);
        return view;
    }

}
