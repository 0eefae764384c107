/*
 * Returns the agent's block list for a failed deal: five blocks with no branching, where
 * RefundStatusView sits between MelviRioBlock and ConditionDetailsBinder.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.RefundStatusView;

import java.util.ArrayList;
import java.util.List;

public class AgentFailFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        // Only MelviRio receives the listener and role here; the other four blocks are built with
        // no arguments.
        dealBlocks.add(new MelviRio(dealActionListener, role));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new RefundStatusView());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        return dealBlocks;
    }
}
