/*
 * Gives the manager package's shortest block list: four blocks in fixed order, the same four that
 * DealerToBeFailedFragment and SRManagerAvailableFragment return. No hosting activity or arguments
 * bundle is read, so the result depends on nothing but the listener and role passed in.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager;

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

public class ManagerAvailableFragment extends BlockFragment {

    /**
     * MelviRio always comes first, and DealTimelineBlock always comes after
     * ConditionDetailsBinder, on every screen in this package.
     */
    @Override
    protected List<DealBlock> buildBlocks(DealActionListener dealActionListener, Constants.UserRole userRole) {
        List<DealBlock> blocks = new ArrayList<>();
        // The listener and role go to MelviRio alone.
        blocks.add(new MelviRio(dealActionListener,userRole));
        blocks.add(new MelviRioBlock());
        blocks.add(new ConditionDetailsBinder());
        blocks.add(new DealTimelineBlock());
        return blocks;
    }
}
