/*
 * Builds a five-block list for a manager screen, the same list that SRManagerHoldFragment returns:
 * the four-block Available list with CustomerContainer appended. No CallFeedbackBlock or
 * QuoteHistoryView is included, so the listener reaches only MelviRio and CustomerContainer.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager;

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

public class ManagerHoldFragment extends BlockFragment{

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole){
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        // getActivity() is read at build time, so this block gets whatever activity hosts the
        // fragment when buildBlocks runs, or null if none does.
        blocks.add(new CustomerContainer(dealActionListener, getActivity(), userRole));
        return blocks;
    }
}
