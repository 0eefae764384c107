/*
 * Builds the same seven-block manager list as the InProgress and Pending screens, in the same
 * order. Nothing in the method branches, so every call returns the same seven block types. The
 * listener is handed to four blocks and the role to two, MelviRio and CustomerContainer.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.CallFeedbackBlock;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.QuoteHistoryView;

import java.util.ArrayList;
import java.util.List;

public class ManagerLogisticsAssignedFragment extends BlockFragment {

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole) {
        // An ArrayList is mutable, so the list handed back can still be added to or reordered by
        // whatever receives it.
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, userRole));
        dealBlocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        dealBlocks.add(new CustomerContainer(dealActionListener, getActivity(), userRole));
        dealBlocks.add(new QuoteHistoryView(dealActionListener));
        return dealBlocks;
    }
}
