/*
 * Carries the performance id and paging values for one page of performance detail rows;
 * PerformanceDetailFragment.loadDetails sets them and reads them back when calling
 * getPerformanceDetail.
 */
package com.solralio.partnersapp.resource.performance.api.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import app.constants.Constants;

public class PerformanceDetailRequest extends KtBaseApiRequest {

    public String getFormattedPrice(Double aDouble) {
        if (aDouble == null) {
            return null;
        }
        return Constants.CurrencySymbols.symbol + aDouble;
    }

    private int pageSize = 0;
    private int offset = 0;
    private int performanceId;

    /**
     * Static flag shared by every caller: loadDetails sets it before a request and clears it in
     * onComplete, and while it is true further loadDetails calls return at once.
     */
    public static boolean request = false;

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPerformanceId() {
        return performanceId;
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

    public void setPerformanceId(int performanceId) {
        this.performanceId = performanceId;
    }
}
