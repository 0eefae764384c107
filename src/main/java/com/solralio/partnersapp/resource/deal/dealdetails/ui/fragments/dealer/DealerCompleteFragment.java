/*
 * Builds the dealer's block list for a completed deal: ten blocks, none conditional. It extends
 * the agent's completed list with ReceiptDownloadBinder first, StatusToggleBlock(false) after
 * MelviRioBlock, and EscalateToRmBinder last.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.AttachmentBlock;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.DealBlock;
import app.deal.blocks.DealCreditPresenter;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;
import app.deal.blocks.EscalateToRmBinder;
import app.deal.blocks.ReceiptDownloadBinder;
import app.deal.blocks.RequoteSummaryPresenter;
import app.deal.blocks.StatusToggleBlock;

import java.util.ArrayList;
import java.util.List;

public class DealerCompleteFragment extends BlockFragment {
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole role) {
        List<DealBlock> dealBlocks = new ArrayList<>();
        dealBlocks.add(new ReceiptDownloadBinder(dealActionListener));
        dealBlocks.add(new MelviRio(dealActionListener, role));
        dealBlocks.add(new AttachmentBlock());
        dealBlocks.add(new MelviRioBlock());
        // This list passes false to StatusToggleBlock, whereas both in-progress lists pass true.
        dealBlocks.add(new StatusToggleBlock(false));
        dealBlocks.add(new RequoteSummaryPresenter());
        dealBlocks.add(new ConditionDetailsBinder());
        dealBlocks.add(new DealTimelineBlock());
        dealBlocks.add(new DealCreditPresenter());
        // EscalateToRmBinder and ReceiptDownloadBinder are the only blocks here besides MelviRio
        // that take the listener.
        dealBlocks.add(new EscalateToRmBinder(dealActionListener));
        return dealBlocks;
    }
}
