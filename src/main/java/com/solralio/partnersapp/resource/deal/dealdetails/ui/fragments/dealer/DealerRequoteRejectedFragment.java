/*
 * Builds the dealer's block list after a requote is rejected, block for block the same as
 * AgentRequoteRejectedFragment: optional RescheduleInfoView, then AgentAssignView and
 * VoucherPresenter, the shared blocks, CustomerContainer, and RequoteUploadBinder last.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.AgentAssignView;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.RequoteUploadBinder;
import app.deal.blocks.RescheduleInfoView;
import app.deal.blocks.VoucherPresenter;

import java.util.ArrayList;
import java.util.List;

public class DealerRequoteRejectedFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new MelviRio(dealActionListener, role));
        // This is the only branch; a rescheduled deal yields nine blocks, any other eight.
        if (deal.isReschedule()) {
            dealBlocks.add(new RescheduleInfoView());
        }
        dealBlocks.add(new AgentAssignView(dealActionListener, role));
        dealBlocks.add(new VoucherPresenter(role));
        dealBlocks.add(new MelviRioBlock());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        dealBlocks.add(new CustomerContainer(dealActionListener, getActivity(), role));
        // RequoteUploadBinder shares the listener instance given to MelviRio, AgentAssignView and
        // CustomerContainer.
        dealBlocks.add(new RequoteUploadBinder(dealActionListener));

        return dealBlocks;
    }
}
