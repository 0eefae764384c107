/*
 * Holds paging offset and page size for a performance list request, with a currency formatter and
 * a validity check that accepts any input.
 */
package com.solralio.partnersapp.resource.performance.api.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import app.constants.Constants;

public class PerformanceCollectionRequest extends KtBaseApiRequest {
    public static boolean request = false;

    /**
     * Null in gives null out; otherwise the symbol is joined to Double.toString, so 12.5 becomes
     * the symbol followed by 12.5.
     */
    public String getFormattedPrice(Double aDouble) {
        if (aDouble == null) {
            return null;
        }
        return Constants.CurrencySymbols.symbol + aDouble;
    }

    private int pageSize = 0;
    private int offset = 0;

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean isValid(String s) {
        return true;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
