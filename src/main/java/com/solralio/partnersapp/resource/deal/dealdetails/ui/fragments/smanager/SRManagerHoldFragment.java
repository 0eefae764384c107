/*
 * Builds a five-block list for an smanager screen, the same list as ManagerHoldFragment: the
 * four-block Available list followed by CustomerContainer. Neither CallFeedbackBlock nor
 * QuoteHistoryView is part of it.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;

import java.util.ArrayList;
import java.util.List;

public class SRManagerHoldFragment extends BlockFragment{

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole){
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        // CustomerContainer is the only block here given the hosting activity, which getActivity()
        // fetches when buildBlocks runs.
        blocks.add(new CustomerContainer(dealActionListener, getActivity(), userRole));
        return blocks;
    }

}
