/*
 * Holds the app's shared enumerations and two constants, each enum pairing its constants with a
 * string or int code and, for most, a static lookup that maps a code back to a constant. Lookups
 * scan values() in declaration order and return the first constant whose code matches, comparing
 * strings case-insensitively. When nothing matches, a lookup returns a fallback constant rather
 * than null, so callers cannot tell an unknown code from the fallback where the fallback is a real
 * status. Several status enums also carry Android drawable or string resource ids for display. The
 * mutable pieces are the status and account codes behind the setters and the currency symbol
 * field, and changes to them are seen by every caller.
 */
package app.constants;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;

/**
 * Acts as a namespace: Java makes every nested enum and class here implicitly public and static,
 * and the field at the bottom implicitly public static final.
 */
public interface Constants {

    /**
     * Maps screen id strings to page constants, with NA as the fallback for blank or unknown ids.
     */
    public enum PageType {
        AGENT_LIST_FRAGMENT("agent_list_fragment"),
        QUOTE_COMPARE_FRAGMENT("quote_compare_screen"),
        NA("NA"),
        DEALER_LIST_FRAGMENT("dealer_list_fragment"),
        ESCALATION_PRICING("escalation_pricing"),
        ESCALATION("escalation"),
        COMPLETE_VIA_PAYMENT("complete_via_payment"),
        WALLET_PAYMENT_OTP_VERIFICATION("wallet_payment_otp_verification"),
        CASH_PAYMENT_OTP_VERIFICATION("cash_payment_otp_verification"),
        CONFIRM_DEAL_PAYMENT_STATUS("confirm_deal_payment_status"),
        COMPLETE_VIA_CASH("complete_via_cash");


        /**
         * Holds the screen id string that searchById compares against and getPageTypeStatus
         * returns.
         */
        private String mTranStatus;

        PageType(String status) {
            mTranStatus = status;
        }

        /**
         * Blank input returns NA without scanning; otherwise the match is exact apart from case,
         * so "Escalation" gives ESCALATION and "escalation_pricing" gives ESCALATION_PRICING,
         * while "escalation_x" falls through to NA.
         */
        public static PageType searchById(String id) {
            if (AppUtils.isBlank(id)) {
                return NA;
            }
            for (PageType pageType : values()) {
                if (pageType.getPageTypeStatus().equalsIgnoreCase(id)) {
                    return pageType;
                }
            }
            return NA;
        }

        public String getPageTypeStatus() {
            return mTranStatus;
        }

    }

    /**
     * Its strings are the same as PaymentMode's except COMPLETE_CASH_DEAL, so a stored payment
     * string can be read by either enum.
     */
    public enum PaymentType {
        BANK_PAYMENT("bank_payment"), CASH_PAYMENT("cash_payment"), VOUCHER_PAYMENT("payment_voucher"),
        COMPLETE_CASH_DEAL("complete_cash_deal");

        private String type;

        PaymentType(String type) {
            this.type = type;
        }

