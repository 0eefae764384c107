/*
 * Holds the partner id and paging window for a partner agent list, with offset and page size both
 * starting at 0; validation always passes.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PartnerAgentsListRequest extends KtBaseApiRequest {

    private int partnerId;
    private int offset = 0;
    private int pageSize = 0;
    /**
     * Static, so one flag is shared by every instance of this class rather than kept per request.
     */
    public static boolean singleRequest = false;

    @Override
    public boolean isValid(String requestCode) {
        return true;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }
}
