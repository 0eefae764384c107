/*
 * Supplies the ordered list of deal blocks for a screen in the dealer package by overriding
 * BlockFragment's buildBlocks hook with ten fixed entries and no branching. The listener and role
 * passed in are forwarded only to the blocks whose constructors take them, and getActivity()
 * supplies the hosting activity to CustomerContainer alone.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.AttachmentBlock;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealBlock;
import app.deal.blocks.DealCreditPresenter;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.RequoteSummaryPresenter;
import app.deal.blocks.RescheduleApprovalSection;
import app.deal.blocks.StatusToggleBlock;

import java.util.ArrayList;
import java.util.List;

public class DealerReschedulePendingApprovalFragment extends BlockFragment {

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userType) {
        // A new list is made on each call, so every call returns fresh block instances and none
        // are shared with an earlier build.
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, userType));
        // This block takes the action listener but not the role, unlike MelviRio, which takes
        // both.
        dealBlocks.add(new RescheduleApprovalSection(dealActionListener));
        dealBlocks.add(new AttachmentBlock());
        dealBlocks.add(new MelviRioBlock());
        // StatusToggleBlock gets false here, the same argument the Complete screens pass to it.
        dealBlocks.add(new StatusToggleBlock(false));
        dealBlocks.add(new RequoteSummaryPresenter());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        dealBlocks.add(new DealCreditPresenter());
        dealBlocks.add(new CustomerContainer(dealActionListener, getActivity(), userType));
        return dealBlocks;
    }

}
