/*
 * Builds the dealer's block list for a deal on hold: the four shared blocks, then
 * CustomerContainer, then PendingDealSection, with no branching on deal state.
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
import app.deal.blocks.PendingDealSection;

import java.util.ArrayList;
import java.util.List;

public class DealerHoldFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        dealBlocks.add(new CustomerContainer(dealActionListener, getActivity(), role));
        // PendingDealSection receives the listener and the role, like MelviRio, and is added last.
        dealBlocks.add(new PendingDealSection(dealActionListener, role));
        return dealBlocks;
    }
}
