/*
 * Shows one transaction as a dialog of label and value rows. onCreate sets the title-less layout
 * and finds the row container. bindDetails then appends one inflated row per field through addRow.
 * Because the container is only assigned in onCreate, bindDetails needs the dialog to have been
 * created first. Each call to bindDetails appends another full set of rows rather than replacing
 * them.
 */
package app.transaction;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.transaction.response.TransactionInfo;

public class TransactionInfoDialog extends Dialog {

    private Context context;
    private final LayoutInflater inflater;
    private LinearLayout container;
    private TransactionInfo transaction;

    public TransactionInfoDialog(Context context, TransactionInfo transaction) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.transaction = transaction;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transaction_info_dialog);
        container = findViewById(R.id.mainContainer);
    }

    private void addRow(String key, final String value) {
        if(inflater == null)
            return;

        // Inflated without a parent, so the row's root layout params are not applied and the
        // container supplies its defaults on addView.
        LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.layout_item_tr_ino, null);
        View hrDivider = itemLayout.findViewById(R.id.hrDivider);

        TextView txtLeft = itemLayout.findViewById(R.id.from_level);
        txtLeft.setText(key);

        TextView txtValue = itemLayout.findViewById(R.id.from_value);
        txtValue.setText(value);

        // Rows stack in call order, so the order of addRow calls in bindDetails is the on-screen
        // order.
        container.addView(itemLayout);
    }

    public void bindDetails() {
        if(transaction == null)
            return;

        // The account type carries a string resource id that is resolved to text here, while the
        // other fields are shown as returned.
        addRow(context.getString(R.string.text_account_type), context.getString(transaction.getAccountType().getStringId()));
        addRow(context.getString(R.string.csh_mkp_credits), transaction.getCredits());

        addRow(context.getString(R.string.text_approved_credit), transaction.getApproveCredit());

        addRow(context.getString(R.string.text_transaction_type), transaction.getTransactionType());

        // The date row follows the same 24-hour setting, choosing between the two full-date
        // formatters.
        AppSettings appSettings = AppSettings.Companion.getInstance(context);
        String date = context.getString(R.string.date);
        String dateValue = appSettings.is24HourFormat() ? transaction.get24HrFormatedFullDate(transaction.getTransactionDate())
                : transaction.getFormattedFullDate(transaction.getTransactionDate());

        addRow(date, dateValue);

        addRow(context.getString(R.string.text_status), transaction.getStatusValue().getValue());
        addRow(context.getString(R.string.text_remark), transaction.getRemark());
    }
}
