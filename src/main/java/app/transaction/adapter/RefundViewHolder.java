/*
 * Fills a refund row with its credits, label, creation date and remark; the holder has no click
 * handling.
 */
package app.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.transaction.response.RefundResponse;

public class RefundViewHolder extends BaseViewHolder<RefundResponse> {

    //views
    private TextView creditView;
    private TextView labelView;
    private TextView dateView;
    private TextView remarkView;

    //view holder
    public RefundViewHolder(View itemView) {
        super(itemView);

        creditView = itemView.findViewById(R.id.tv_credit);
        labelView = itemView.findViewById(R.id.tv_label);
        dateView = itemView.findViewById(R.id.tv_date);
        remarkView = itemView.findViewById(R.id.tv_remark);

    }

    @Override
    public void bind(RefundResponse refund) {

        //binding the data
        creditView.setText(String.format("Credits: %s", refund.getCredit()));
        labelView.setText(refund.getLabel());
        AppSettings appSettings = AppSettings.Companion.getInstance(labelView.getContext());
        // The date format follows the app's 24-hour setting, looked up from the label view's
        // context on each bind.
        dateView.setText(appSettings.is24HourFormat() ? refund.get24HrFormattedDate(refund.getCreatedDate()) : refund.getFormattedDate(refund.getCreatedDate()));
        remarkView.setText(refund.getRemark());

    }

}
