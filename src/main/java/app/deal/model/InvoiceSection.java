/*
 * Holds the deal id and its invoice info. validate fails when the info is null and otherwise hands
 * the decision to InvoiceInfoResponse.isValid with fixed arguments.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.InvoiceInfoResponse;

public class InvoiceSection implements DealSection {
    private InvoiceInfoResponse invoiceInfo;
    private int id;

    @Override
    public boolean validate() {
        // The null check must come first, or isValid would be called on null and throw.
        return invoiceInfo != null && invoiceInfo.isValid("", false);
    }

    public void loadInvoice(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        id = dealResponse.getId();
        invoiceInfo = dealResponse.getInvoiceInfoResponse();
    }

    public int getId() {
        return id;
    }

    public InvoiceInfoResponse getInvoiceInfo() {
        return invoiceInfo;
    }

}
