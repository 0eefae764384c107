/*
 * Extracts a deal's payment and workflow state: id, status, payment mode, product line, whether
 * reschedule or cancel is allowed, and whether diagnostics have ended. validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.constants.Constants.DealStatus;
import app.constants.Constants.PaymentMode;

public class PaymentSection implements DealSection {

    /**
     * COD holds only until a load, which overwrites it with whatever the response returns, null
     * included.
     */
    private PaymentMode paymentMode = PaymentMode.COD;
    private DealStatus status;
    private int id;
    private int productLine;
    private boolean rescheduleCancelAllowed;
    private boolean diagnosticEnded;

    public void loadPayment(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        id = dealResponse.getId();
        status = dealResponse.getStatus();
        paymentMode = dealResponse.getPaymentMode();
        // The match ignores case, so "diagnostic_end" counts as ended. A null current status means
        // not ended rather than an exception.
        if (dealResponse.getCurrentStatus() == null)
            diagnosticEnded = false;
        else diagnosticEnded = dealResponse.getCurrentStatus().equalsIgnoreCase("DIAGNOSTIC_END");
        productLine = dealResponse.getProductLine();
        rescheduleCancelAllowed = dealResponse.isRescheduleCancelAllowed();
    }

    public int getId() {
        return id;
    }

    public DealStatus getStatus() {
        return status;
    }

    public int getProductLine() {
        return productLine;
    }

    public boolean isRescheduleCancelAllowed() {
        return rescheduleCancelAllowed;
    }

    public boolean isDiagnosticEnded() {
        return diagnosticEnded;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
