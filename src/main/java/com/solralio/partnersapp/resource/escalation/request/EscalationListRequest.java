/*
 * Paged list request holding a tag, status, service number, offset and page size, validated on the
 * tag and the two paging values only.
 */
package com.solralio.partnersapp.resource.escalation.request;

import android.util.SparseBooleanArray;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class EscalationListRequest extends KtBaseApiRequest {

    private String tag;
    private String status;
    private String serviceNo;
    private int offset;
    private int pageSize;

    /**
     * Static, so one map is shared across every instance rather than kept per request.
     */
    public static SparseBooleanArray requestMap = new SparseBooleanArray();

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean isValid(String tag) {
        // The tag parameter is ignored and the field is checked instead. Zero passes for both
        // paging values; for example, tag "a" with offset 0 and pageSize 0 is valid, while offset
        // -1 fails.
        return !StringUtilsKt.isNullOrEmpty(this.tag) && offset >= 0 && pageSize >= 0;
    }
}
