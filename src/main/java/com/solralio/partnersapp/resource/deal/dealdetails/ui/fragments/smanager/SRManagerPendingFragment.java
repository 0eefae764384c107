/*
 * Builds an eight-block list for an smanager screen: the seven blocks of
 * SRManagerInProgressFragment in the same order, then ReassignDealerSection. It is the only list
 * shown that includes ReassignDealerSection, and it matches ManagerPendingFragment apart from that
 * last block.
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
import app.deal.blocks.ReassignDealerSection;

import java.util.ArrayList;
import java.util.List;

public class SRManagerPendingFragment extends BlockFragment {

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole) {
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        blocks.add(new CustomerContainer(dealActionListener, getActivity(), userRole));
        blocks.add(new QuoteHistoryView(dealActionListener));
        // ReassignDealerSection takes the listener and role, the same pair MelviRio gets, and is
        // appended after QuoteHistoryView.
        blocks.add(new ReassignDealerSection(dealActionListener, userRole));
        return blocks;
    }
}
