/*
 * Builds the dealer's block list once logistics is assigned; unlike most lists here, the first
 * block is LogisticsAssignedBlock, placed ahead of MelviRio.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.LogisticsAssignedBlock;

import java.util.ArrayList;
import java.util.List;

public class DealerAssignedToLogisticsFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        // LogisticsAssignedBlock is built with no arguments; the returned list always holds five
        // blocks, since nothing here branches.
        dealBlocks.add(new LogisticsAssignedBlock());
        dealBlocks.add(new MelviRio(dealActionListener,role));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        return dealBlocks;
    }
}
