/*
 * Renders one payment row and its invoice or receipt actions. The constructor caches the child
 * views and registers the holder as the click listener for both invoice buttons. bind stores the
 * payment in a field because the click handler reads it later. Downloading goes straight to the
 * fragment's navigation host with the payment id, while viewing goes through the adapter's
 * requestInvoice, which receives the whole payment.
 */
package app.transaction.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import app.constants.Constants;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import app.transaction.ui.TransactionListAdapter;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.transaction.response.PaymentResponse;

public class PaymentViewHolder extends BaseViewHolder<PaymentResponse> implements View.OnClickListener {

    private BaseFragment fragment;

    private TransactionListAdapter adapter;

    /**
     * Payment last passed to bind. It is null until the first bind, and the click handler checks
     * for that.
     */
    private PaymentResponse paymentResponse;

    //Views
    private TextView amountView;
    private TextView creditView;
    private TextView modeView;
    private TextView paymentTypeView;
    private TextView statusView;
    private TextView paymentIdView;
    private TextView dateView;
    private TextView chequeNoView;
    private TextView remarkView;
    private Button downloadInvoiceButton;
    private Button viewInvoiceButton;
    private ProgressBar progressBar;

    //View holders
    public PaymentViewHolder(View itemView, BaseFragment fragment, TransactionListAdapter adapter) {
        super(itemView);

        //fragment
        this.fragment = fragment;
        //initialize adapter
        this.adapter = adapter;

        amountView = itemView.findViewById(R.id.tv_amount);
        creditView = itemView.findViewById(R.id.tv_credit);
        modeView = itemView.findViewById(R.id.tv_mode);
        paymentTypeView = itemView.findViewById(R.id.tv_paymentType);
        statusView = itemView.findViewById(R.id.tv_status);
        paymentIdView = itemView.findViewById(R.id.tv_paymentID);
        dateView = itemView.findViewById(R.id.tv_date);
        chequeNoView = itemView.findViewById(R.id.tv_cheque_no);
        remarkView = itemView.findViewById(R.id.tv_remark);
        downloadInvoiceButton = itemView.findViewById(R.id.btn_download_invoice);
        viewInvoiceButton = itemView.findViewById(R.id.btn_view_invoice);
        progressBar = itemView.findViewById(R.id.prg_view_view_invoice);

        setClickListeners();
    }

    private void setClickListeners() {
        downloadInvoiceButton.setOnClickListener(PaymentViewHolder.this);
        viewInvoiceButton.setOnClickListener(PaymentViewHolder.this);
    }

    @Override
    public void bind(PaymentResponse payment) {
        paymentResponse = payment;
        // for set formatted amount in list item
        amountView.setText(payment.getFormattedPrice(payment.getAmount()));
        creditView.setText(payment.getCredit());
        modeView.setText(payment.getMode());
        paymentTypeView.setText(payment.getPaymentAccount());
        statusView.setText(payment.getStatus());
        paymentIdView.setText(String.valueOf(payment.getPaymentId()));

        // The date format follows the app's 12- or 24-hour setting, read from the shared settings
        // instance on each bind.
        AppSettings appSettings = AppSettings.Companion.getInstance(dateView.getContext());
        dateView.setText(appSettings.is24HourFormat() ? payment.get24HrFormattedDate(payment.getPaymentDate()) : payment.getFormattedDate(payment.getPaymentDate()));
        chequeNoView.setText(payment.getChequeNo());
        remarkView.setText(payment.getRemark());

        // The payment account must not be null. Commission accounts label the button as invoice
        // and wallet accounts as receipt. Any other account keeps the label the button already
        // had, possibly from an earlier row.
        if (payment.getPaymentAccount().equalsIgnoreCase(Constants.AccountType2.COMMISSION.getValue())) {
            downloadInvoiceButton.setText(R.string.csh_mkp_download_invoice);
        } else if (payment.getPaymentAccount().equalsIgnoreCase(Constants.AccountType2.WALLET.getValue())) {
            downloadInvoiceButton.setText(R.string.csh_mkp_download_receipt);
        }

        //showing buttons
        if (payment.getCanDownloadReceipt()) {
            if (!payment.isEnableDownloadInvoice() && Constants.AccountType2.COMMISSION.getValue().equalsIgnoreCase(payment.getPaymentAccount())) {
                downloadInvoiceButton.setVisibility(View.GONE);
                viewInvoiceButton.setVisibility(payment.isViewInvoiceInprogress() ? View.GONE : View.VISIBLE);
                progressBar.setVisibility(payment.isViewInvoiceInprogress() ? View.VISIBLE : View.GONE);
            } else {
                downloadInvoiceButton.setVisibility(View.VISIBLE);
                viewInvoiceButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else {
            downloadInvoiceButton.setVisibility(View.GONE);
            viewInvoiceButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Both actions do nothing until a payment is bound and the fragment has a navigation host.
        switch (view.getId()) {
            case R.id.btn_download_invoice: {
                if (fragment != null) {
                    if (fragment.getNavHost() != null) {
                        if (paymentResponse != null) {
                            fragment.getNavHost().downloadInvoice(paymentResponse.getPaymentId());
                        }
                    }
                }
            }
            break;
            case R.id.btn_view_invoice: {
                if (fragment != null) {
                    if (fragment.getNavHost() != null) {
                        if (paymentResponse != null) {
                            adapter.requestInvoice(paymentResponse);
                        }
                    }
                }
            }
            break;
        }
    }


}
