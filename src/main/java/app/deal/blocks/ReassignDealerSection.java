/*
 * Shows a single reassign button for a deal. Binding builds a deal id model and, only if it
 * validates, looks up the button, attaches the click handler and stores the id; a click opens the
 * dealer list page with that id and a reassign flag.
 */
package app.deal.blocks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.constants.Constants;
import app.contracts.DealActionListener;
import app.deal.model.DealIdSection;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class ReassignDealerSection implements DealBlock<DealIdSection>, View.OnClickListener {
    private DealActionListener navigator;
    private int dealId;
    private Constants.UserRole dealType;
    private Button reassignButton;

    public ReassignDealerSection(DealActionListener navigator, Constants.UserRole dealType) {
        this.navigator = navigator;
        this.dealType = dealType;
    }

    private void openReassignList() {
        if (null != navigator) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
            // The IS_REASSIGN flag set to true is what separates this request from the plain
            // dealer list opened by PendingDealSection with the same page type.
            bundle.putBoolean(Constants.IntentKey.IS_REASSIGN.getIntentKeys(), true);
            navigator.openPage(Constants.PageType.DEALER_LIST_FRAGMENT, bundle);
        }
    }

    private void bindViews(View view) {
        reassignButton = view.findViewById(R.id.btnReAssignDealer);
        setListeners();
    }

    @Override
    public void bind(View view, DealResponse data) {
        if (view == null || null == data) {
            return;
        }

        DealIdSection model = createModel(data);
        if (model == null || !model.validate()) {
            return;
        }
        bindViews(view);
        // dealId stays 0 until a valid model is stored here.
        storeDealId(model);
    }

    @Override
    public DealIdSection createModel(DealResponse data) {
        DealIdSection model = new DealIdSection();
        model.loadId(data);
        return model;
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is ignored.
        int id = v.getId();
        if (id == R.id.btnReAssignDealer) {
            openReassignList();
        }
    }

    private void storeDealId(DealIdSection model) {
        this.dealId = model.getId();
    }

    private void setListeners() {
        // reassignButton must be found in the inflated layout, as it is used without a null check.
        reassignButton.setOnClickListener(this);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.reassign_dealer_block_view, parent);
    }

}
