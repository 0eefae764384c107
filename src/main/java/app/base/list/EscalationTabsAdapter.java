/*
 * Supplies the escalation screen's tabs: which tabs a user role sees and the list fragment behind
 * each. createTabs picks the tab set from the inherited userRole. createFragment turns each tab
 * into an EscalationListFragment whose arguments carry the matching ResolutionFilter type string,
 * and it sends an analytics open event as it does so.
 */
package app.base.list;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.constants.Constants.IntentKey;
import app.constants.Constants.ResolutionFilter;
import app.constants.Constants.UserRole;
import app.transaction.ui.TabPagerAdapter;
import app.transaction.ui.TransactionTab;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationListFragment;

public class EscalationTabsAdapter extends TabPagerAdapter {


    @Override
    protected Fragment createFragment(TransactionTab transactionTab) {
        Bundle bundle = new Bundle();
        // A plain empty Fragment is returned for any tab the switch below does not handle.
        Fragment mFragment = new Fragment();
        switch (transactionTab) {

            case ESCALATION_TO_RESOLVE:
                // The list fragment receives its filter only as this type string under the
                // ESCALATION_LIST_TYPE key; the other cases differ only in the filter and the
                // analytics label.
                bundle.putString(IntentKey.ESCALATION_LIST_TYPE.getIntentKeys(), ResolutionFilter.TO_BE_RESOLVE.getType());
                mFragment = new EscalationListFragment();
                mFragment.setArguments(bundle);
                // The open event is sent whenever this method builds the fragment for the tab.
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_OPEN,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                        AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.instance.getString(R.string.label_to_be_resolve_list));
                break;
            case ESCALATION_MARKED:
                bundle.putString(IntentKey.ESCALATION_LIST_TYPE.getIntentKeys(), ResolutionFilter.MARKED_BY_ME.getType());
                mFragment = new EscalationListFragment();
                mFragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_OPEN,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                        AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.instance.getString(R.string.label_marked_by_me_list));

                break;
            case ESCALATION_RESOLVED:
                bundle.putString(IntentKey.ESCALATION_LIST_TYPE.getIntentKeys(), ResolutionFilter.RESOLVED.getType());
                mFragment = new EscalationListFragment();
                mFragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_OPEN,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                        AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.instance.getString(R.string.label_resolved_list_open));

                break;
            case ESCALATION_ALL:
                bundle.putString(IntentKey.ESCALATION_LIST_TYPE.getIntentKeys(), ResolutionFilter.ALL.getType());
                mFragment = new EscalationListFragment();
                mFragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_OPEN,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                        AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.instance.getString(R.string.label_all_list_open));

                break;

        }

        return mFragment;
    }

    @Override
    protected TransactionTab[] createTabs() {
        // Dealers and managers get the same three tabs; senior managers also get the
        // all-escalations tab as a fourth. Marked-by-me comes first in each array.
        switch (this.userRole) {
            case DEALER_TYPE:
                return new TransactionTab[]{
                        TransactionTab.ESCALATION_MARKED,
                        TransactionTab.ESCALATION_TO_RESOLVE,
                        TransactionTab.ESCALATION_RESOLVED};

            case MANAGER_TYPE:
                return new TransactionTab[]{
                        TransactionTab.ESCALATION_MARKED,
                        TransactionTab.ESCALATION_TO_RESOLVE,
                        TransactionTab.ESCALATION_RESOLVED};

            case SR_MANAGER_TYPE:
                return new TransactionTab[]{
                        TransactionTab.ESCALATION_MARKED,
                        TransactionTab.ESCALATION_TO_RESOLVE,
                        TransactionTab.ESCALATION_RESOLVED,
                        TransactionTab.ESCALATION_ALL};

        }
        // Any other role gets no tabs at all.
        return new TransactionTab[0];
    }

    /**
     * The UserRole argument is passed straight to the base constructor; createTabs reads the role
     * back through the inherited userRole.
     */
    public EscalationTabsAdapter(FragmentManager manager, UserRole listener, Context context) {
        super(manager, listener, context);

    }
}
