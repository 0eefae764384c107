/*
 * Builds a seven-block list for a manager screen. The InProgress, LogisticsAssigned and Pending
 * manager screens return the same seven blocks in the same order. The action listener goes to four
 * of the blocks, and the hosting activity from getActivity() goes to two of them.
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

public class ManagerCallFeedBackFragment extends BlockFragment {

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole) {
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        // CallFeedbackBlock takes the activity first and the listener second, the reverse of the
        // order CustomerContainer uses below.
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        blocks.add(new CustomerContainer(dealActionListener,getActivity(),userRole));
        blocks.add(new QuoteHistoryView(dealActionListener));
        return blocks;
    }
}
