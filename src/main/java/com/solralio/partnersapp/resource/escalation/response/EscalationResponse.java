/*
 * Escalation record that Gson fills from short JSON keys and that is passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * exactly the same order, each after the superclass's own fields. Display getters turn a missing
 * deal status, partner name or date into the text NA. Dates are stored as epoch milliseconds and
 * formatted only when asked for. isValid requires the text fields title, remark, serial number and
 * status, and non-negative ids.
 */
package com.solralio.partnersapp.resource.escalation.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import app.constants.Constants;

import org.joda.time.DateTime;

public class EscalationResponse extends KtBaseApiResponse {

    @SerializedName("ei")
    private int id;
    @SerializedName("h")
    private String title;
    @SerializedName("r")
    private String remark;
    @SerializedName("sn")
    private String serialNumber;
    @SerializedName("di")
    private int dealId;
    @SerializedName("s")
    private String status;
    @SerializedName("p")
    private int priority;
    @SerializedName("vt")
    private int viewType;

    @SerializedName("amt")
    private double amount;

    @SerializedName("ds")
    private String dealStatus;
    @SerializedName("rdt")
    private long requestDate;
    @SerializedName("pn")
    private String partnerName;

    /**
     * Reads in the same order that writeToParcel writes. Adding or reordering a field in only one
     * of the two shifts every later read and corrupts the values.
     */
    protected EscalationResponse(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.title = in.readString();
        this.remark = in.readString();
        this.serialNumber = in.readString();
        this.dealId = in.readInt();
        this.status = in.readString();
        this.priority = in.readInt();
        this.viewType = in.readInt();
        this.amount = in.readDouble();
        this.dealStatus = in.readString();
        this.requestDate = in.readLong();
        this.partnerName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.remark);
        dest.writeString(this.serialNumber);
        dest.writeInt(this.dealId);
        dest.writeString(this.status);
        dest.writeInt(this.priority);
        dest.writeInt(this.viewType);
        dest.writeDouble(this.amount);
        dest.writeString(this.dealStatus);
        dest.writeLong(this.requestDate);
        dest.writeString(this.partnerName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A value of zero stands for no date and gives NA. Otherwise the millis are wrapped in a
     * DateTime for the inherited 24-hour formatter.
     */
    public String get24HrRequestDate() {
        return requestDate == 0 ? "NA" : get24HrFormattedDate(new DateTime(requestDate));
    }

    public double getAmount() {
        return amount;
    }

    public int getDealId() {
        return dealId;
    }

    public String getDealStatus() {
        // Both a null and an empty deal status come out as NA.
        return StringUtilsKt.isNullOrEmpty(dealStatus) ? "NA" : dealStatus;
    }

    public int getId() {
        return id;
    }

    public String getPartnerName() {
        return StringUtilsKt.isNullOrEmpty(partnerName) ? "NA" : partnerName;
    }

    /**
     * Converts the stored int through searchById instead of returning it raw.
     */
    public Constants.Priority getPriority() {
        return Constants.Priority.searchById(priority);
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Same zero-means-NA rule as the 24-hour variant, but it uses the inherited default formatter.
     */
    public String getRequestDate() {
        return requestDate == 0 ? "NA" : getFormattedDate(new DateTime(requestDate));
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isValid(String tag, boolean strict) {
        return id >= 0
                && !StringUtilsKt.isNullOrEmpty(title)
                && !StringUtilsKt.isNullOrEmpty(remark)
                && !StringUtilsKt.isNullOrEmpty(serialNumber)
                && !StringUtilsKt.isNullOrEmpty(status)
                && dealId >= 0 && viewType >= 0;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores only the epoch millis, so passing null throws NullPointerException. A date at millis
     * zero later displays as NA.
     */
    public void setRequestDate(DateTime requestDate) {
        this.requestDate = requestDate.getMillis();
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor and
     * to allocate typed arrays.
     */
    public static final Parcelable.Creator<EscalationResponse> CREATOR = new Parcelable.Creator<EscalationResponse>() {
        @Override
        public EscalationResponse createFromParcel(Parcel in) {
            return new EscalationResponse(in);
        }

        @Override
        public EscalationResponse[] newArray(int size) {
            return new EscalationResponse[size];
        }
    };
}
