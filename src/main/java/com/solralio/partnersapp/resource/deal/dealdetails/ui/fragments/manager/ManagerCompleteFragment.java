/*
 * Builds the longest manager block list, with eleven blocks, identical in content and order to
 * SRManagerCompleteFragment. It is the dealer reschedule-approval list with
 * RescheduleApprovalSection removed, CallFeedbackBlock inserted after AttachmentBlock, and
 * QuoteHistoryView appended at the end.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.AttachmentBlock;
import app.deal.blocks.CallFeedbackBlock;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.CustomerContainer;
import app.deal.blocks.DealBlock;
import app.deal.blocks.DealCreditPresenter;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.QuoteHistoryView;
import app.deal.blocks.RequoteSummaryPresenter;
import app.deal.blocks.StatusToggleBlock;

import java.util.ArrayList;
import java.util.List;

public class ManagerCompleteFragment extends BlockFragment {

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole) {
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener,userRole));
        blocks.add(new AttachmentBlock());
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        // StatusToggleBlock is given false, matching every other screen shown that includes it.
        blocks.add(new StatusToggleBlock(false));
        blocks.add(new RequoteSummaryPresenter());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        blocks.add(new DealCreditPresenter());
        blocks.add(new CustomerContainer(dealActionListener,getActivity(),userRole));
        // QuoteHistoryView closes the list here, as on every manager screen that includes it.
        blocks.add(new QuoteHistoryView(dealActionListener));
        return blocks;
    }
}
