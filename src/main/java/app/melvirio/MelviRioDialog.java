/*
 * Dialog that lists a deal's payout figures as label/value rows inside mainContainer. onCreate
 * sets the untitled alert_dialog layout and looks up the container. populateRows needs that lookup
 * done first, because each row helper adds to contentContainer, which stays null until onCreate
 * has run when the dialog is created or shown. For a non-null deal it appends, in order, the
 * cash-to-customer, deal credits, campaign credits and promo credits rows, each inflated from
 * item_layout_wait.
 */
package app.melvirio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class MelviRioDialog extends Dialog {
    private final LayoutInflater inflater;

    private DealResponse deal;
    private LinearLayout contentContainer;

    public MelviRioDialog(@NonNull Context context, DealResponse deal) {
        super(context);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.deal = deal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        
        contentContainer =  findViewById(R.id.mainContainer);

    }


    /**
     * The row is skipped when the campaign credits text is blank after trimming, e.g. "  " adds
     * nothing.
     */
    private void addCampaignCreditsRow() {
        String campaignCreditsValue = deal.getCampaignCreditsValue();
        if (inflater == null || campaignCreditsValue.trim().length() <= 0) {
            return;
        }

        LinearLayout creditsRow = (LinearLayout) inflater.inflate
                (R.layout.item_layout_wait, null);
        TextView creditTitleView = creditsRow.findViewById(R.id.from_level);
        creditTitleView.setText(R.string.cdPlatformRefund);

        TextView creditAmountView = creditsRow.findViewById(R.id.from_value);
        creditAmountView.setText(campaignCreditsValue);

        contentContainer.addView(creditsRow);

    }

    private void addCashToCustomerRow() {
        if (inflater == null) {
            return;
        }

        LinearLayout amountRow = (LinearLayout) inflater.inflate
                (R.layout.item_layout_wait, null);
        // Only the cash row hides its divider; the other rows leave hrDivider as the layout
        // defines it.
        amountRow.findViewById(R.id.hrDivider).setVisibility(View.GONE);
        TextView amountTitleView = amountRow.findViewById(R.id.from_level);
        amountTitleView.setText(R.string.cdCashToCustomer);

        TextView amountView = amountRow.findViewById(R.id.from_value);
        // Cash goes through getFormattedPrice, while deal credits below are shown with plain
        // String.valueOf.
        amountView.setText(deal.getFormattedPrice(deal.getQuotedPrice()));

        contentContainer.addView(amountRow);

    }

    private void addDealCreditsRow() {
        if (inflater == null) {
            return;
        }

        LinearLayout creditsRow = (LinearLayout) inflater.inflate
                (R.layout.item_layout_wait, null);
        TextView creditTitleView =  creditsRow.findViewById(R.id.from_level);
        creditTitleView.setText(R.string.cdDealCredits);

        TextView creditAmountView = creditsRow.findViewById(R.id.from_value);
        creditAmountView.setText(String.valueOf(deal.getCredits()));

        contentContainer.addView(creditsRow);

    }

    /**
     * Same blank-after-trim rule as the campaign row, applied to the promo credits text.
     */
    private void addPromoCreditsRow() {
        String promoCreditsValue = deal.getPromoCreditsValue();
        if (inflater == null || promoCreditsValue.trim().length() <= 0) {
            return;
        }

        LinearLayout creditsRow = (LinearLayout) inflater.inflate
                (R.layout.item_layout_wait, null);
        TextView creditTitleView =  creditsRow.findViewById(R.id.from_level);
        creditTitleView.setText(R.string.cdDealerRefund);

        TextView creditAmountView =  creditsRow.findViewById(R.id.from_value);
        creditAmountView.setText(promoCreditsValue);
        contentContainer.addView(creditsRow);

    }

    public void populateRows() {

        // The row helpers read deal without their own null check, so this guard covers all four.
        if (deal == null) {
            return;
        }

        addCashToCustomerRow();
        addDealCreditsRow();
        addCampaignCreditsRow();
        addPromoCreditsRow();

    }
}
