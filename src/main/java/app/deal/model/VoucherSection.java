/*
 * Holds the deal's voucher details. validate fails on null and otherwise hands the decision to
 * VoucherDetailResponse.isValid with fixed arguments.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.VoucherDetailResponse;

public class VoucherSection implements DealSection {
    private VoucherDetailResponse voucherDetail;

    public VoucherDetailResponse getVoucherDetail() {
        return voucherDetail;
    }

    public void loadVoucher(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        voucherDetail = dealResponse.getVoucherDetailResponse();
    }

    @Override
    public boolean validate() {
        // Checking for null first means isValid is never called on a missing voucher.
        return voucherDetail != null && voucherDetail.isValid("", false);
    }
}
