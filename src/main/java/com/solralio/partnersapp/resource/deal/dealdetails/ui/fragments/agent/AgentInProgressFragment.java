/*
 * Assembles the agent's in-progress deal screen, where two blocks depend on the deal. buildBlocks
 * reads the inherited deal field: its current status decides whether CustomerContainer is added,
 * and its product line plus two requote flags decide whether RequoteActionBinder is added.
 * DealStatusBinder and DealActionPresenter are always added, with DealActionPresenter last.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.AgentAssignView;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealActionPresenter;
import app.deal.blocks.DealBlock;
import app.deal.blocks.DealStatusBinder;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.OriginalPickupPresenter;
import app.deal.blocks.RequoteActionBinder;
import app.deal.blocks.StatusToggleBlock;

import java.util.ArrayList;
import java.util.List;

public class AgentInProgressFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        dealBlocks.add(new StatusToggleBlock(true));
        dealBlocks.add(new AgentAssignView(dealActionListener, role));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        // The null check runs first, so a deal with no current status counts as not DIAGNOSTIC_END
        // and still gets CustomerContainer; the match ignores case, so "diagnostic_end" also
        // counts. The deal field must be set before buildBlocks runs.
        boolean isDiagnosticEnd = deal.getCurrentStatus() != null && deal.getCurrentStatus().equalsIgnoreCase("DIAGNOSTIC_END");
        if (!isDiagnosticEnd)
            dealBlocks.add(new CustomerContainer(dealActionListener, getActivity(), role));
        dealBlocks.add(new OriginalPickupPresenter());
        dealBlocks.add(new DealStatusBinder(dealActionListener));
        // Compares the product line with the integer resource product_line_mobile, read through
        // the static MainApplication.context.
        boolean isMobile = deal.getProductLine() == MainApplication.context.getResources().getInteger(R.integer.product_line_mobile);
        // Mobile deals hide the requote action when proceeding without requote or when manual questions disallow it
        boolean requoteEnabled = !((isMobile && deal.isProceedWithoutRequote()) || (isMobile && !deal.isReQuoteAllowdByManualQuestion()));
        // Worked cases: a non-mobile deal always gets RequoteActionBinder, and because isMobile is
        // false the two flags are never read; a mobile deal with proceedWithoutRequote false and
        // requote allowed gets it; a mobile deal with either proceedWithoutRequote true or requote
        // not allowed does not.
        if (requoteEnabled)
            dealBlocks.add(new RequoteActionBinder(dealActionListener));
        // DealActionPresenter is added unconditionally and stays last in the list.
        dealBlocks.add(new DealActionPresenter(dealActionListener));
        return dealBlocks;
    }
}
