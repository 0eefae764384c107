/*
 * Fills the credit block of a deal screen from a HappyCodeSection loaded from the DealResponse,
 * showing credits used, the happy-code refund and net credits. bind builds and validates the
 * section, finds the views, and then writes the numbers, hiding the refund and net-credit rows
 * when no refund happened.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.deal.model.HappyCodeSection;

public class DealCreditPresenter implements DealBlock<HappyCodeSection> {

  private TextView creditsUsedView;
  private TextView refundView;
  private TextView netCreditsView;
  private View happyCodeDivider;
  private View netCreditUsedDivider;
  private LinearLayout refundTextContainer;
  private View netCreditContainer;
  private LayoutInflater inflater;

  public DealCreditPresenter() {
    inflater = (LayoutInflater) MainApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  private void bindCredits(HappyCodeSection dealState) {
    creditsUsedView.setText(String.valueOf(dealState.getCredits()));
    refundView.setText(String.valueOf(dealState.getHappyCodeRefund()));
    // Net credits are credits minus refund. For example, 100 credits with a refund of 30 show 100,
    // 30 and 70.
    netCreditsView.setText(String
            .valueOf(dealState.getCredits() - dealState.getHappyCodeRefund()));

    // These rows are only ever hidden here, never shown, so with a refund they keep the visibility
    // set in the layout.
    if (!dealState.isHappyCodeRefunded()) {
      refundTextContainer.setVisibility(View.GONE);
      happyCodeDivider.setVisibility(View.GONE);
      netCreditUsedDivider.setVisibility(View.GONE);
      netCreditContainer.setVisibility(View.GONE);
    }
  }

  private void bindViews(View view) {
    creditsUsedView = (TextView) view.findViewById(R.id.dealCreditsUsed);
    refundView = (TextView) view.findViewById(R.id.dealCreditRefund);
    netCreditsView = (TextView) view.findViewById(R.id.dealNetCredits);
    happyCodeDivider = (View) view.findViewById(R.id.happyCodeDivider);
    netCreditUsedDivider = (View) view.findViewById(R.id.netCreditUsedContainerDivider);
    refundTextContainer = (LinearLayout) view.findViewById(R.id.happyCodeRefundTextContainer);
    netCreditContainer = (View) view.findViewById(R.id.netCreditUsedContainer);
  }

  @Override
  public void bind(View view, DealResponse dealResponse) {
    if (view == null || dealResponse == null) {
      return;
    }
    // Views are looked up only after the section validates, so an invalid section leaves the
    // inflated layout untouched.
    HappyCodeSection dealState = createModel(dealResponse);
    if (dealState == null || !dealState.validate()) {
      return;
    }
    bindViews(view);
    bindCredits(dealState);
  }

  @Override
  public HappyCodeSection createModel(DealResponse dealResponse) {
    HappyCodeSection dealState = new HappyCodeSection();
    dealState.loadHappyCode(dealResponse);
    return dealState;
  }

  @Override
  public View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    // Passing viewGroup as the root attaches the layout to it, so the returned view is viewGroup
    // when it is non-null.
    return layoutInflater.inflate(R.layout.deal_credit_container, viewGroup);
  }
}
