/*
 * Builds the block list for a manager screen: five blocks always, plus PendingDealSection unless
 * the fragment's arguments mark it as an escalation. SRManagerOpenFragment follows the same rule
 * with the same blocks.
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
import app.deal.blocks.PendingDealSection;

import java.util.ArrayList;
import java.util.List;

public class ManagerOpenFragment extends BlockFragment {

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole) {
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener,userRole));
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        // Bundle.getBoolean returns false when the key is absent, so a fragment opened without the
        // IS_ESCALATION flag still gets PendingDealSection. The arguments bundle itself must be
        // set before buildBlocks runs.
        if(!getArguments().getBoolean(Constants.IntentKey.IS_ESCALATION.getIntentKeys())) {
            blocks.add(new PendingDealSection(dealActionListener, userRole));
        }
        return blocks;
    }
}
