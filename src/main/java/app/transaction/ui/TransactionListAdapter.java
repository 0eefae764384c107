/*
 * Paged RecyclerView adapter for transaction-style lists whose row layout and holder are fixed by
 * the ScreenType given at construction. createDataViewHolder inflates the layout for that type in
 * createItemView and wraps it in the matching BaseViewHolder subclass from newViewHolder; all rows
 * share one data view type. Further pages are requested from a TransactionListFragment host.
 * requestInvoice marks a payment as in progress, asks the fragment's nav host to check its
 * invoice, and when the result arrives updates the matching payment among the current items and
 * refreshes the list.
 */
package app.transaction.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionListFragment;
import com.solralio.partnersapp.resource.transaction.response.PaymentResponse;

import app.constants.Constants.ScreenType;
import app.base.list.PagedListAdapter;
import app.transaction.adapter.BaseViewHolder;
import app.transaction.adapter.CreditViewHolder;
import app.transaction.adapter.PaymentViewHolder;
import app.transaction.adapter.RefundViewHolder;
import app.transaction.adapter.TransactionItemViewHolder;
import app.transaction.adapter.TransactionViewHolder;

public class TransactionListAdapter<T extends KtBaseApiResponse> extends PagedListAdapter<T> {
    private final LayoutInflater inflater;
    private BaseFragment fragment;
    private ScreenType type;

    public TransactionListAdapter(Context context, BaseFragment fragment, ScreenType type) {
        this.fragment = fragment;
        this.type = type;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    private View createItemView(ViewGroup viewGroup) {
        View view = null;
        // Pending approval and credit info share one layout, and commission and wallet lists share
        // another; any screen type without a case returns null.
        switch (type) {
            case PENDING_APPROVAL:
            case CREDIT_INFO:
                view = inflater.inflate(R.layout.list_item_transaction, viewGroup, false);
                break;
            case DEALER_CREDIT_INFO:
                view = inflater.inflate(R.layout.list_item_dealer_transaction, viewGroup, false);
                break;
            case DEALER_PAYMENT:
                view = inflater.inflate(R.layout.list_item_payment, viewGroup, false);
                break;
            case REFUND:
                view = inflater.inflate(R.layout.list_item_refund, viewGroup, false);
                break;
            case COMMISSION_TRANSACTION_LIST:
            case WALLET_TRANSACTION_LIST:
                view = inflater.inflate(R.layout.list_item_transaction_v2, viewGroup, false);
                break;
        }
        return view;
    }

    /**
     * The case grouping mirrors createItemView; any other screen type falls back to
     * CreditViewHolder.
     */
    private BaseViewHolder newViewHolder(View view) {
        switch (type) {
            case PENDING_APPROVAL:
            case CREDIT_INFO:
                // CreditViewHolder and PaymentViewHolder receive this adapter and the fragment,
                // unlike the other holders.
                return new CreditViewHolder(this, view, type, fragment);
            case DEALER_CREDIT_INFO:
                return new TransactionViewHolder(view);
            case DEALER_PAYMENT:
                return new PaymentViewHolder(view, fragment, this);
            case REFUND:
                return new RefundViewHolder(view);
            case COMMISSION_TRANSACTION_LIST:
            case WALLET_TRANSACTION_LIST:
                return new TransactionItemViewHolder(view);
            default:
                return new CreditViewHolder(this, view, type, fragment);
        }
    }

    @Override
    protected void loadMore(PageCallback<T> pageCallback) {
        // The request is dropped when there are no more pages or the host is not a
        // TransactionListFragment.
        if (isHasMore() && fragment instanceof TransactionListFragment) {
            ((TransactionListFragment) fragment).loadTransactions(true, pageCallback);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).bind(getItem(position));
        }
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(createItemView(parent));
    }

    // Marks the payment as loading, then updates its invoice state once the result arrives.
    public void requestInvoice(PaymentResponse payment) {
        payment.setViewInvoiceInprogress(true);
        // The whole list is refreshed so the row can show the in-progress state before the check
        // returns.
        notifyDataSetChanged();

        // The callback looks the payment up by id in the items as they are when the result
        // arrives; if no item matches, only the refresh runs.
        fragment.getNavHost().checkInvoiceAvailability(payment.getPaymentId(), new InvoiceCallback() {
            @Override
            public void onInvoiceReady(boolean available, int paymentId) {
                for (T response : getItems()) {
                    // Items are generic over T, so non-payment responses are skipped.
                    if (!(response instanceof PaymentResponse)) {
                        continue;
                    }
                    PaymentResponse p = (PaymentResponse) response;
                    if (p.getPaymentId() == paymentId) {
                        p.setEnableDownloadInvoice(available);
                        p.setViewInvoiceInprogress(false);
                        // Stops at the first match, so with duplicate ids only the earliest
                        // payment is updated.
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the invoice availability for the payment id that was checked.
     */
    public interface InvoiceCallback {
        void onInvoiceReady(boolean available, int paymentId);
    }

    public interface DoneCallback {
        void onDone();
    }

}
