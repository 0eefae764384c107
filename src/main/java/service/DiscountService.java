package service;

import android.os.Bundle;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionAddDiscountFragment;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionAddPaymentFragment;

import app.callback.ApiCallback;
import app.constants.Constants;
import app.transaction.ui.TransactionListAdapter;
import model.SearchFilter;

/**
 * What the transaction screens ask their host to do: list transactions, add discounts and
 * payments, approve credits and fetch invoices.
 */
public interface DiscountService {

    /** One page of the list of the given screen, filtered by the filter's service number if any. */
    <T extends KtBaseApiResponse> void getTransactions(Constants.ScreenType type, int pageSize, int offset,
                                                       ApiCallback<T> callback, SearchFilter filter);

    /**
     * The discount's fields travel as a Bundle; the outcome goes to the add-discount fragment's
     * SubmitCallback.
     */
    void addDiscount(Bundle discount, TransactionAddDiscountFragment.SubmitCallback callback);

    void addPayment(Bundle payment, TransactionAddPaymentFragment.SubmitCallback callback);

    void fetchPaymentModes(TransactionAddPaymentFragment.PaymentModeCallback callback);

    void getDiscountHeads(TransactionAddDiscountFragment.DiscountHeadsCallback callback);

    /**
     * Approves the credit of one transaction by its id; the list's DoneCallback hears when it is
     * done.
     */
    void approveCredit(int transactionId, TransactionListAdapter.DoneCallback callback);

    /**
     * Starts the invoice download of one payment; nothing is reported back to the caller.
     */
    void downloadInvoice(int paymentId);

    /**
     * Asks whether the payment's invoice can be fetched; the answer comes through the list's
     * InvoiceCallback.
     */
    void checkInvoiceAvailability(int paymentId, TransactionListAdapter.InvoiceCallback callback);
}
