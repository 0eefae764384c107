/*
 * Holds an optional name filter and a paging window for the partner list, with offset and page
 * size starting at 0; validation always passes, even with no name set.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PartnerListRequest extends KtBaseApiRequest {

    private String partnerName;
    private int offset = 0;
    private int pageSize = 0;
    /**
     * Static, so one flag is shared across all instances instead of being held per request.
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

    public String getPartnerName() {
        return partnerName;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }
}
