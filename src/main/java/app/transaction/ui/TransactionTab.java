/*
 * Lists the tabs the transaction pager can show, each tied to the string resource for its title.
 * TabPagerAdapter.getPageTitle resolves getValue through the context to get the tab label.
 */
package app.transaction.ui;

import com.solralio.partnersapp.R;

public enum TransactionTab {
    CREDIT_INFO(R.string.tab_title_credit_info),
    TRANSACTION(R.string.tab_title_transaction),
    COMMISSION_TRANSACTION__LIST(R.string.csh_mkp_commission),
    WALLET_TRANSACTION__LIST(R.string.tab_title_wallet_transaction),
    PENDING_APPROVAL(R.string.tab_title_approval),
    ADD_PAYMENT(R.string.csh_mkp_add_payment),
    ADD_DISCOUNT(R.string.tab_title_add_discount),
    PAYMENT(R.string.title_payment),
    REFUND(R.string.tab_title_refund),
    /**
     * TransactionTabPagerAdapter.createFragment has no case for the escalation tabs and returns a
     * plain Fragment for them.
     */
    ESCALATION_TO_RESOLVE(R.string.text_resolve),
    ESCALATION_MARKED(R.string.tab_title_escalation_marked),
    ESCALATION_RESOLVED(R.string.tab_title_resolved),
    ESCALATION_ALL(R.string.tab_title_escalation_all);

    /**
     * A string resource id for the title, not a position or code.
     */
    private final int value;

    TransactionTab(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
