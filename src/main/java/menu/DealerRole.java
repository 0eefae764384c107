/*
 * Dealer role: maps eighteen deal statuses to dealer screens and builds a default menu of 14 to 17
 * entries. Three entries depend on AppSettings, AppConfig and the cached app functionality list,
 * which are read at the time the menu is built.
 */
package menu;

import android.content.Context;

import com.solralio.partnersapp.app.fragment.DealDetailsFragment;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerAssignToLogisticsFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerAssignedToLogisticsFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerAvailableFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerCallFeedbackRequiredFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerCompleteFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerFailFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerHoldFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerInProgressFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerInProgressInvoiceApprovalFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerPaymentChangeRequestedFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerRequotePendingFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerRequoteRejectedFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerRequoteSubmittedFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerReschedulePendingApprovalFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerToBeFailedFragment;

import app.constants.Constants;
import app.navigation.MenuItem2;
import app.prefs.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DealerRole extends AccountRoleProvider {

    private Context context3;
    /**
     * Overwritten from AppConfig "ps_business_type" on each getDefaultItems call; an unset value
     * reads as -1.
     */
    private int businessType=-1;

    public DealerRole(Context context) {
        super(context);
        this.context3 = context;
    }

    @Override
    public DealDetailsFragment createFragment(Constants.DealStatus dealStatus) {

        // Several statuses share a screen: AVAILABLE and LOCKED open the available-deal screen,
        // while IN_PROGRESS, TODAY and TOMORROW open the in-progress one. Unlisted statuses such
        // as OPEN and PENDING return null.
        switch (dealStatus) {

            case AVAILABLE:
                return new DealerAvailableFragment();

            case LOCKED:
                return new DealerAvailableFragment();

            case IN_PROGRESS:
                return new DealerInProgressFragment();

            case TODAY:
                return new DealerInProgressFragment();

            case TOMORROW:
                return new DealerInProgressFragment();

            case HOLD:
                return new DealerHoldFragment();

            case TO_BE_FAILED:
                return new DealerToBeFailedFragment();

            case COMPLETE:
                return new DealerCompleteFragment();

            case FAIL:
                return new DealerFailFragment();

            case ASSIGNED_TO_LOGISTIC:
                return new DealerAssignedToLogisticsFragment();

            case ASSIGN_TO_LOGISTIC:
                return new DealerAssignToLogisticsFragment();

            case RESCHEDULE_APPROVAL_PENDING:
                return new DealerReschedulePendingApprovalFragment();

            case INVOICE_APPROVAL:
                return new DealerInProgressInvoiceApprovalFragment();

            case PAYMENT_CHANGE_REQUESTED:
                return new DealerPaymentChangeRequestedFragment();

            case PENDING_CALL_FEEDBACK:
                return new DealerCallFeedbackRequiredFragment();

            case REQUOTE_RESPONSE_SUBMITTED:
                return new DealerRequoteSubmittedFragment();

            case REQUOTE_RESPONSE_REJECTED:
                return new DealerRequoteRejectedFragment();

            case REQUOTE_RESPONSE_PENDING:
                return new DealerRequotePendingFragment();

            default:
                return null;
        }
    }

    @Override
    public Constants.UserRole getAccountType() {
        return Constants.UserRole.DEALER_TYPE;
    }

    @Override
    protected List<MenuItem2.MenuDestination> getDefaultItems() {
        AppFunctionalityList appFunctionalityList = AppFunctionalityHelper.getCachedAppFunctionality();

        List<MenuItem2.MenuDestination> items = new ArrayList<>();

        items.add(MenuItem2.MenuDestination.AVAILABLE);
        AppSettings settings = AppSettings.Companion.getInstance(context3);
        // Read on every call, so a changed business type takes effect the next time the menu is
        // built.
        businessType = AppConfig.getInstance().getIntOrDefault("ps_business_type",-1);

        if (settings.isLockedSectionEnabled()&& businessType != Constants.SellerType.MANAK_INTERNAL.getId()) {
            items.add(MenuItem2.MenuDestination.LOCKED);
        }
        items.add(MenuItem2.MenuDestination.IN_PROGRESS);
        items.add(MenuItem2.MenuDestination.TODAY);
        items.add(MenuItem2.MenuDestination.TOMORROW);
        items.add(MenuItem2.MenuDestination.HOLD);
        items.add(MenuItem2.MenuDestination.TO_BE_FAILED);
        items.add(MenuItem2.MenuDestination.COMPLETE);
        items.add(MenuItem2.MenuDestination.FAIL);
        items.add(MenuItem2.MenuDestination.NOTIFICATION);
        // With no cached functionality list, both ESCALATION and PAYMENTS are left out.
        if (appFunctionalityList!= null&&appFunctionalityList.showEscalations())
            items.add(MenuItem2.MenuDestination.ESCALATION);

        items.add(MenuItem2.MenuDestination.TRANSACTION);
        if (appFunctionalityList!= null&&appFunctionalityList.showPayment())
            items.add(MenuItem2.MenuDestination.PAYMENTS);
        items.add(MenuItem2.MenuDestination.PROFILE);
        items.add(MenuItem2.MenuDestination.AGENT);
        items.add(MenuItem2.MenuDestination.HELP);
        items.add(MenuItem2.MenuDestination.LOGOUT);


        return items;
    }

}
