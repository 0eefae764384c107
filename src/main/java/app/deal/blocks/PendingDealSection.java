/*
 * Shows the pending-deal action buttons and fits them to the user's role, with dealers seeing only
 * the escalation button. After a valid deal id model is built, the buttons are bound and the id is
 * stored. Each handled click passes that id in a bundle to the navigator to open the dealer list,
 * escalation pricing or escalation page.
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

public class PendingDealSection implements DealBlock<DealIdSection>, View.OnClickListener {
    private DealActionListener navigator;
    private int dealId;
    private Button assignDealerButton;
    private Button priceEscalationButton;
    private Button noValidDealerButton;
    private Button escalationButton;
    /**
     * Role that decides which buttons updateVisibility leaves visible; it must not be null because
     * it is switched on.
     */
    private Constants.UserRole dealType;

    public PendingDealSection(DealActionListener navigator, Constants.UserRole dealType) {
        this.navigator = navigator;
        this.dealType = dealType;
    }

    private void openDealerList() {
        if (null != navigator) {
            Bundle bundle = new Bundle();
            // Opens the dealer list without the reassign flag, unlike ReassignDealerSection, which
            // adds IS_REASSIGN.
            bundle.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
            navigator.openPage(Constants.PageType.DEALER_LIST_FRAGMENT, bundle);
        }
    }

    /**
     * Only DEALER_TYPE changes anything; for other roles every button keeps the visibility set by
     * the layout.
     */
    private void updateVisibility() {

        // Dealers can only escalate
        switch (dealType) {
            case DEALER_TYPE:
                assignDealerButton.setVisibility(View.GONE);
                priceEscalationButton.setVisibility(View.GONE);
                noValidDealerButton.setVisibility(View.GONE);
                escalationButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void bindViews(View view) {
        assignDealerButton = view.findViewById(R.id.btnAssignDealer);
        priceEscalationButton = view.findViewById(R.id.btnPriceEscalation);
        noValidDealerButton = view.findViewById(R.id.btnNoValidDealer);
        escalationButton = view.findViewById(R.id.btnEscalation);
        // Visibility is adjusted before listeners are attached, and both need all four buttons
        // present in the layout.
        updateVisibility();
        setListeners();
    }

    private void setListeners() {
        assignDealerButton.setOnClickListener(this);
        priceEscalationButton.setOnClickListener(this);
        escalationButton.setOnClickListener(this);
        noValidDealerButton.setOnClickListener(this);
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
        // The id is stored after the views are bound; clicks only arrive later, so the handlers
        // see the current deal.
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
        int id = v.getId();
        // Each handled button sends the stored dealId under the DEAL_ID key; the dealer list route
        // goes through openDealerList, which builds the same bundle.
        if (id == R.id.btnAssignDealer) {
            openDealerList();
        } else if (id == R.id.btnPriceEscalation) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
            if (null != navigator) {
                navigator.openPage(Constants.PageType.ESCALATION_PRICING, bundle);
            }
        } else if (id == R.id.btnEscalation) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
            if (null != navigator) {
                navigator.openPage(Constants.PageType.ESCALATION, bundle);
            }
        }

    }

    private void storeDealId(DealIdSection model) {
        this.dealId = model.getId();
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.pending_deal_push_container, parent);

    }

}
