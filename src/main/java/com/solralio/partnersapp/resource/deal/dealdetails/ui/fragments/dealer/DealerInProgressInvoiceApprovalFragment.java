/*
 * Builds the dealer's block list while an invoice awaits approval. Unlike the other lists that
 * include CustomerContainer, this one places it right after MelviRioBlock, before
 * ConditionDetailsBinder, and ends with InvoiceApprovalBlock.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.InvoiceApprovalBlock;
import app.deal.blocks.RescheduleInfoView;

import java.util.ArrayList;
import java.util.List;

public class DealerInProgressInvoiceApprovalFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        // Only the reschedule flag branches, giving six blocks, or seven when rescheduled.
        if (deal.isReschedule()) {
            dealBlocks.add(new RescheduleInfoView());
        }
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new CustomerContainer(dealActionListener, getActivity(), role));
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        dealBlocks.add(new InvoiceApprovalBlock(getActivity(),dealActionListener));
        return dealBlocks;
    }
}
