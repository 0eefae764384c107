/*
 * Renders one credit or debit transaction row and lets the user approve a pending credit. The
 * adapter creates the holder with the screen's approval filter and the hosting fragment. The
 * constructor caches each child view once, and bind then runs for every row the holder is reused
 * for, so the visibility branches set each container explicitly. Tapping approve asks the
 * fragment's navigation host to approve the credit by id. Its callback marks the bound response
 * approved and refreshes the whole adapter, so bind runs again and hides the button.
 */
package app.transaction.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import app.constants.Constants;
import com.solralio.partnersapp.app.entity.Payment;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import app.transaction.ui.TransactionListAdapter;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.transaction.response.CreditInfoResponse;
import service.DiscountService;

public class CreditViewHolder extends BaseViewHolder<CreditInfoResponse> implements View.OnClickListener {

    /**
     * Screen the list is shown on. When it is null, or any screen other than pending approval, the
     * approve button and the approval status are hidden.
     */
    private Constants.ScreenType approvalFilter;

    private BaseFragment fragment;

    private TransactionListAdapter adapter;

    //view
    private TextView dateView;
    private TextView creditsView;
    private TextView amountView;
    private TextView dealTitleView;
    private TextView paymentDetailsView;
    private TextView transactionTypeView;
    private View dealContainer;
    private View paymentContainer;

    private View approveContainer;
    private Button approveButton;
    private TextView approvalStatusView;
    private TextView serviceNoTitleView;
    private TextView serviceNoView;
    private TextView partnerNameView;

    //data
    private CreditInfoResponse creditInfo;

    //View holders
    public CreditViewHolder(TransactionListAdapter adapter, View itemView, Constants.ScreenType approvalFilter,BaseFragment fragment) {
        super(itemView);

        //initialize data
        this.adapter = adapter;
        this.approvalFilter = approvalFilter;
        this.fragment = fragment;

        //root view
        dateView = itemView.findViewById(R.id.transactionDate);
        partnerNameView = itemView.findViewById(R.id.partnerName);
        creditsView = itemView.findViewById(R.id.credits);
        amountView = itemView.findViewById(R.id.amount);
        dealTitleView = itemView.findViewById(R.id.dealTitle);
        paymentDetailsView = itemView.findViewById(R.id.paymentDetails);
        transactionTypeView = itemView.findViewById(R.id.tv_transaction_type);
        serviceNoView = itemView.findViewById(R.id.serviceNo);
        approvalStatusView = itemView.findViewById(R.id.approvalStatus);
        approveButton = itemView.findViewById(R.id.btnApprove);
        dealContainer = itemView.findViewById(R.id.dealContainer);
        paymentContainer = itemView.findViewById(R.id.paymentContainer);
        approveContainer = itemView.findViewById(R.id.approveContainer);
        serviceNoTitleView = itemView.findViewById(R.id.serviceNoTitle);
        // The approve row stays visible for every row; bind decides per item whether the button
        // and status inside it show.
        approveContainer.setVisibility(View.VISIBLE);

        approveButton.setOnClickListener(this);

    }

