/*
 * Builds the same seven-block list as SRManagerInProgressFragment, in the same order and with no
 * branching, so every call yields the same block types. ManagerLogisticsAssignedFragment returns
 * the identical list in the manager package.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager;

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

public class SRManagerLogisticsAssignedFragment extends BlockFragment {

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole) {
        // A fresh list is made on each call, so block instances are never reused across builds.
        List<DealBlock> dealBlocks = new ArrayList<>();
        // The listener and role go to MelviRio here, and again to CustomerContainer below along
        // with the activity.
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
