/*
 * Senior manager role: shows its own screens for the same eleven deal statuses the manager role
 * handles and a fixed sixteen-entry default menu.
 */
package menu;

import android.content.Context;

import com.solralio.partnersapp.app.fragment.DealDetailsFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerAvailableFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerCompleteFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerFailFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerHoldFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerInProgressFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerLogisticsAssignedFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerOpenFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.smanager.SRManagerPendingFragment;

import app.constants.Constants;
import app.navigation.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class SrManagerRole extends AccountRoleProvider {

    public SrManagerRole(Context context) {
        super(context);
    }

    @Override
    public Constants.UserRole getAccountType() {
        return Constants.UserRole.SR_MANAGER_TYPE;
    }

    @Override
    public DealDetailsFragment createFragment(Constants.DealStatus dealStatus) {

        // TODAY, TOMORROW and PENDING_CALL_FEEDBACK all reuse the in-progress screen alongside
        // IN_PROGRESS. Unlisted statuses such as LOCKED, TO_BE_FAILED or the requote statuses
        // return null, so callers must handle a null fragment.
        switch (dealStatus) {
            case AVAILABLE:
                return new SRManagerAvailableFragment();

            case IN_PROGRESS:
                return new SRManagerInProgressFragment();

            case TODAY:
                return new SRManagerInProgressFragment();

            case TOMORROW:
                return new SRManagerInProgressFragment();

            case HOLD:
                return new SRManagerHoldFragment();

            case OPEN:
                return new SRManagerOpenFragment();

            case PENDING:
                return new SRManagerPendingFragment();

            case COMPLETE:
                return new SRManagerCompleteFragment();

            case ASSIGNED_TO_LOGISTIC:
                return new SRManagerLogisticsAssignedFragment();

            case FAIL:
                return new SRManagerFailFragment();

            case PENDING_CALL_FEEDBACK:
                return new SRManagerInProgressFragment();

            default:
                return null;
        }
    }

    @Override
    protected List<MenuItem2.MenuDestination> getDefaultItems() {
        List<MenuItem2.MenuDestination> items = new ArrayList<>();

        items.add(MenuItem2.MenuDestination.AVAILABLE);
        items.add(MenuItem2.MenuDestination.IN_PROGRESS);
        items.add(MenuItem2.MenuDestination.TODAY);
        items.add(MenuItem2.MenuDestination.TOMORROW);
        items.add(MenuItem2.MenuDestination.OPEN);
        items.add(MenuItem2.MenuDestination.PENDING);
        items.add(MenuItem2.MenuDestination.HOLD);
        items.add(MenuItem2.MenuDestination.COMPLETE);
        items.add(MenuItem2.MenuDestination.FAIL);

        items.add(MenuItem2.MenuDestination.TRANSACTION);
        items.add(MenuItem2.MenuDestination.ESCALATION);
        items.add(MenuItem2.MenuDestination.PERFORMANCE);

        items.add(MenuItem2.MenuDestination.PARTNER);
        items.add(MenuItem2.MenuDestination.NOTIFICATION);
        items.add(MenuItem2.MenuDestination.HELP);
        items.add(MenuItem2.MenuDestination.LOGOUT);

        return items;
    }
}
