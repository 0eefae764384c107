/*
 * Builds the fixed, unconditional block list an agent sees for a completed deal; buildBlocks reads
 * no deal state, so every call returns the same seven block types in the same order.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.AttachmentBlock;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.DealBlock;
import app.deal.blocks.DealCreditPresenter;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.RequoteSummaryPresenter;

import java.util.ArrayList;
import java.util.List;

public class AgentCompleteFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        dealBlocks.add(new AttachmentBlock());
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new RequoteSummaryPresenter());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        // DealCreditPresenter is added last; the returned ArrayList keeps insertion order, so
        // reordering these lines changes the sequence BlockFragment receives.
        dealBlocks.add(new DealCreditPresenter());
        return dealBlocks;
    }
}
