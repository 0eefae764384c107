/*
 * Renders a deal's details as a sequence of blocks chosen by the subclass for the current action
 * listener and user role. Each block turns the deal into a section model, and only models that
 * pass validation are inflated into the shared details layout and bound to the deal.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments;

import android.util.Log;
import android.view.View;

import com.solralio.partnersapp.app.fragment.DealDetailsFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.deal.blocks.DealBlock;
import app.constants.Constants;
import app.contracts.DealActionListener;
import app.deal.model.DealSection;

import java.util.List;

public abstract class BlockFragment extends DealDetailsFragment {

    protected abstract List<DealBlock> buildBlocks(DealActionListener dealAction, Constants.UserRole role);

    @Override
    protected void bindDeal(DealResponse deal, DealActionListener dealAction, Constants.UserRole role) {
        // A null or empty block list leaves the details layout untouched.
        List<DealBlock> blocks = buildBlocks(dealAction, role);
        if (blocks == null || blocks.size() == 0) {
            return;
        }
        for (DealBlock block : blocks) {
            DealSection modal = block.createModel(deal);
            // Invalid models are logged and skipped, so later blocks still render.
            if (!modal.validate()) {
                Log.w("##", "Skipping view " + modal);
                continue;
            }
            final View blockView = block.inflate(inflater, dealDetailsLayout);
            // Inflation happens before this check, so when the activity is finishing or the
            // fragment is detached a block can be inflated without being bound.
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                continue;
            }
            block.bind(blockView, deal);
        }
    }
}
