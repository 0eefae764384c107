/*
 * Builds the smanager block list: five blocks always, plus PendingDealSection as a sixth unless
 * the fragment's arguments carry a true IS_ESCALATION flag. ManagerOpenFragment applies the same
 * rule to the same blocks.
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
import app.deal.blocks.PendingDealSection;

import java.util.ArrayList;
import java.util.List;

public class SRManagerOpenFragment extends BlockFragment {

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole) {
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener,userRole));
        blocks.add(new CallFeedbackBlock(getActivity(), dealActionListener));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        // Bundle.getBoolean yields false for a missing key, so only an explicit true flag removes
        // PendingDealSection. The fragment also needs an arguments bundle before buildBlocks runs.
        if(!getArguments().getBoolean(Constants.IntentKey.IS_ESCALATION.getIntentKeys())){
            blocks.add(new PendingDealSection(dealActionListener,userRole));
        }
        return blocks;
    }
}
