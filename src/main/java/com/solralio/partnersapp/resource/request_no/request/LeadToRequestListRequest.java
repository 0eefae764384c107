/*
 * Holds the paging and filter values for a list request. isValid checks only the paging numbers,
 * so serviceNo and status may be left null.
 */
package com.solralio.partnersapp.resource.request_no.request;

import android.util.SparseBooleanArray;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class LeadToRequestListRequest extends KtBaseApiRequest {

  private int offset;
  private int pageSize;
  private String serviceNo;
  /**
   * Static, so one map is shared by every instance and outlives any single request; nothing in
   * this class reads or writes it.
   */
  public static SparseBooleanArray requestMap = new SparseBooleanArray();
  private String status;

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

  @Override
  public boolean isValid(String version) {
    // An offset of 0 and a pageSize of 0 both pass.
    if (offset < 0 || pageSize < 0) {
      return false;
    }
    return true;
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
}
