package com.solralio.partnersapp.resource.rating.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

/**
 * One page of the user's ratings; sent as query parameters.
 */
public class RatingCollectionRequest extends KtBaseApiRequest {

    /**
     * Static, so the flag is shared by every instance: true while a page request is running.
     */
    public static boolean request = false;

    private int offset;

    private int pageSize;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public boolean isValid(String version) {
        // Offset 0 passes but page size 0 fails, so a request must ask for at least one item.
        return offset >= 0 && pageSize > 0;
    }
}
