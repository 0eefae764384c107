/*
 * Agent role: shows agent screens for nine deal statuses and a six-entry default menu running from
 * in-progress deals to logout.
 */
package menu;

import android.content.Context;

import com.solralio.partnersapp.app.fragment.DealDetailsFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentCallFeedbackRequiredFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentCompleteFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentFailFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentInProgressFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentLogisticsAssignedFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentRequotePendingFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentRequoteRejectedFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentRequoteSubmittedFragment;

import app.constants.Constants;
import app.navigation.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class AgentRole extends AccountRoleProvider {

    private Context context2;

    public AgentRole(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public Constants.UserRole getAccountType() {
        return Constants.UserRole.AGENT_TYPE;
    }

    @Override
    public DealDetailsFragment createFragment(Constants.DealStatus dealStatus) {

        // FAIL and TO_BE_FAILED share one screen. Statuses with no agent screen, such as AVAILABLE
        // or HOLD, return null, so callers of createFragment must handle null.
        switch (dealStatus) {

            case IN_PROGRESS:
                return new AgentInProgressFragment();
            case COMPLETE:
                return new AgentCompleteFragment();
            case FAIL:
            case TO_BE_FAILED:
                return new AgentFailFragment();
            case ASSIGNED_TO_LOGISTIC:
                return new AgentLogisticsAssignedFragment();

            case PENDING_CALL_FEEDBACK:
                return new AgentCallFeedbackRequiredFragment();
            case REQUOTE_RESPONSE_SUBMITTED:
                return new AgentRequoteSubmittedFragment();
            case REQUOTE_RESPONSE_REJECTED:
                return new AgentRequoteRejectedFragment();
            case REQUOTE_RESPONSE_PENDING:
                return new AgentRequotePendingFragment();

            default:
                return null;
        }
    }

    @Override
    protected List<MenuItem2.MenuDestination> getDefaultItems() {
        List<MenuItem2.MenuDestination> items = new ArrayList<>();

        items.add(MenuItem2.MenuDestination.IN_PROGRESS);
        items.add(MenuItem2.MenuDestination.COMPLETE);
        items.add(MenuItem2.MenuDestination.FAIL);
        items.add(MenuItem2.MenuDestination.PROFILE);
        items.add(MenuItem2.MenuDestination.HELP);
        items.add(MenuItem2.MenuDestination.LOGOUT);

        return items;
    }
}
