/*
 * Fills a plain transaction row with the date, the credit type, the amount with its currency
 * symbol and the serial number; it has no clicks or conditional visibility.
 */
package app.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import app.constants.Constants;
import com.solralio.partnersapp.resource.transaction.response.TransactionItemResponse;

public class TransactionItemViewHolder extends BaseViewHolder<TransactionItemResponse> {

    private TextView dateView;
    private TextView creditsTypeView;
    private TextView amountView;
    private TextView serialNumberView;

    //View holders
    public TransactionItemViewHolder(View itemView) {
        super(itemView);

        //root view
        dateView = itemView.findViewById(R.id.tv_date);
        creditsTypeView = itemView.findViewById(R.id.tv_credits_type);
        amountView = itemView.findViewById(R.id.tv_amount);
        serialNumberView = itemView.findViewById(com.dortavel.logistics3p.R.id.tv_serial_number);
    }

    @Override
    public void bind(TransactionItemResponse item) {
        // The date uses a fixed pattern of day, short month and year and ignores the app's 24-hour
        // setting.
        dateView.setText(String.valueOf(item.getDate().toString("dd MMM, yyyy")));
        creditsTypeView.setText(item.getTransactionType());
        // The amount's string value is shown as-is with the currency symbol in front.
        amountView.setText(Constants.CurrencySymbols.symbol.concat(String.valueOf(item.getAmount())));
        serialNumberView.setText(item.getSerialNo());
    }
}
