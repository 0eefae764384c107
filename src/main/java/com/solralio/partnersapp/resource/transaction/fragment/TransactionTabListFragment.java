/*
 * Hosts transaction lists as pages of a ViewPager with a tab strip. The pager adapter is built
 * from the account type in initData. A successful dealer-search result is passed on to the page
 * currently shown.
 */
package com.solralio.partnersapp.resource.transaction.fragment;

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

import app.constants.Constants;
import app.transaction.ui.TabPagerAdapter;
import app.transaction.ui.TransactionTabPagerAdapter;

public class TransactionTabListFragment extends BaseFragment {

    protected TabPagerAdapter pagerAdapter;
    protected ViewPager viewPager;

    @Override
    protected void initData(Bundle savedInstanceState) {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tab_transaction, container, false);
        viewPager = root.findViewById(R.id.vp_pages);

        PagerTabStrip tabStrip = root.findViewById(R.id.pager_title_strip);
        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) tabStrip.getLayoutParams();
        // Marking the tab strip as a decor view makes the ViewPager lay it out as a fixed strip
        // rather than a page.
        layoutParams.isDecor = true;

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the dealer-search request is forwarded, to the cached fragment of
        // the visible page; other results go nowhere, not even to super.
        if (requestCode == Constants.RequestCode.SEARCH_DEALER.getRequestCode() && resultCode == Activity.RESULT_OK) {
            Fragment currentFragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The page set depends on the account type loaded from BaseFragment.
     */
    private TabPagerAdapter createPagerAdapter() {
        return new TransactionTabPagerAdapter(getChildFragmentManager(), this.loadAccountType(), requireContext());
    }

    @Override
    public int getTitleResId() {
        return R.string.title_transaction;
    }
}
