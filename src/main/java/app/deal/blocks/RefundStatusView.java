/*
 * Shows a deal's refund status, built from a RefundSection. It reveals the refund container and,
 * when a refund date exists, adds a labelled date row formatted by the user's 12- or 24-hour
 * setting. It then shows the refund amount, or an in-progress message when the amount is not
 * positive. bind must validate the model and cache the views before any of this runs.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.deal.model.RefundSection;

import org.joda.time.DateTime;

public class RefundStatusView implements DealBlock<RefundSection> {


    private TextView refundValueView;
    private LinearLayout containerLayout;
    /**
     * Taken from the application context in the constructor; bindRefundInfo does nothing if it is
     * null.
     */
    private LayoutInflater inflater;

    public RefundStatusView() {
        this.inflater = (LayoutInflater) MainApplication.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void bindRefundInfo(@NonNull RefundSection refundDetail) {

        if (inflater == null) {
            return;
        }

        containerLayout.setVisibility(View.VISIBLE);

        if (refundDetail.getRefundDate() != null) {
            // Inflated with no parent and then appended to the container, so the date row sits
            // after the container's existing children.
            LinearLayout refundDateView = (LinearLayout) inflater.inflate(R.layout.item_layout, null);
            containerLayout.addView(refundDateView);

            TextView title = (TextView) refundDateView.findViewById(R.id.from_level);
            title.setText(containerLayout.getContext().getString(R.string.REFUND_DATE));

            TextView value = (TextView) refundDateView.findViewById(R.id.from_value);

            String dateStr = "";
            // The app setting picks the pattern; both formatters return null only for a null date,
            // which this branch has already excluded.
            if (AppSettings.Companion.getInstance(value.getContext()).is24HourFormat()) {
                dateStr = formatDateTime24h(refundDetail.getRefundDate());
            } else {

                dateStr = formatDateTime12h(refundDetail.getRefundDate());
            }

            if (dateStr != null) {
                value.setText(dateStr);
            }
        }

        double refundAmount = refundDetail.getRefundAmount();
        // A positive amount is shown by plain string concatenation of the double, so 1500 appears
        // as "1500.0". Zero or a negative amount shows the in-progress message.
        if (refundAmount > 0) {

            String refundAmountStr = "" + refundAmount;
            refundValueView.setText(refundAmountStr);
        } else {
            refundValueView.setText(containerLayout.getContext().getString(R.string.IN_PROGRESS_MSG));
        }
    }

    /**
     * Unpadded day, short month name, four-digit year, then 24-hour hours and minutes; returns
     * null for null input.
     */
    public String formatDateTime24h(DateTime dateTime) {

        if (dateTime != null) {
            String dateString = dateTime.toString("d MMM yyyy, HH:mm");
            return dateString;
        }

        return null;
    }

    /**
     * Same layout as the 24-hour form but with a 12-hour clock and an AM/PM marker.
     */
    public String formatDateTime12h(DateTime dateTime) {

        if (dateTime != null) {
            String dateString = dateTime.toString("d MMM yyyy, hh:mm a");
            return dateString;
        }

        return null;
    }


    private void bindViews(@NonNull View view) {


        // The container is looked up twice by the same id; the first lookup only makes it visible.
        View refundContainer = view.findViewById(R.id.refundStatusContainer);
        refundContainer.setVisibility(View.VISIBLE);

        containerLayout = (LinearLayout) view.findViewById(R.id.refundStatusContainer);
        refundValueView = (TextView) view.findViewById(R.id.refundValue);
    }

    @Override
    public void bind(@Nullable View layoutView, @Nullable DealResponse response) {

        // Invalid arguments or a model that fails validate() leave the container in its inflated
        // state.
        if (layoutView == null ||
                response == null) {
            return;
        }

        final RefundSection refundDetail = createModel(response);

        if (refundDetail == null ||
                !refundDetail.validate()) {
            return;
        }

        bindViews(layoutView);
        bindRefundInfo(refundDetail);
    }

    @Override
    public RefundSection createModel(@NonNull DealResponse response) {
        final RefundSection refundDetail = new RefundSection();
        refundDetail.loadRefund(response);
        return refundDetail;
    }

    @Nullable
    @Override
    public View inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootView) {
        View view = inflater.inflate(R.layout.refund_status, rootView);
        return view;
    }

}
