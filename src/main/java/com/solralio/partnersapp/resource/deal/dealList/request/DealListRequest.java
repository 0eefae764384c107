/*
 * Holds the paging window and the optional filters for one page of the deal list, each set through
 * its own setter. The status is kept as the server's string taken from a DealStatus, not as the
 * enum. Only the two paging ints take part in isValid, so every filter may stay unset. The filters
 * other than the two ints are boxed or Strings, so an unset one stays null and is left out.
 */
package com.solralio.partnersapp.resource.deal.dealList.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import app.constants.Constants;

/**
 * One page of deals in a status, with the optional filters of the deal filter screen; sent as
 * query parameters, where a null filter is left out.
 */
public class DealListRequest extends KtBaseApiRequest {

    /**
     * Static, so the flag is shared by every instance: true while a page request is running.
     */
    public static boolean singleRequest = false;

    /**
     * Written only through setStatus(DealStatus), which stores the enum's value string.
     */
    private String status;
    /**
     * isValid needs this to be 0 or more; the default 0 passes.
     */
    private int offset;
    /**
     * Must be set above 0 before sending, because its default of 0 fails isValid.
     */
    private int pageSize;
    private String city;
    private String serviceNo;
    private String dealerName;
    private String brand;
    private String category;
    /**
     * Epoch milliseconds.
     */
    private Long dateFrom;
    private Long dateTo;
    /**
     * Boxed like the other numeric filters, so leaving it unset keeps it null rather than sending
     * 0.
     */
    private Integer dateOrderBy;
    private String mobile;
    private Integer slotId;
    private String imei;
    private Integer agentAssigned;
    private String pinCode;

    @Override
    public boolean isValid(String serverVersion) {
        return offset >= 0 && pageSize > 0;
    }

    /**
     * The status value the server knows, e.g. "in-progress".
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(Constants.DealStatus status) {
        // A null status clears the field instead of calling getValue on it.
        this.status = status == null ? null : status.getValue();
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Long getDateTo() {
        return dateTo;
    }

    public void setDateTo(Long dateTo) {
        this.dateTo = dateTo;
    }

    public Integer getDateOrderBy() {
        return dateOrderBy;
    }

    public void setDateOrderBy(Integer dateOrderBy) {
        this.dateOrderBy = dateOrderBy;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The setter's name differs from the field and getter, but it writes mobile.
     */
    public void setMobileNo(String mobile) {
        this.mobile = mobile;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    public String getIMEINo() {
        return imei;
    }

    /**
     * Writes the imei field read back by getIMEINo.
     */
    public void setIMEINo(String imei) {
        this.imei = imei;
    }

    public Integer getAgentAssigned() {
        return agentAssigned;
    }

    /**
     * Acts as the setter for agentAssigned although it has no set prefix; passing null clears the
     * filter.
     */
    public void agentAssigned(Integer agentAssigned) {
        this.agentAssigned = agentAssigned;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
