/*
 * Hosts the lead request pages in a ViewPager with a tab strip. createContentView inflates the
 * layout, keeps the pager and marks the strip as a decoration. initData then builds a
 * LeadRequestPagerAdapter from the child fragment manager, account type and context, and attaches
 * it. initData therefore needs the pager set first. onActivityResult passes RESOLVE_ESCALATION and
 * filter results with RESULT_OK to the fragment of the current tab.
 */
package com.solralio.partnersapp.resource.request_no.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.BaseFragment;

import adapter.LeadRequestPagerAdapter;
import app.constants.Constants;
import app.transaction.ui.TabPagerAdapter;

public class LeadRequestTabListFragment extends BaseFragment {

    protected ViewPager pager;

    protected TabPagerAdapter pagerAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        pagerAdapter = createAdapter();
        pager.setAdapter(this.pagerAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tab_lead_request_no, container, false);
        this.pager = root.findViewById(R.id.vp_pages);

        PagerTabStrip pagerTabStrip = root.findViewById(R.id.pager_title_strip);
        ViewPager.LayoutParams params = (ViewPager.LayoutParams) pagerTabStrip.getLayoutParams();
        // As a decor view, the ViewPager lays out the strip as a fixed header rather than a page.
        params.isDecor = true;

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.RequestCode.RESOLVE_ESCALATION.getRequestCode()
                && resultCode == Activity.RESULT_OK) {
            // Only the tab on screen gets the result. Other tabs are not told, and other codes or
            // non-OK results are dropped without calling super.
            Fragment current = this.pagerAdapter.getCachedFragment(this.pager.getCurrentItem());
            current.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == Constants.RequestCode.REQUEST_LEAD_REQUEST_FILTER.getRequestCode()
                && resultCode == Activity.RESULT_OK) {
            Fragment current = this.pagerAdapter.getCachedFragment(this.pager.getCurrentItem());
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    private TabPagerAdapter createAdapter() {
        return new LeadRequestPagerAdapter(getChildFragmentManager(), loadAccountType(), requireContext());
    }


    @Override
    public int getTitleResId() {
        return R.string.title_lead_request;
    }
}
