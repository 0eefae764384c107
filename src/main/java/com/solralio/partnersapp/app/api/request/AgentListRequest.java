package com.solralio.partnersapp.app.api.request;

/**
 * One page of the dealer's agents; sent as query parameters.
 */
public class AgentListRequest extends KtBaseApiRequest {

    /**
     * Static, so the flag is shared by every instance: true while a page request is running.
     */
    public static boolean singleRequest = false;

    private int offset;

    private int pageSize;

    @Override
    public boolean isValid(String serverVersion) {
        // The offset starts at 0; a page size of zero or less would ask for nothing, so it is
        // refused.
        return offset >= 0 && pageSize > 0;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
