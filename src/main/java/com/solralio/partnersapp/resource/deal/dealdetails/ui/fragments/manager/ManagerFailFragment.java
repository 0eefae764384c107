/*
 * Builds a seven-block list for a manager screen, identical in content and order to
 * SRManagerFailFragment. It differs from the InProgress list by adding RefundStatusView and
 * leaving out CustomerContainer, so the hosting activity reaches only CallFeedbackBlock.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.CallFeedbackBlock;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.QuoteHistoryView;
import app.deal.blocks.RefundStatusView;

import java.util.ArrayList;
import java.util.List;

public class ManagerFailFragment extends BlockFragment{

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole){
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        // RefundStatusView is placed between MelviRioBlock and ConditionDetailsBinder. The same
        // order is kept in SRManagerFailFragment.
        blocks.add(new RefundStatusView());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        // QuoteHistoryView stays last, after DealTimelineBlock, as on the other manager screens
        // that use it.
        blocks.add(new QuoteHistoryView(dealActionListener));
        return blocks;
    }
}
