/*
 * Builds the two tabs of the lead request screen, to-resolve first and resolved second, and
 * creates for each a LeadRequestListFragment whose arguments carry the matching list type. The
 * constructor arguments go straight to TabPagerAdapter.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solralio.partnersapp.resource.request_no.fragment.LeadRequestListFragment;

import app.constants.Constants.IntentKey;
import app.constants.Constants.ResolutionFilter;
import app.constants.Constants.UserRole;
import app.transaction.ui.TabPagerAdapter;
import app.transaction.ui.TransactionTab;

/**
 * Tabs of the customer-number requests: those still to be resolved and those resolved, each a
 * LeadRequestListFragment of that list type.
 */
public class LeadRequestPagerAdapter extends TabPagerAdapter {

    public LeadRequestPagerAdapter(FragmentManager manager, UserRole userRole, Context context) {
        super(manager, userRole, context);
    }

    @Override
    protected Fragment createFragment(TransactionTab tabType) {
        Bundle bundle = new Bundle();
        // Any tab other than ESCALATION_RESOLVED, including ESCALATION_TO_RESOLVE, maps to
        // TO_BE_RESOLVE.
        ResolutionFilter listType = tabType == TransactionTab.ESCALATION_RESOLVED
                ? ResolutionFilter.RESOLVED : ResolutionFilter.TO_BE_RESOLVE;
        // The list type travels as its string form under the ESCALATION_LIST_TYPE intent key.
        bundle.putString(IntentKey.ESCALATION_LIST_TYPE.getIntentKeys(), listType.getType());
        Fragment fragment = new LeadRequestListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TransactionTab[] createTabs() {
        // The order of this array sets the order of the tabs.
        return new TransactionTab[]{TransactionTab.ESCALATION_TO_RESOLVE, TransactionTab.ESCALATION_RESOLVED};
    }
}
