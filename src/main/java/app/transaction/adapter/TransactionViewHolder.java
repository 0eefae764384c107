/*
 * Renders a transaction row with the model, serial number, date and formatted amount, followed by
 * a variable list of info entries. bind rebuilds the entry list from scratch each time: it
 * inflates one child view per entry into the inner layout and wires each one to open a details
 * dialog for that entry. When the list is null or empty, the entries are cleared and their
 * container hidden, so a reused holder never shows entries from an earlier row.
 */
package app.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solralio.partnersapp.R;
import app.transaction.TransactionInfoDialog;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.transaction.response.TransactionInfo;
import com.solralio.partnersapp.resource.transaction.response.TransactionResponse;

import java.util.List;

public class TransactionViewHolder extends BaseViewHolder<TransactionResponse> {

    //views
    private TextView modelView;
    /**
     * This view shows the transaction's serial number.
     */
    private TextView serviceNoView;
    private TextView amountView;
    private TextView dateView;
    private LinearLayout transactionInfoLayout;
    private LinearLayout transactionInfoContainer;

    //Holder constructor
    public TransactionViewHolder(View itemView) {
        super(itemView);
        modelView = itemView.findViewById(R.id.tv_model);
        serviceNoView = itemView.findViewById(R.id.tv_service_no);
        amountView = itemView.findViewById(R.id.tv_amount);
        dateView = itemView.findViewById(R.id.tv_transactionDate);
        transactionInfoLayout = itemView.findViewById(R.id.transaction_info);
        transactionInfoContainer = itemView.findViewById(R.id.transaction_info_container);

    }

    //Binds the data to the view
    @Override
    public void bind(TransactionResponse transaction) {

        modelView.setText(transaction.getModelName());
        AppSettings appSettings = AppSettings.Companion.getInstance(dateView.getContext());
        dateView.setText(appSettings.is24HourFormat() ? transaction.get24HrFormattedDate(transaction.getCreated_date()) : transaction.getFormattedDate(transaction.getCreated_date()));
        serviceNoView.setText(transaction.getSerialNo());

        // for set formatted amount in list item
        amountView.setText(transaction.getFormattedPrice(transaction.getAmount()));

        //check whether Transaction Info exists or not and sets it
        if (transaction.getTransactionInfoList() != null && transaction.getTransactionInfoList().size() > 0) {
            addTransactionInfos(transaction.getTransactionInfoList());
        } else {
            transactionInfoLayout.removeAllViews();
            transactionInfoContainer.setVisibility(View.GONE);
        }

    }

    //addTransactionInfo method to add the transaction info item to layout
    private void addTransactionInfos(List<TransactionInfo> infos) {
        transactionInfoContainer.setVisibility(View.VISIBLE);
        // Clearing first is needed because the holder is reused; without it, entries would pile up
        // across binds.
        transactionInfoLayout.removeAllViews();
        for (final TransactionInfo info : infos) {
            View v = createInfoView(transactionInfoLayout.getContext(), info);
            // The loop variable is final, so each listener opens the dialog for its own entry.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInfoDialog(v, info);
                }
            });
            transactionInfoLayout.addView(v);
        }
    }

    @NonNull
    private View createInfoView(Context context, TransactionInfo info) {
        // The view is inflated without a parent; the caller adds it to the info layout afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_dealer_transaction_info, null);

        TextView dateView = view.findViewById(R.id.tv_date);
        TextView creditView = view.findViewById(R.id.tv_credit);
        TextView ApproveCred = view.findViewById(R.id.tv_credit_approved);
        ImageView statusImg = view.findViewById(R.id.img_status);
        ImageView accountTypeImg = view.findViewById(R.id.img_accountType);

        // Entries show the full date in the app's 12- or 24-hour form, and the status and account
        // type map to icons through their own image ids.
        AppSettings appSettings = AppSettings.Companion.getInstance(accountTypeImg.getContext());
        dateView.setText(appSettings.is24HourFormat() ? info.get24HrFormatedFullDate(info.getTransactionDate()) : info.getFormattedFullDate(info.getTransactionDate()));
        creditView.setText(info.getCredits());
        ApproveCred.setText(info.getApproveCredit());
        statusImg.setImageResource(info.getStatusValue().getImageID());
        accountTypeImg.setImageResource(info.getAccountType().getImageId());

        return view;
    }

    //Displays the Info information in dialog when clicked
    private void showInfoDialog(View v, TransactionInfo info) {
        TransactionInfoDialog dialog = new TransactionInfoDialog(v.getContext(), info);
        dialog.show();
        dialog.bindDetails();
    }

}
