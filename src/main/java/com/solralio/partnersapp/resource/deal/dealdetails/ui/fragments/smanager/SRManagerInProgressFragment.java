/*
 * Builds the seven-block smanager list shared with the LogisticsAssigned screen. The Pending
 * screen uses it too, with ReassignDealerSection appended, and ManagerInProgressFragment returns
 * the same seven blocks.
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

public class SRManagerInProgressFragment extends BlockFragment{

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole){
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        // The activity is looked up twice, here and for CustomerContainer, and each call of
        // getActivity() gives the fragment's current host.
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        blocks.add(new CustomerContainer(dealActionListener ,getActivity(), userRole));
        // QuoteHistoryView is last here; on SRManagerPendingFragment, ReassignDealerSection
        // follows it.
        blocks.add(new QuoteHistoryView(dealActionListener));
        return blocks;
    }

}
