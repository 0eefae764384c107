/*
 * Assembles the dealer's in-progress screen, the longest and most conditional list here.
 * buildBlocks reads the inherited deal three ways: the reschedule flag adds RescheduleInfoView, a
 * DIAGNOSTIC_END status drops CustomerContainer, OriginalPickupPresenter and DealStatusBinder, and
 * the mobile requote rule may drop RequoteActionBinder. InvoiceApprovalBlock and
 * DealActionPresenter are always added.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealActionPresenter;
import app.deal.blocks.DealBlock;
import app.deal.blocks.DealStatusBinder;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.InvoiceApprovalBlock;
import app.deal.blocks.AgentAssignView;
import app.deal.blocks.OriginalPickupPresenter;
import app.deal.blocks.RequoteActionBinder;
import app.deal.blocks.RescheduleInfoView;
import app.deal.blocks.StatusToggleBlock;
import app.deal.blocks.VoucherPresenter;

import java.util.ArrayList;
import java.util.List;

public class DealerInProgressFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        dealBlocks.add(new StatusToggleBlock(true));
        if (deal.isReschedule()) {
            dealBlocks.add(new RescheduleInfoView());
        }
        // Computed before any status-dependent add and reused twice below; a null status is
        // treated as not DIAGNOSTIC_END, and the comparison ignores case.
        boolean isDiagnosticEnd = deal.getCurrentStatus() != null && deal.getCurrentStatus().equalsIgnoreCase("DIAGNOSTIC_END");
        dealBlocks.add(new AgentAssignView(dealActionListener, role));
        dealBlocks.add(new VoucherPresenter(role));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        if (!isDiagnosticEnd)
            dealBlocks.add(new CustomerContainer(dealActionListener, getActivity(), role));
        dealBlocks.add(new InvoiceApprovalBlock(getActivity(),dealActionListener));
        // Both blocks share the one check, so at DIAGNOSTIC_END they are left out together with
        // CustomerContainer, while InvoiceApprovalBlock stays.
        if (!isDiagnosticEnd) {
            dealBlocks.add(new OriginalPickupPresenter());
            dealBlocks.add(new DealStatusBinder(dealActionListener));
        }
        boolean isMobile = deal.getProductLine() == MainApplication.context.getResources().getInteger(R.integer.product_line_mobile);
        // Mobile deals hide the requote action when proceeding without requote or when manual questions disallow it
        boolean requoteEnabled = !((isMobile && deal.isProceedWithoutRequote()) || (isMobile && !deal.isReQuoteAllowdByManualQuestion()));
        // Worked example: a non-rescheduled, non-mobile deal that is not at DIAGNOSTIC_END gets 13
        // blocks; a rescheduled mobile deal at DIAGNOSTIC_END whose requote is blocked by either
        // flag gets 10. Non-mobile deals skip both flag checks through short-circuit evaluation.
        if (requoteEnabled)
            dealBlocks.add(new RequoteActionBinder(dealActionListener));
        dealBlocks.add(new DealActionPresenter(dealActionListener));

        return dealBlocks;
    }
}
