/*
 * Paged request for a deal's agent list. dealId, pageSize and offset are set through setters, and
 * isValid accepts any values, including zero.
 */
package com.solralio.partnersapp.app.api.request;

public class AssignAgentListRequest extends KtBaseApiRequest {
    private int dealId;

    private int pageSize;

    private int offset;

    /**
     * Static and mutable, so one value is shared by every instance and thread rather than held per
     * request. Nothing in this class reads it.
     */
    public static boolean singleRequest = false;

    public int getDealId() {
        return dealId;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean isValid(String serverVersion) {
        return true;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
