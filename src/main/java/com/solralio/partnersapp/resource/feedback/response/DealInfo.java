/*
 * Gson-mapped deal entry in a feedback response that is also sent back as a FeedbackItem. The
 * server fills the id, device name, location and service number, and the client records its answer
 * through the setters before the object goes into a submit request.
 */
package com.solralio.partnersapp.resource.feedback.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import feedback.FeedbackItem;

public class DealInfo extends KtBaseApiResponse implements FeedbackItem {

    @Override
    public boolean isValid(String tag, boolean isFinal) {
        return !StringUtilsKt.isBlank(serviceNo) && !StringUtilsKt.isBlank(location) && !StringUtilsKt.isBlank(deviceName);
    }

    @SerializedName("di")
    private int dealId;

    public int getAction() {
        return action;
    }

    public int getDealId() {
        return dealId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @SerializedName("dn")
    private String deviceName;

    @SerializedName("l")
    private String location;

    public String getLocation() {
        return location;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    @SerializedName("sn")
    private String serviceNo;
    @SerializedName("a")
    private int action = -1;
    @SerializedName("ri")
    private Integer reasonId;
    @SerializedName("rdt")
    private String rescheduleDateTime;
    @SerializedName("si")
    private Integer slotId;

    public void setAction(int action) {
        this.action = action;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public void setRescheduleDateTime(String rescheduleDateTime) {
        this.rescheduleDateTime = rescheduleDateTime;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }
}
