/*
 * Inflates the logistic info layout. bind builds and validates a LogisticInfoSection from the
 * response, but findViews and showLogistic leave the inflated layout exactly as it was inflated.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solralio.partnersapp.R;
import app.deal.model.LogisticInfoSection;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class LogisticsAssignedBlock implements DealBlock<LogisticInfoSection> {

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.logistic_info_container, root);
    }

    private void findViews(View view){

    }

    private void showLogistic(LogisticInfoSection model){

    }

    @Override
    public void bind(View view, DealResponse response) {
        if(view == null || response == null)
            return;

        // createModel always returns a new section, so only validate can stop bind at this point.
        LogisticInfoSection model = createModel(response);
        if(model == null || !model.validate())
            return;

        findViews(view);

        showLogistic(model);
    }

    @Override
    public LogisticInfoSection createModel(DealResponse response) {
        LogisticInfoSection model = new LogisticInfoSection();
        model.loadLogisticInfo(response);
        return model;
    }
}
