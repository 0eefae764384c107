// Stand-in for the maker's diagnosis SDK (sdk.core.common; not published): the groups a test
// belongs to, one per QC mode.
package sdk.core.common.model.diagnose;

public enum TestType {
    AUTO, SEMI_AUTOMATIC, MANUAL, AUDIT, PRODUCT_DISCOVERY, LG_FE, LG_CUST, RE_QUOTE, NA
}
