/*
 * Supplies the block list for an agent viewing a deal that needs call feedback: buildBlocks
 * creates five DealBlock instances in a fixed order, passing the listener and role to MelviRio and
 * the host activity plus listener to CallFeedbackBlock, and returns the list to BlockFragment.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.CallFeedbackBlock;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;

import java.util.ArrayList;
import java.util.List;

public class AgentCallFeedbackRequiredFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        // getActivity() is null while the fragment is detached, so this call expects buildBlocks
        // to run while attached.
        dealBlocks.add(new CallFeedbackBlock(getActivity(),dealActionListener));
        return dealBlocks;
    }
}
