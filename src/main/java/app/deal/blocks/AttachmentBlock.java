/*
 * Shows a deal's extra amount, with a currency symbol in front, in one text view. A caller
 * inflates the layout with inflate and then calls bind with that view and the deal response. bind
 * builds an ExtraAmountSection from the response and returns quietly if it fails validation. Only
 * after that does it look up the text view and write the formatted amount.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import app.constants.Constants;
import app.deal.model.ExtraAmountSection;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class AttachmentBlock implements DealBlock<ExtraAmountSection> {
    private LayoutInflater inflater;
    private TextView amountView;

    public AttachmentBlock() {
        inflater = (LayoutInflater) MainApplication.a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void showAmount(ExtraAmountSection model) {
        amountView.setText(formatAmount(model.getExtraAmount()));
    }

    private void findViews(View view){
        amountView = view.findViewById(R.id.tvExtraAmount);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.extra_amount_container, root);
    }

    @Override
    public void bind(View view, DealResponse response) {
        if(view == null || response == null)
            return;

        ExtraAmountSection model = createModel(response);
        if(model == null || !model.validate())
            return;

        // Views are looked up only after validation passes, so amountView stays null whenever bind
        // returns early; showAmount depends on this call having run first.
        findViews(view);

        showAmount(model);
    }

    @Override
    public ExtraAmountSection createModel(DealResponse response) {
        ExtraAmountSection model = new ExtraAmountSection();
        model.loadExtraAmount(response);
        return model;
    }

    /**
     * Returns null for a null amount. Otherwise the symbol is joined to Double's default string
     * form, so 1500.0 becomes the symbol followed by "1500.0" with no grouping or rounding.
     */
    public String formatAmount(Double amount) {
        if(amount == null)
            return null;

        return Constants.CurrencySymbols.symbol + amount ;
    }
}
