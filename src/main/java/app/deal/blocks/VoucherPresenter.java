/*
 * Shows the voucher name and the quote-with-voucher price of a deal from a VoucherSection. bind
 * builds and validates the section, finds the two text views, keeps the section in voucherState
 * and writes the voucher detail into the views.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.VoucherDetailResponse;

import app.constants.Constants;

import app.deal.model.VoucherSection;

public class VoucherPresenter implements DealBlock<VoucherSection> {

  private TextView nameView;
  private TextView amountView;
  private VoucherSection voucherState;
  private Constants.UserRole callback;

  public VoucherPresenter(Constants.UserRole callback) {
    this.callback = callback;
  }

  private void bindVoucher(VoucherSection dealState) {
    VoucherDetailResponse voucherResponse = dealState.getVoucherDetail();
    // Without voucher detail, both views keep their layout text.
    if (voucherResponse == null) {
      return;
    }
    nameView.setText(voucherResponse.getName());
    // The amount shown is quoteWithVoucherAmount, formatted by the voucher detail itself.
    amountView.setText(voucherResponse.getFormattedPrice(voucherResponse.getQuoteWithVoucherAmount
            ()));
  }

  private void bindViews(View view) {
    nameView = (TextView) view.findViewById(R.id.voucher_name);
    amountView = (TextView) view.findViewById(R.id.voucher_amount);
  }

  @Override
  public void bind(View view, DealResponse dealResponse) {
    if (view == null || dealResponse == null) {
      return;
    }
    VoucherSection voucherState = createModel(dealResponse);
    if (voucherState == null || !voucherState.validate()) {
      return;
    }
    bindViews(view);
    // Stored only after validation passes, so voucherState keeps the last section that validated.
    this.voucherState = voucherState;
    bindVoucher(voucherState);
  }

  @Override
  public VoucherSection createModel(DealResponse dealResponse) {
    VoucherSection voucherState = new VoucherSection();
    voucherState.loadVoucher(dealResponse);
    return voucherState;
  }

  @Override
  public View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.voucher_container, viewGroup);
  }
}