        /**
         * There is no blank check: equalsIgnoreCase returns false for null, so null and unknown
         * strings both fall back to CASH_PAYMENT; searchByValue("COMPLETE_CASH_DEAL") gives
         * COMPLETE_CASH_DEAL, but searchByValue("card") gives CASH_PAYMENT.
         */
        public static PaymentType searchByValue(String type) {
            for (PaymentType paymentType : values()) {
                if (paymentType.getType().equalsIgnoreCase(type)) {
                    return paymentType;
                }
            }
            return CASH_PAYMENT;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Carries no code and no lookup, so only its names and ordinals identify a mode.
     */
    public enum DealMode {
        DEAL_IN_PROGRESS_MODE, DEAL_COMPLETE_MODE, DEAL_FAIL_MODE
    }

    /**
     * The strings mix hyphen and underscore styles, such as "in-progress" and "to-failed" beside
     * "lead_request", so callers must use the exact separator.
     */
    public enum DealStatus {
        AVAILABLE("available"), IN_PROGRESS("in-progress"), TODAY("today"), TOMORROW("tomorrow"),
        LOCKED("locked"), NOTIFICATION("notification"), LEAD_REQUEST("lead_request"), OPEN("open"),
        PENDING("pending"), COMPLETE("complete"), FAIL("fail"), NA("NA"), HOLD("hold"), TO_BE_FAILED("to-failed"),
        ASSIGNED_TO_LOGISTIC("assigned-to-logistic"), ASSIGN_TO_LOGISTIC("to_be_assign-to-logistic"),
        RESCHEDULE_APPROVAL_PENDING("reschedule_approval_pending"), INVOICE_APPROVAL("invoice_approval"),
        PAYMENT_CHANGE_REQUESTED("payment_change_requested"), PENDING_CALL_FEEDBACK("pending_call_feedback"),
        REQUOTE_RESPONSE_PENDING("requote_response_pending"), REQUOTE_RESPONSE_SUBMITTED("requote_response_submitted"),
        REQUOTE_RESPONSE_REJECTED("requote_response_rejected"), REQUOTE_COMPLETED("requote");

        private String id;


        DealStatus(String id) {
            this.id = id;
        }

        /**
         * Matching ignores case only: "IN-PROGRESS" gives IN_PROGRESS, but "in_progress" gives NA
         * because the separator differs, and "requote" resolves to REQUOTE_COMPLETED.
         */
        public static DealStatus searchById(String id) {
            if (AppUtils.isBlank(id)) {
                return NA;
            }
            for (DealStatus dealStatus : values()) {
                if (dealStatus.getValue().equalsIgnoreCase((id))) {
                    return dealStatus;
                }
            }

            return NA;
        }

        public String getValue() {
            return id;
        }

    }

    public enum UserRole {
        DEALER_TYPE("dealer"), AGENT_TYPE("agent"), MANAGER_TYPE("rm"), SR_MANAGER_TYPE("srrm"), NA("NA");

        private String mAccountType;

        UserRole(String accountType) {
            mAccountType = accountType;
        }

        /**
         * Role strings are short codes, so searchById("RM") gives MANAGER_TYPE and
         * searchById("srrm") gives SR_MANAGER_TYPE, while blank or unknown roles give NA.
         */
        public static UserRole searchById(String id) {
            if (AppUtils.isBlank(id)) {
                return NA;
            }
            for (UserRole userRole : values()) {
                if (userRole.getAccountName().equalsIgnoreCase(id)) {
                    return userRole;
                }
            }
            return NA;
        }


        public String getAccountName() {
            return mAccountType;
        }
    }

    public enum ChildFragmentType {
        DEAL_FRAGMENT("dealFragment"), DEAL_BULK_ACCEPT("deal_bulk_accept"), AGENT_MODIFY_FRAGMENT("agentModifyFragment"), NA("NA"),
        ESCALATION_RESOLVE_FRAGMENT("escalation_resolve_fragment"), PARTNER_DETAIL_FRAGMENT("partner_detail_fragment"),
        PARTNER_CREATE_FRAGMENT("partner_create_fragment"), PERFORMANCE_DETAIL_FRAGMENT("performance_detail"),
        AGENT_DETAIL_FRAGMENT("agent_detail_fragment"), LEAD_REQUEST_NO("lead_request_no"), ADD_PAYMENT_FRAGMENT("add_payment_fragment"),
        ESCALATION_LIST("escalation_list"), FULL_RATING("full_rating"), PAYMENT_ACCOUNT_DETAIL("payment_account_detail"),
        PAYMENT_METHOD_LIST("payment_method"), PAYMENT_CONFIRMATION_FRAGMENT("payment_confirmation_fragment"),
        /**
         * The "agent_list_fragment" string also appears in PageType; each enum's lookup returns
         * only its own constant.
         */
        AGENT_LIST_FRAGMENT("agent_list_fragment");


        private String mChildFragmentType;

        ChildFragmentType(String childFragmentType) {
            mChildFragmentType = childFragmentType;
        }

        /**
         * The ids mix camelCase and snake_case, and matching ignores case only, so "dealfragment"
         * gives DEAL_FRAGMENT but "deal_fragment" gives NA.
         */
        public static ChildFragmentType searchById(String id) {
            if (AppUtils.isBlank(id)) {
                return NA;
            }
            for (ChildFragmentType type : values()) {
                if (type.getChildFragmentType().equalsIgnoreCase(id)) {
                    return type;
                }
            }
            return NA;
        }

        public String getChildFragmentType() {
            return mChildFragmentType;
        }

    }

    public enum AgentEditMode {
        CREATE("create"), UPDATE("update"), NA("NA");


        private String id;


        AgentEditMode(String id) {
            this.id = id;
        }

        /**
         * Blank and unknown modes both give NA, and "NA" itself is found by the scan; "Update"
         * gives UPDATE.
         */
        public static AgentEditMode searchById(String id) {
            if (AppUtils.isBlank(id)) {
                return NA;
            }
            for (AgentEditMode agentEditMode : values()) {
                if (agentEditMode.getAgentEditMode().equalsIgnoreCase((id))) {
                    return agentEditMode;
                }
            }

            return NA;
        }

        public String getAgentEditMode() {
            return id;
        }

    }

    /**
     * Each seller kind has a numeric id and a display label, and NA's -1 is the only negative id.
     */
    public enum SellerType {
        COLLECTOR(1, "Collector"),
        MARKETPLACE_EXTERNAL(2, "Marketplace External"),
        RETAIL_SELLER_WITH_SERVICE_FACILITY(3, "Retail Seller with service facility"),
        MANAK_INTERNAL(4, "Manak Internal"),
        NA(-1, "Not Applicable");

        private int id;
        private String type;

        SellerType(int id, String type) {
            this.id = id;
            this.type = type;
        }

        /**
         * Negative ids return NA at once; any other id is compared by the scan, so searchById(4)
         * gives MANAK_INTERNAL, and 0 or 5 falls through to NA.
         */
        public static SellerType searchById(int id) {
            if (id < 0) {
                return NA;
            }
            for (SellerType sellerID : values()) {
                if (sellerID.id == id) {
                    return sellerID;
                }
            }

            return NA;
        }

        /**
         * This compares against the display label, spaces included and case ignored, so
         * "collector" gives COLLECTOR and "Marketplace_External" gives NA.
         */
        public static SellerType searchByType(String type) {
            if (AppUtils.isBlank(type)) {
                return NA;
            }
            for (SellerType sellerType : values()) {
                if (sellerType.getType().equalsIgnoreCase(type)) {
                    return sellerType;
                }
            }

            return NA;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Two view kinds keyed by int, with NORMAL as 0 and also as the fallback.
     */
    public enum ViewType2 {
        PRICING(1), NORMAL(0);


        private int mViewType;

        ViewType2(int id) {
            mViewType = id;

        }

        /**
         * The value 0 returns NORMAL before the scan and 1 is found by the scan as PRICING; any
         * other value, such as 2 or -1, ends as NORMAL.
         */
        public static ViewType2 searchById(int id) {
            if (id == NORMAL.getViewType()) {
                return NORMAL;
            }
            for (ViewType2 type : values()) {
                if (type.getViewType() == id)
                    return type;
            }

            return NORMAL;
        }

        public int getViewType() {
            return mViewType;
        }
    }

    /**
     * Each constant pairs a label, an int status code and a drawable resource id; REJECTED and
     * IMAGE_NOT_ADDED share the rejected drawable, so the icon alone does not tell them apart.
     */
    public enum ImageApprovalStatus {
        PENDING("Pending", 0, R.drawable.image_status_pending), APPROVED("Approved", 1, R.drawable.image_status_ok),
        REJECTED("Rejected", 2, R.drawable.image_status_rejected), IMAGE_NOT_ADDED("Not Added", 3, R.drawable.image_status_rejected);


        private String value;
        private int statusCode;
        private int imageID;

        ImageApprovalStatus(String value, int code, int id) {
            this.value = value;
            this.statusCode = code;
            imageID = id;
        }

        /**
         * Compares against the label, so "not added" gives IMAGE_NOT_ADDED; blank and unknown
         * labels both fall back to PENDING.
         */
        public static ImageApprovalStatus search(String value) {
            if (AppUtils.isBlank(value)) {
                return PENDING;
            }
            for (ImageApprovalStatus status : values()) {
                if (status.getValue().equalsIgnoreCase(value)) {
                    return status;
                }
            }

            return PENDING;
        }

        /**
         * Scans status codes in declaration order; an unknown code such as 7 gives PENDING, the
         * same constant that code 0 gives.
         */
        public static ImageApprovalStatus search(int status) {
            for (ImageApprovalStatus ImageApprovalstatus : values()) {
                if (ImageApprovalstatus.getStatusCode() == status) {
                    return ImageApprovalstatus;
                }
            }

            return PENDING;
        }

        public int getImageID() {
            return imageID;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getValue() {
            return value;
        }

        /**
         * Enum constants are single shared instances, so a new code here applies to every user of
         * the constant and changes what search(int) matches from then on.
         */
        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    /**
     * This has the same shape as ImageApprovalStatus, with MAY_BE ("May be", code 3) in place of
     * IMAGE_NOT_ADDED and sharing the rejected drawable.
     */
    public enum ApprovalStatus {
        PENDING("Pending", 0, R.drawable.image_status_pending), APPROVED("Approved", 1, R.drawable.image_status_ok),
        REJECTED("Rejected", 2, R.drawable.image_status_rejected), MAY_BE("May be", 3, R.drawable.image_status_rejected);


        private String value;
        private int statusCode;
        private int imageID;

        ApprovalStatus(String value, int code, int id) {
            this.value = value;
            this.statusCode = code;
            imageID = id;
        }

        /**
         * The label "May be" contains a space, so "may be" matches MAY_BE, but "maybe" or "may_be"
         * falls back to PENDING.
         */
        public static ApprovalStatus search(String value) {
            if (AppUtils.isBlank(value)) {
                return PENDING;
            }
            for (ApprovalStatus status : values()) {
                if (status.getValue().equalsIgnoreCase(value)) {
                    return status;
                }
            }

            return PENDING;
        }

        /**
         * Codes 0 to 3 map to the four constants in order, and any other code gives PENDING.
         */
        public static ApprovalStatus search(int status) {
            for (ApprovalStatus ImageApprovalstatus : values()) {
                if (ImageApprovalstatus.getStatusCode() == status) {
                    return ImageApprovalstatus;
                }
            }

            return PENDING;
        }

        public int getImageID() {
            return imageID;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getValue() {
            return value;
        }

        /**
         * This changes the shared constant, so later search(int) results shift for all callers.
         */
        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    /**
     * Two account kinds, each with a string value, an int code, a drawable id and a string
     * resource id; COMMISSION is the fallback for both lookups.
     */
    public enum AccountType2 {
        COMMISSION("commission", 1, R.drawable.ic_commission_black_24dp, R.string.account_name_commission),
        WALLET("wallet", 2, R.drawable.ic_wallet_black_24dp, R.string.account_name_wallet);

        private String value;
        private int accountCode;
        private int image_res_id;
        /**
         * Only stringId is final here; accountCode can still be reassigned through setAccountCode.
         */
        private final int stringId;

        AccountType2(String value, int accountCode, int imageID, final int stringId) {
            this.value = value;
            this.accountCode = accountCode;
            this.image_res_id = imageID;
            this.stringId = stringId;
        }

        /**
         * Blank and unknown values both give COMMISSION, so "WALLET" gives WALLET but "bank" gives
         * COMMISSION.
         */
        public static AccountType2 search(String type) {
            if (AppUtils.isBlank(type)) {
                return COMMISSION;
            }
            for (AccountType2 status : values()) {
                if (status.getValue().equalsIgnoreCase(type)) {
                    return status;
                }
            }

            return Constants.AccountType2.COMMISSION;
        }

        /**
         * Code 2 gives WALLET; code 1 and every other code give COMMISSION.
         */
        public static AccountType2 search(int accountCode) {
            for (AccountType2 accountStatus : values()) {
                if (accountStatus.getAccountCode() == accountCode) {
                    return accountStatus;
                }
            }

            return Constants.AccountType2.COMMISSION;
        }

        public int getAccountCode() {
            return accountCode;
        }

        public int getImageId() {
            return image_res_id;
        }

        public int getStringId() {
            return stringId;
        }

        public String getValue() {
            return value;
        }

        /**
         * A new code on the shared constant changes what search(int) finds everywhere afterward.
         */
        public void setAccountCode(int accountCode) {
            this.accountCode = accountCode;
        }
    }

    /**
     * Payment modes keyed both by an int id and by the same strings PaymentType uses, with COD as
     * the fallback.
     */
    public enum PaymentMode {
        COD(0, "cash_payment"), BANK(1, "bank_payment"), VOUCHER(2, "payment_voucher");

        private int id;
        private String value;

        PaymentMode(int id, String value) {
            this.id = id;
            this.value = value;
        }

        /**
         * Ids 0, 1 and 2 map to COD, BANK and VOUCHER; any other id, negative ones included, gives
         * COD.
         */
        public static PaymentMode searchById(int id) {
            for (PaymentMode mode : values()) {
                if (mode.getId() == id) {
                    return mode;
                }
            }

            return COD;
        }

        /**
         * Null and unknown strings fall back to COD because equalsIgnoreCase returns false for
         * null, so "complete_cash_deal", which PaymentType accepts, reads as COD here.
         */
        public static PaymentMode searchByValue(String value) {
            for (PaymentMode mode : values()) {
                if (mode.getValue().equalsIgnoreCase(value)) {
                    return mode;
                }
            }

            return COD;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes run 10 to 12, with -1 for NA, and the code is final, so unlike the status enums with
     * setters it cannot change.
     */
    public enum OverallStatus {
        PARTIAL_PEDING(10), OVERALL_SUCCESS(11), NA(-1), OVERALL_FAILED(12);

        private final int value;

        OverallStatus(int value) {
            this.value = value;

        }

        /**
         * There is no early exit for -1: the scan itself finds NA, and any unmatched id, such as
         * 0, also gives NA.
         */
        public static OverallStatus searchById(int id) {

            for (OverallStatus overallStatus : values()) {
                if (overallStatus.value == id) {
                    return overallStatus;
                }
            }
            return NA;
        }

        public int value() {
            return value;
        }
    }

    /**
     * EXCEED carries the label "Fail" and DONE the label "Approved", so string lookups use those
     * labels, not the constant names.
     */
    public enum CheckStatus {
        PENDING("Pending", 0, R.drawable.ic_warning_black_24dp), EXCEED("Fail", 1, R.drawable.ic_close_black_24dp),
        DONE("Approved", 2, R.drawable.ic_done_black_24dp);

        private String value;
        private int statusCode;
        private int imageID;

        CheckStatus(String value, int code, int id) {
            this.value = value;
            this.statusCode = code;
            imageID = id;
        }

        /**
         * search("Fail") gives EXCEED, while search("done") gives PENDING because "done" matches
         * no label.
         */
        public static CheckStatus search(String value) {
            if (AppUtils.isBlank(value)) {
                return PENDING;
            }
            for (CheckStatus status : values()) {
                if (status.getValue().equalsIgnoreCase(value)) {
                    return status;
                }
            }

            return PENDING;
        }

        /**
         * Codes 0, 1 and 2 give PENDING, EXCEED and DONE, and any other code gives PENDING.
         */
        public static CheckStatus search(int status) {
            for (CheckStatus ImageApprovalstatus : values()) {
                if (ImageApprovalstatus.getStatusCode() == status) {
                    return ImageApprovalstatus;
                }
            }

            return PENDING;
        }

        public int getImageID() {
            return imageID;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getValue() {
            return value;
        }

        /**
         * As in the other status enums, this changes the shared constant for every caller.
         */
        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    /**
     * FAIL uses -1, so the codes run -1, 0, 1 rather than starting at zero.
     */
    public enum VerificationStatus {
        PENDING("Pending", 0, R.drawable.ic_warning_black_24dp), FAIL("Fail", -1, R.drawable.ic_close_black_24dp),
        APPROVED("Approved", 1, R.drawable.ic_done_black_24dp);

        private String value;
        private int statusCode;
        private int imageID;

        VerificationStatus(String value, int code, int id) {
            this.value = value;
            this.statusCode = code;
            imageID = id;
        }

        public static VerificationStatus search(String value) {
            if (AppUtils.isBlank(value)) {
                return PENDING;
            }
            for (VerificationStatus status : values()) {
                if (status.getValue().equalsIgnoreCase(value)) {
                    return status;
                }
            }

            return PENDING;
        }

        /**
         * search(-1) gives FAIL and search(1) gives APPROVED; 2 or any other unmatched code gives
         * PENDING.
         */
        public static VerificationStatus search(int status) {
            for (VerificationStatus verificationstatus : values()) {
                if (verificationstatus.getStatusCode() == status) {
                    return verificationstatus;
                }
            }

            return PENDING;
        }

        public int getImageID() {
            return imageID;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getValue() {
            return value;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    /**
     * Only the mapping to strings exists here; nothing turns a string back into a constant.
     */
    public enum TransactionType {
        CREDIT("credit"), DEBIT("debit"), NA("na");

        private String value;

        TransactionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * DEAL maps to "dealer_for_deal", so its stored string differs from its name, and only
     * getValue exposes it.
     */
    public enum TransactionSource {
        DEAL("dealer_for_deal"), PAYMENT("payment");

        private String value;

        TransactionSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Filters are keyed by a string type and an int id; ALL takes id 4 although it is declared
     * after NA.
     */
    public enum ResolutionFilter {
        MARKED_BY_ME("marked_by_me", 1), TO_BE_RESOLVE("to_be_resolve", 2), RESOLVED("resolved", 3), NA("na", -1),ALL("all", 4);

        private String type;
        private int id;

        ResolutionFilter(String type_, int id_) {
            type = type_;
            id = id_;
        }

        /**
         * Ids of zero or below give NA before scanning; 1 to 4 map to MARKED_BY_ME, TO_BE_RESOLVE,
         * RESOLVED and ALL, and 5 gives NA.
         */
        public static ResolutionFilter searchById(int id) {
            if (id <= 0) {
                return NA;
            }
            for (ResolutionFilter resolutionFilter : ResolutionFilter.values()) {
                if (resolutionFilter.getId() == id) {
                    return resolutionFilter;
                }
            }

            return NA;
        }

        /**
         * Null or empty input gives NA, and "NA" in any case gives NA before the scan; "Resolved"
         * gives RESOLVED.
         */
        public static ResolutionFilter searchByType(String type) {
            if (type == null || type.isEmpty()) {
                return NA;
            }
            if (type.equalsIgnoreCase(NA.getType())) {
                return NA;
            }

            for (ResolutionFilter resolutionFilter : ResolutionFilter.values()) {
                if (resolutionFilter.getType().equalsIgnoreCase(type)) {
                    return resolutionFilter;
                }
            }


            return NA;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Several strings carry a "_status" suffix, so COMPLETE is "complete_status" while
     * COMPLETE_MOBILE is "complete_mobile".
     */
    public enum TransactionStatus {
        SCHEDULED("scheduled_status"), COMPLETE("complete_status"), COMPLETE_MOBILE("complete_mobile"),
        ASSIGN_TO_LOGISTICS("assign_to_logistics"), COMPLETE_USING_PAYMENT_MODE("complete_via_bank_status"), FAIL("fail_status"), NA("na"),
        DO_MYSELF("do_myself"), CALL_TO_CUSTOMER("call_to_customer"), SUBMIT_CALL_FEEDBACK("submit_call_feedback"),
        CHANGE_PAYMENT_MODE("change_payment_mode"),INVOICE_APPROVE("invoice_approve"),INVOICE_MAY_BE("invoice_may_be"),
        INVOICE_REJECT("invoice_reject"),REQUEST_TO_CUSTOMER_NO("request_to_customer_no");

        private String mTranStatus;

        TransactionStatus(String status) {
            mTranStatus = status;
        }

        /**
         * Blank input gives NA; "COMPLETE_STATUS" gives COMPLETE because case is ignored, but
         * "complete" alone matches nothing and gives NA.
         */
        public static TransactionStatus searchById(String id) {
            if (AppUtils.isBlank(id)) {
                return NA;
            }
            for (TransactionStatus tranStatus : values()) {
                if (tranStatus.getTransactionStatus().equalsIgnoreCase(id)) {
                    return tranStatus;
                }
            }
            return NA;
        }

        public String getTransactionStatus() {
            return mTranStatus;
        }

    }
    /**
     * Screens are keyed by hyphenated type strings; REFUND's string is "refund-list", not
     * "refund".
     */
    public enum ScreenType {
        CREDIT_INFO("credit-info", 1), DEALER_CREDIT_INFO("dealer-credit-info", 2), PENDING_APPROVAL("pending-approval", 3),
        ADD_PAYMENT("add-payment", 4), DEALER_PAYMENT("dealer-payment", 5), NA("na", 7),ADD_DISCOUNT("add-discount", 6),
        COMMISSION_TRANSACTION_LIST("commission-transaction-list", 7),
        WALLET_TRANSACTION_LIST("wallet-transaction-list", 8),REFUND("refund-list", 9);

        private String type;
        private int id;

        ScreenType(String type_, int id_) {
            type = type_;
            id = id_;
        }

        /**
         * This matches the type string, not the int id: "credit-info" gives CREDIT_INFO and
         * "credit_info" gives NA, while null, empty or "na" input gives NA before the scan.
         */
        public static ScreenType searchById(String type) {
            if (type == null || type.isEmpty()) {
                return NA;
            }
            if (type.equalsIgnoreCase(NA.getType())) {
                return NA;
            }

            for (ScreenType screenType : ScreenType.values()) {
                if (screenType.getType().equalsIgnoreCase(type)) {
                    return screenType;
                }
            }


            return NA;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Plain markers with no code and no lookup.
     */
    public enum PhotoSource {
        TAKE_PHOTO, CHOOSE_FROM_GALLERY, NA;

    }

    /**
     * Each constant holds a distinct int from 0 to 18, read through getRequestCode; there is no
     * reverse lookup, so turning a code back into a constant means comparing it against each
     * getRequestCode.
     */
    public enum RequestCode {
        RINGTONE(0), IMAGE_CAPTURE(1), CHOOSE_FROM_GALLERY(2), REQUEST_FILTER(3), QUOTE(4),
        CALCULATOR(5), REQUEST_UPLOAD_IDS(6), CALCULATOR_REQUEST(7), SEARCH_DEALER(8),
        REQUEST_TRANSACTION_FILTER(9), REQUEST_FILTER_PARTNER(10), RESOLVE_ESCALATION(11),REQUEST_ESACALATION_FILTER(12),TAKE_GADGET_PIC(13),
        CREATE_PARTNER(14), UPDATE_PARTNER(15),CODE_AGENT_UPDATE(16),VIDEO_CAPTURE(17),REQUEST_LEAD_REQUEST_FILTER(18);

        private int requestCode;

        RequestCode(int code) {
            requestCode = code;

        }

        public int getRequestCode() {
            return requestCode;
        }


    }

    /**
     * Values descend in declaration order, from PENDING at 3 to LOW at 0, so ordinal() and
     * getPriority() run in opposite directions.
     */
    public enum Priority {
        PENDING(3), HIGH(2), MEDIUM(1), LOW(0);

        private int priority;

        Priority(int id) {
            priority = id;
        }

        /**
         * The value 0 returns LOW before the scan and 2 gives HIGH; out-of-range values such as 4
         * or -1 fall back to LOW.
         */
        public static Priority searchById(int index) {
            if (index == LOW.getPriority()) {
                return LOW;
            }
            for (Priority priority : Priority.values()) {
                if (priority.getPriority() == index) {
                    return priority;
                }
            }
            return LOW;
        }

        public int getPriority() {
            return priority;
        }
    }

    /**
     * Names and strings do not always match, such as ASSIGN_AGENT_ID holding "assignAgentName" and
     * BANK_NAME holding "bank_number", so callers must read the string through getIntentKeys
     * rather than name().
     */
    public enum IntentKey {
        DEAL_ID("dealId"), DEAL_LIST("deal_list"), DEAL_SERVICE_NO("dealServiceNo"), BASE_URL("baseUrl"),
        STATUS("status"), AGENT_DETAILS("agentDetails"),
        AGENT_EDIT_MODE("agentEditMode"), CHILD_FRAGMENT("childFragment"),
        ASSIGN_AGENT_ID("assignAgentName"), FILTER_VALUE("filterValue"), DEAL_STATUS("dealStatus"),
        REQUOTE_FLAG("requote_flag"), QUERY_ID("query_id"), QUOTE_ID("quote_id"), IS_REQUOTE("is_requote"),
        ASSIGN_MODE("assignMode"), FROM_NOTIFICATON("fromNotification"), DEAL_RESPONSE("deal_response"),
        REQUEST_UPLOAD_IDS("request_upload_ids"), DEAL_BUNDLE("deal_bundle"), SCHEDULE_DATE_TIME("schedule_date_time"),
        ASSIGN_DEALER_ID("assign_dealer_id"), TRANSACTION_ACTION("transaction_type"), IS_ESCALATION("is_escalation"),
        ESCALATION_RESPONSE("escalation_response"), ISSUES_ID("issues_id"), REMARK("remark"), VOUCHER_DETAIL("voucher_detail"),
        IDS_INFO("ids_info"), DEAL_CATEGORY("category"), REQOUTE_AMOUNT("reqoute_amount"), PARTNER_EDIT_MODE("partnereditmode"),
        USER_EDIT_MODE("user_edit_mode"), PARTNER_ID("partner_id"), PAYMENT_MODE("payment_mode"), PAYMENT_OTP("payment_otp"),
        ESCALATION_LIST_TYPE("escalation_list_type"), ITEM_POSITION("item_position"), BANK_NAME("bank_number"), ACCOUNT_NUMBER("account_number"),
        OTP_REQUEST_ID("otp_request_id"), REASON_ID("reason_id"), DOCUMENT_DETAIL("document_detail"), BUNDLE("bundle"),
        DATA("data"), IS_FAIL_IMAGE_REQUIRED("is_fail_image_required"), BILL("bill"), PERFORMANCE_RESPONSE("performance_response"),
        NOTIFICATION_ID("notification_id"), IS_ESCALATION_NOTIFICATION("is_escalation_notification"), PARTNER_DETAIL("partner_detail"),
        AGENT_ID("agent_id"), EXPECTED_AMOUNT("expected_amount"), OFFERED_AMOUNT("offered_amount"), EXTRA_AMOUNT("extra_amount"),
        IS_CHANGE_TO_CASH("is_change_to_cash"), IS_REQUEST_CUSTOMER_NO("is_request_customer_no"), QUOTE_AMOUNT("quote_amount"),
        IS_DUPLICATE("is_duplicate"), MULTIPLE_PICTURES("is_multiple_pictures"), MAX_PURCHASE_PRICE("max_purchase_price"),
        IS_BARCODE_ENABLE("is_barcode_enable"), BAR_CODE("bar_code"), IS_REASSIGN("is_reassign"), CREDIT_BALANCE("credit_balance"),
        WALLET_BALANCE("wallet_balance"), DEALER_ID("dealer_id"), MULTI_ASSIGN_TO_AGENT("multi_assign_to_agent"),
        IS_STORE_PICKUP("is_store_pickup"), BUSINESS_TYPE("business_type"), CURRENT_LOGIN("current_login"),
        DOCUMENT_VIEW_TYPE("document_view_type"), DOCUMENT_VERIFICATION_REQUIRED("document_verification_required"),
        DOCUMENT_INFO("document_info"),SERVICE_NO("service_no"),DOCUMENT_TITLE("document_title"),
        IS_UNIQUE_OTP_EXISTS("isUniqueOtpExists");
        /**
         * The key string; there is no lookup from a string back to a constant.
         */
        private String intentKeys;

        IntentKey(String keys) {
            intentKeys = keys;
        }

        public String getIntentKeys() {
            return intentKeys;
        }
    }

    /**
     * Its field is public static but not final, so any code can reassign the symbol, and every
     * later read sees the new value.
     */
    class CurrencySymbols{
        /**
         * Holds the rupee sign as its starting value.
         */
        public static  String symbol ="₹";

    }
    /**
     * As an interface field this is implicitly public static final; it is a boxed Integer holding
     * 900000, so reading it as an int unboxes it.
     */
    Integer defaultLimit=900000;


}
