/*
 * Inflates the payment-change-requested layout and, on bind, builds a PaymentChangeModel from the
 * deal response, going on to the view and model binding steps only when it validates.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.deal.model.PaymentChangeModel;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class PaymentChangeSection implements DealBlock<PaymentChangeModel> {
    @Override
    public void bind(View view, DealResponse data) {
        if (view == null || null == data) {
            return;
        }

        // A null view or data, a null model or a failed validate call all end binding with nothing
        // touched.
        PaymentChangeModel model = createModel(data);
        if (model == null || !model.validate()) {
            return;
        }
        bindViews(view);
        bindModel(model);
    }

    @Override
    public PaymentChangeModel createModel(DealResponse data) {
        PaymentChangeModel model = new PaymentChangeModel();
        model.load(data);
        return model;
    }

    private void bindModel(PaymentChangeModel model) {

    }

    private void bindViews(View view) {

    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is attached to parent and parent is returned.
        return inflater.inflate(R.layout.payment_change_requested_container, parent);
    }
}
