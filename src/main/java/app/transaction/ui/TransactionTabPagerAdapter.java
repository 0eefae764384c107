/*
 * Concrete pager for the transaction screen: createTabs picks the tab set from the user role, and
 * createFragment turns each tab into a fragment whose arguments carry a screen type string under
 * the TRANSACTION_ACTION key. Most tabs open a TransactionListFragment whose list depends on that
 * screen type; the add payment and add discount tabs open their own fragments. Most cases also
 * send an open event to ProfileReporter as the fragment is built, so the event fires when the
 * pager calls getItem, which can come before the user actually views the page.
 */
package app.transaction.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionAddDiscountFragment;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionAddPaymentFragment;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionListFragment;

import app.analytics.AnalyticsConstants.AnalyticsCategory;
import app.analytics.AnalyticsConstants.AnalyticsScreen;
import app.analytics.AnalyticsConstants.EventType;
import app.analytics.ProfileReporter;
import app.constants.Constants;
import app.constants.Constants.IntentKey;
import app.constants.Constants.UserRole;

public class TransactionTabPagerAdapter extends TabPagerAdapter {
    public TransactionTabPagerAdapter(FragmentManager fm, UserRole userRole, Context context) {
        super(fm, userRole, context);
    }

    @Override
    protected Fragment createFragment(TransactionTab tabType) {
        // A plain Fragment with no arguments is what any tab without a case receives, such as the
        // escalation tabs.
        Fragment fragment = new Fragment();
        Bundle bundle = new Bundle();
        // Tab names and screen types differ in places: PAYMENT maps to DEALER_PAYMENT, TRANSACTION
        // to DEALER_CREDIT_INFO, and the double-underscore list tabs to single-underscore screen
        // types.
        switch (tabType) {
            case REFUND:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.REFUND.getType());
                fragment = new TransactionListFragment();
                fragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, EventType.EVENT_OPEN, AnalyticsScreen.SCREEN_TRANSACTION, AnalyticsCategory.NONE, "Refund Screen Open");
                break;
            case COMMISSION_TRANSACTION__LIST:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.COMMISSION_TRANSACTION_LIST.getType());
                fragment = new TransactionListFragment();
                fragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, EventType.EVENT_OPEN, AnalyticsScreen.SCREEN_TRANSACTION, AnalyticsCategory.NONE, "Commission List  Open");
                break;
            case WALLET_TRANSACTION__LIST:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.WALLET_TRANSACTION_LIST.getType());
                fragment = new TransactionListFragment();
                fragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, EventType.EVENT_OPEN, AnalyticsScreen.SCREEN_TRANSACTION, AnalyticsCategory.NONE, "Wallet Screen Open");
                break;
            case CREDIT_INFO:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.CREDIT_INFO.getType());
                fragment = new TransactionListFragment();
                fragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, EventType.EVENT_OPEN, AnalyticsScreen.SCREEN_TRANSACTION, AnalyticsCategory.NONE, "Transaction List Open");
                break;
            // Pending approval sends no open event, unlike most tabs.
            case PENDING_APPROVAL:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.PENDING_APPROVAL.getType());
                fragment = new TransactionListFragment();
                fragment.setArguments(bundle);
                break;
            case ADD_PAYMENT:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.ADD_PAYMENT.getType());
                fragment = new TransactionAddPaymentFragment();
                fragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, EventType.EVENT_OPEN, AnalyticsScreen.SCREEN_TRANSACTION, AnalyticsCategory.NONE, "Add Payment Open");
                break;
            case ADD_DISCOUNT:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.ADD_DISCOUNT.getType());
                fragment = new TransactionAddDiscountFragment();
                fragment.setArguments(bundle);
                ProfileReporter.send(MainApplication.instance, EventType.EVENT_OPEN, AnalyticsScreen.SCREEN_TRANSACTION, AnalyticsCategory.NONE, "Add Discount Open");
                break;
            // The payment tab also sends no open event.
            case PAYMENT:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.DEALER_PAYMENT.getType());
                fragment = new TransactionListFragment();
                fragment.setArguments(bundle);
                break;
            case TRANSACTION:
                bundle.putString(IntentKey.TRANSACTION_ACTION.getIntentKeys(), Constants.ScreenType.DEALER_CREDIT_INFO.getType());
                fragment = new TransactionListFragment();
                fragment.setArguments(bundle);
                // Sends the same label as the credit info tab, so the two tabs cannot be told
                // apart in this event.
                ProfileReporter.send(MainApplication.instance, EventType.EVENT_OPEN, AnalyticsScreen.SCREEN_TRANSACTION, AnalyticsCategory.NONE, "Transaction List Open");
                break;
        }
        return fragment;
    }

    @Override
    protected TransactionTab[] createTabs() {
        // Managers and senior managers get the same four tabs; a dealer gets positions 0 to 2 as
        // TRANSACTION, PAYMENT and REFUND, which become the DEALER_CREDIT_INFO, DEALER_PAYMENT and
        // REFUND screen types.
        switch (userRole) {
            case MANAGER_TYPE:
            case SR_MANAGER_TYPE:
                return new TransactionTab[]{
                        TransactionTab.CREDIT_INFO,
                        TransactionTab.PENDING_APPROVAL,
                        TransactionTab.ADD_PAYMENT,
                        TransactionTab.ADD_DISCOUNT};
            case DEALER_TYPE:
                return new TransactionTab[]{TransactionTab.TRANSACTION,
                        TransactionTab.PAYMENT,
                        TransactionTab.REFUND};
            default:
                // Any other role gets no tabs, so getCount returns 0 and the pager shows no pages.
                return new TransactionTab[0];
        }

    }
}
