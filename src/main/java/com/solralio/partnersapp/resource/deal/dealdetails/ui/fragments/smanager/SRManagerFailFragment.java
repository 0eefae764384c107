/*
 * Builds the seven-block list for an smanager screen, matching ManagerFailFragment block for
 * block. Compared with SRManagerInProgressFragment, it adds RefundStatusView and drops
 * CustomerContainer, so the hosting activity reaches only CallFeedbackBlock.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager;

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

public class SRManagerFailFragment extends BlockFragment{

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole){
        // A new ArrayList is made per call, so no block instance carries over into a later build.
        List<DealBlock> blocks= new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        // RefundStatusView appears only on the Fail screens, placed after MelviRioBlock.
        blocks.add(new RefundStatusView());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        // QuoteHistoryView is appended last, after DealTimelineBlock.
        blocks.add(new QuoteHistoryView(dealActionListener));
        return blocks;
    }
}
