/*
 * Hosts the escalation tabs in a ViewPager whose pages come from an EscalationTabsAdapter, built
 * from the child fragment manager and loadAccountType(). initData sets the adapter on the pager
 * that createContentView found, so createContentView must run first. Activity results for the
 * resolve and filter request codes that arrive with RESULT_OK are passed on to the fragment of the
 * tab on screen.
 */
package com.solralio.partnersapp.resource.escalation.frgment;

import app.base.list.EscalationTabsAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.BaseFragment;

import app.constants.Constants;

import app.transaction.ui.TabPagerAdapter;

public class EscalationTabListFragment extends BaseFragment {
    protected ViewPager viewPager;
    protected TabPagerAdapter pagerAdapter;

    @Override
    public int getTitleResId() {
        return R.string.text_escalation;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_transaction, container, false);
        viewPager = v.findViewById(R.id.vp_pages);
        PagerTabStrip strip = v.findViewById(R.id.pager_title_strip);
        ViewPager.LayoutParams params = (ViewPager.LayoutParams) strip.getLayoutParams();
        // A decor child is laid out by the ViewPager itself and is not counted as one of its
        // pages.
        params.isDecor = true;
        return v;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * Both branches pass the result to the cached fragment at the current pager position. Any
     * other request code, or a result other than RESULT_OK, is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.RequestCode.RESOLVE_ESCALATION.getRequestCode() &&
                resultCode == Activity.RESULT_OK) {
            pagerAdapter.getCachedFragment(viewPager.getCurrentItem()).onActivityResult(requestCode,
                    resultCode, data);
        } else if (requestCode == Constants.RequestCode.REQUEST_ESACALATION_FILTER.getRequestCode() &&
                resultCode == Activity.RESULT_OK) {
            pagerAdapter.getCachedFragment(viewPager.getCurrentItem()).onActivityResult(requestCode,
                    resultCode, data);
        }
    }

    private TabPagerAdapter createPagerAdapter() {
        // The child fragment manager makes the tab fragments nested children of this fragment.
        EscalationTabsAdapter transactionTabsAdapter = new
                EscalationTabsAdapter(getChildFragmentManager(), loadAccountType(), requireContext());
        return transactionTabsAdapter;
    }
}