    @Override
    public void bind(CreditInfoResponse creditInfo) {
        //data
        this.creditInfo = creditInfo;

        // The pattern gives the day, the abbreviated month, a comma and the four-digit year.
        dateView.setText(String.valueOf(creditInfo.transactionDate().toString("dd MMM, yyyy")));
        creditsView.setText(String.valueOf(creditInfo.getCredits()));
        amountView.setText(Constants.CurrencySymbols.symbol.concat(String.valueOf(creditInfo.amount())));
        dealTitleView.setText(creditInfo.getDealTitle());
        paymentDetailsView.setText(creditInfo.getPaymentTitle());

        // When the partner name is null, the view keeps whatever text it already had.
        if(creditInfo.getPartnerName()!=null){
            partnerNameView.setText(creditInfo.getPartnerName());
        }
        // The transaction type must not be null. A non-empty type is capitalised and followed by
        // the account type, so "debit" with no account type shows "Debit (NA)". An empty type
        // leaves the view's text as it was.
        String tranType = creditInfo.getTransactionType();
        if (!tranType.isEmpty()) {
            String transCap = tranType.substring(0, 1).toUpperCase() + tranType.substring(1);
            transactionTypeView.setText(String.format("%s (%s)", transCap,
                    creditInfo.getAccountType() == null ? "NA" : creditInfo.getAccountType()));
        }

        // The id row shows the deal's service number when there is a deal, and otherwise the
        // payment id. A missing payment, or a null or empty service number, shows the NA string.
        DealResponse deal = creditInfo.getDeal();
        if (deal == null) {
            Payment payment = creditInfo.getPayment();
            if (payment == null) {
                serviceNoTitleView.setText(R.string.text_payment_id);
                serviceNoView.setText(R.string.csh_mkp_na);
            } else {
                int ID = payment.getId();
                serviceNoTitleView.setText(R.string.text_payment_id);
                serviceNoView.setText(String.valueOf(ID));
            }
        } else {
            String serviceNo = deal.getServiceNo();
            serviceNoTitleView.setText(R.string.text_service_no);
            if (serviceNo == null || serviceNo.equalsIgnoreCase("")) {
                serviceNoView.setText(R.string.csh_mkp_na);
            } else {
                serviceNoView.setText(serviceNo);
            }

        }


        // Only on the pending approval screen are the approval status and, for a credit not yet
        // approved, the approve button shown.
        if (approvalFilter!=null&&approvalFilter.getType().equalsIgnoreCase(Constants.ScreenType.PENDING_APPROVAL.getType())){
            approveButton.setVisibility(creditInfo.isApproved() ? View.GONE : View.VISIBLE);
            approvalStatusView.setVisibility(View.VISIBLE);

            approvalStatusView.setText(creditInfo.isApproved() ? R.string.csh_mkp_approve : R.string.csh_mkp_pending);
        }else{
            approveButton.setVisibility(View.GONE);
            approvalStatusView.setVisibility(View.GONE);
        }

        // This type check is case-sensitive, unlike the pending screen check. "credit" shows only
        // the deal block. "debit" shows the deal block only when a deal exists and the payment
        // block only when a payment exists. Any other type hides both.
        if (tranType.equals("credit")) {
            paymentContainer.setVisibility(View.GONE);
            dealContainer.setVisibility(View.VISIBLE);
        } else {
            paymentContainer.setVisibility(View.VISIBLE);
            if (tranType.equals("debit")) {
                dealContainer.setVisibility(creditInfo.getDeal() == null ? View.GONE : View.VISIBLE);
                if (creditInfo.getPayment() == null) {
                    paymentContainer.setVisibility(View.GONE);
                } else {
                    // For refund payments, the details line set earlier from the payment title is
                    // replaced by a refund label plus the payment's credits. The credits-refund
                    // label is used only when a deal exists and was not refunded by happy code, so
                    // a missing deal also gets the happy-code label.
                    if("refund".equals(creditInfo.getPayment().getPaymentMode())) {
                        DealResponse dealDetails = creditInfo.getDeal();
                        String refundDetails;
                        if (dealDetails != null && !dealDetails.getIsHappyCodeRefunded()) {
                            refundDetails = fragment.getString(R.string.CREDITS_REFUND)
                                    + creditInfo.getPayment().getCredits();
                            paymentDetailsView.setText(refundDetails);
                        } else {
                            refundDetails = fragment.getString(R.string.HAPPY_CODE_REFUND)
                                    + creditInfo.getPayment().getCredits();
                            paymentDetailsView.setText(refundDetails);
                        }
                    } else {
                        // Non-refund debits show the purchase label followed by the currency
                        // symbol and the payment amount.
                        paymentDetailsView.setText(fragment.getString(R.string.CREDITS_PURCHASED)
                                + Constants.CurrencySymbols.symbol.concat(String.valueOf(creditInfo.getPayment().getAmount())));

                    }
                }
            } else {
                paymentContainer.setVisibility(View.GONE);
                dealContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Approval needs both the fragment and its navigation host; if either is null, the tap
            // does nothing.
            case R.id.btnApprove:
                if (fragment!=null){
                    DiscountService serviceIF = fragment.getNavHost();
                    if (serviceIF!=null){
                        serviceIF.approveCredit(creditInfo.getId(), new TransactionListAdapter.DoneCallback() {
                            @Override
                            public void onDone() {
                                // Marking the item approved locally and refreshing the list makes
                                // bind hide the button and show the approved status without
                                // reloading data.
                                if (approveContainer != null&& creditInfo!=null) {
                                    creditInfo.setIsApproved(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
}
