/*
 * Builds the agent's block list after a requote is submitted. Up to CustomerContainer it matches
 * the rejected-requote list; then RequoteStatusBinder and DealActionPresenter close it, both built
 * from the listener. Only the reschedule flag changes the count.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.AgentAssignView;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealActionPresenter;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.RequoteStatusBinder;
import app.deal.blocks.RescheduleInfoView;
import app.deal.blocks.VoucherPresenter;

import java.util.ArrayList;
import java.util.List;

public class AgentRequoteSubmittedFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        // A rescheduled deal gets RescheduleInfoView in second place, shifting later blocks down
        // by one for ten blocks; otherwise the list holds nine.
        if (deal.isReschedule()) {
            dealBlocks.add(new RescheduleInfoView());
        }
        dealBlocks.add(new AgentAssignView(dealActionListener, role));
        dealBlocks.add(new VoucherPresenter(role));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        dealBlocks.add(new CustomerContainer(dealActionListener, getActivity(), role));
        dealBlocks.add(new RequoteStatusBinder(dealActionListener));
        // DealActionPresenter follows RequoteStatusBinder and ends the list.
        dealBlocks.add(new DealActionPresenter(dealActionListener));
        return dealBlocks;
    }
}
