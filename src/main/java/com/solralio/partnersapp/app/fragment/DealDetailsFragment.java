package com.solralio.partnersapp.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.constants.Constants;
import app.contracts.DealActionListener;

/**
 * Base of the deal-details screens, one per role and deal status: the host loads the deal and
 * hands it over with setDeal; the subclass adds its sections to dealDetailsLayout in bindDeal.
 */
public abstract class DealDetailsFragment extends BaseFragment {

    protected LayoutInflater inflater;
    /** The layout the deal's sections are added to, in order. */
    protected ViewGroup dealDetailsLayout;
    protected DealResponse deal;

    protected abstract void bindDeal(DealResponse deal, DealActionListener dealAction, Constants.UserRole role);

    /** The deal this screen shows; set by the host before the screen is added. */
    public void setDeal(DealResponse deal) {
        this.deal = deal;
    }

    public DealResponse getDeal() {
        return deal;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_deal_details;
    }

    @Override
    public String getSubtitle() {
        // Null until setDeal is called, which makes showTitle clear the subtitle.
        return deal != null ? deal.getServiceNo() : null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so subclasses can inflate their sections into dealDetailsLayout in bindDeal.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_deal_details, container, false);
        dealDetailsLayout = view.findViewById(R.id.deal_details_layout);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (deal == null) {
            // Recreated without its deal: the host loads it again and shows a new screen.
            if (dealListener != null && getArguments() != null) {
                // The deal id comes from the arguments under DEAL_ID. Without arguments or a
                // listener, the screen stays empty.
                dealListener.refreshDealDetail(getArguments().getInt(Constants.IntentKey.DEAL_ID.getIntentKeys()),
                        true, false, false, false);
            }
            return;
        }
        // accountType and dealListener were set in onAttach, which runs before this.
        bindDeal(deal, dealListener, accountType);
    }
}
