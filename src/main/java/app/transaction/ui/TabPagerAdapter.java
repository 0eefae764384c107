/*
 * Base pager adapter that turns a role-dependent array of TransactionTab values into pages and
 * titles. The constructor fills tabs by calling the subclass's createTabs, so that method runs
 * before any subclass constructor body and can rely only on userRole. getItem builds a fresh
 * fragment per position through createFragment, while instantiateItem and destroyItem keep a
 * position-keyed record of live fragments for getCachedFragment.
 */
package app.transaction.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.constants.Constants.UserRole;

public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    // Fragments currently instantiated by the pager, keyed by position.
    private SparseArray<Fragment> fragments = new SparseArray<>();

    protected final UserRole userRole;

    private final TransactionTab[] tabs;

    private Context context;

    public TabPagerAdapter(FragmentManager fm, UserRole userRole, Context context) {
        super(fm);
        this.userRole = userRole;
        this.context = context;
        // Must come after the userRole assignment because createTabs implementations switch on it.
        tabs = createTabs();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final Fragment getItem(int position) {
        final TransactionTab tabType = tabs[position];
        final Fragment fragment = createFragment(tabType);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    protected abstract Fragment createFragment(TransactionTab tabType);

    public Fragment getCachedFragment(int position) {
        // Returns null for a position whose fragment is not currently instantiated.
        return fragments.get(position);
    }

    protected abstract TransactionTab[] createTabs();

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the array: with 4 tabs, position 5 gives tab 1.
        return context.getString(tabs[position % tabs.length].getValue());
    }
}
