/*
 * Builds the block list for another dealer screen: four blocks in fixed order, with no condition
 * and no use of the hosting activity. Only MelviRio receives the listener and role; the other
 * three are built with no arguments.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer;

import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.BlockFragment;

import app.contracts.DealActionListener;

import app.constants.Constants;
import app.deal.blocks.ConditionDetailsBinder;
import app.deal.blocks.DealBlock;
import app.deal.blocks.MelviRio;
import app.deal.blocks.MelviRioBlock;
import app.deal.blocks.DealTimelineBlock;

import java.util.ArrayList;
import java.util.List;

public class DealerToBeFailedFragment extends BlockFragment{

    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole){
        // The list is returned exactly as built, so adding or reordering entries here changes the
        // list BlockFragment receives.
        List<DealBlock> blocks = new ArrayList<>();
        blocks.add(new MelviRio(dealActionListener, userRole));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        return blocks;
    }
}
