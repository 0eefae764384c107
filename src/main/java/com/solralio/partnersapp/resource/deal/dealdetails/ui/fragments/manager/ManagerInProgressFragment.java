/*
 * Builds the seven-block manager list shared with the CallFeedBack, LogisticsAssigned and Pending
 * screens, and with SRManagerInProgressFragment. The listener and role reach MelviRio and
 * CustomerContainer; CallFeedbackBlock and QuoteHistoryView get the listener only.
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

public class ManagerInProgressFragment extends BlockFragment{

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole){
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        // The activity is fetched separately for each block that needs it: once here and once for
        // CustomerContainer.
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        // CustomerContainer is the only block here that takes all three of the listener, the
        // activity and the role.
        blocks.add(new CustomerContainer(dealActionListener ,getActivity(), userRole));
        blocks.add(new QuoteHistoryView(dealActionListener));
        return blocks;
    }

}
