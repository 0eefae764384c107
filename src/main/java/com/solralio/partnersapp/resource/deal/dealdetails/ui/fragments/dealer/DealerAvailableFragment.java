/*
 * Builds the dealer's block list for an available deal: AvailableDealerBlock sits after
 * MelviRioBlock, and AcceptDealSection closes the list, with no branching on deal state.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.AcceptDealSection;
import app.deal.blocks.AvailableDealerBlock;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;

import java.util.ArrayList;
import java.util.List;

public class DealerAvailableFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        dealBlocks.add(new MelviRioBlock());
        // Uses getContext() rather than getActivity(); both return null when the fragment is
        // detached, so buildBlocks must run while attached.
        dealBlocks.add(new AvailableDealerBlock(getContext(), dealActionListener));
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        // AcceptDealSection gets the same listener and role as MelviRio.
        dealBlocks.add(new AcceptDealSection(dealActionListener, role));
        return dealBlocks;
    }
}
