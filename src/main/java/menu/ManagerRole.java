/*
 * Manager role: shows manager screens for eleven deal statuses, several sharing the in-progress
 * screen, and a fixed seventeen-entry default menu.
 */
package menu;

import android.content.Context;

import com.solralio.partnersapp.app.fragment.DealDetailsFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerAvailableFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerCompleteFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerFailFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerHoldFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerInProgressFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerLogisticsAssignedFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerOpenFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.manager.ManagerPendingFragment;

import app.constants.Constants;
import app.navigation.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class ManagerRole extends AccountRoleProvider {

    public ManagerRole(Context context) {
        super(context);
    }

    @Override
    public Constants.UserRole getAccountType() {
        return Constants.UserRole.MANAGER_TYPE;
    }

    @Override
    public DealDetailsFragment createFragment(Constants.DealStatus dealStatus) {

        // TODAY, TOMORROW and PENDING_CALL_FEEDBACK all reuse the in-progress screen alongside
        // IN_PROGRESS. Unlisted statuses such as LOCKED, TO_BE_FAILED or the requote statuses
        // return null, so callers must handle a null fragment.
        switch (dealStatus) {
            case AVAILABLE:
                return new ManagerAvailableFragment();

            case IN_PROGRESS:
                return new ManagerInProgressFragment();

            case TODAY:
                return new ManagerInProgressFragment();

            case TOMORROW:
                return new ManagerInProgressFragment();

            case HOLD:
                return new ManagerHoldFragment();

            case OPEN:
                return new ManagerOpenFragment();

            case PENDING:
                return new ManagerPendingFragment();

            case COMPLETE:
                return new ManagerCompleteFragment();

            case ASSIGNED_TO_LOGISTIC:
                return new ManagerLogisticsAssignedFragment();

            case FAIL:
                return new ManagerFailFragment();

            case PENDING_CALL_FEEDBACK:
                return new ManagerInProgressFragment();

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
        items.add(MenuItem2.MenuDestination.LEAD_REQUEST_NO);
        items.add(MenuItem2.MenuDestination.NOTIFICATION);

        items.add(MenuItem2.MenuDestination.TRANSACTION);
        items.add(MenuItem2.MenuDestination.ESCALATION);
        items.add(MenuItem2.MenuDestination.PERFORMANCE);
        items.add(MenuItem2.MenuDestination.PARTNER);
        items.add(MenuItem2.MenuDestination.HELP);
        items.add(MenuItem2.MenuDestination.LOGOUT);

        return items;
    }
}
