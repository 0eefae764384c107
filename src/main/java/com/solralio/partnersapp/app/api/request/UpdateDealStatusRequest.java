/*
 * Builds the body of a deal status update: setters fill the deal id, status, amounts, image lists,
 * reasons, OTP data and pickup slot, and Gson writes each field under the short key in its
 * @SerializedName annotation. The DealMode given to the constructor is not written to the JSON. It
 * only steers isValid, which checks that the fields that mode needs are set. Most fields are
 * wrapper types or arrays, so an unset one stays null, while dealId is a primitive int that starts
 * at 0.
 */
package com.solralio.partnersapp.app.api.request;

import com.google.gson.annotations.SerializedName;

import app.constants.Constants;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class UpdateDealStatusRequest extends KtBaseApiRequest {

    @SerializedName("id")
    private int dealId;

    @SerializedName("sn")
    private String serialNumber;

    @SerializedName("s")
    private String status;

    @SerializedName("doa")
    private Double offeredAmt;

    @SerializedName("isd")
    private Boolean isDuplicate;

    @SerializedName("bc")
    private String barCode;

    /**
     * Filled only through setChangeToCash(int), which turns an int flag into this Boolean.
     */
    @SerializedName("ctc")
    private Boolean isChangeToCash;

    @SerializedName("pm")
    private String paymentMode;

    @SerializedName("igpl")
    private String[] gadgetImage;

    @SerializedName("mexa")
    private Boolean manualExtraAmount;

    @SerializedName("iipl")
    private String[] idProofImage;

    @SerializedName("ibl")
    private String[] billImage;

    @SerializedName("r")
    private String remarks;

    @SerializedName("fr")
    private Integer failureReason;

    @SerializedName("rsr")
    private Integer reScheduleReason;

    @SerializedName("po")
    private String paymentOtp;

    @SerializedName("ea")
    private Double expectedAmount;

    @SerializedName("isl")
    private String[] signature;

    @SerializedName("iipbl")
    private String[] idProofBackImage;

    @SerializedName("imei2")
    private String imei2;

    @SerializedName("qui")
    private String quoteId;

    /**
     * Kept as an already formatted string rather than a DateTime, so Gson writes it unchanged;
     * setScheduledPickupDatetime does the formatting.
     */
    @SerializedName("spdt")
    private String scheduledPickupDatetime;

    @SerializedName("si")
    private Integer slotId;

    @SerializedName("qi")
    private String queryId;

    @SerializedName("exa")
    private Integer extraAmount;
    /**
     * One time password request id
     */
    @SerializedName("ori")
    private String otpRequestId;

    @SerializedName("rq")
    private Boolean reQuote;


    /**
     * transient keeps this field out of Gson's output; it exists only for isValid.
     */
    private transient Constants.DealMode dealScenario;

    /**
     * This is the only constructor, so every instance has a scenario; a null one makes the switch
     * in isValid throw NullPointerException.
     */
    public UpdateDealStatusRequest(Constants.DealMode dealScenario){
        this.dealScenario=dealScenario;
    }

    public void setReQuote(Boolean reQuote) {
        this.reQuote = reQuote;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public int getDealId() {
        return dealId;
    }

    public Double getExpectedAmount() {
        return expectedAmount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Double getOfferedAmt() {
        return offeredAmt;
    }

    public String getImei2() {
        return imei2;
    }

    public Integer getFailureReason() {
        return failureReason;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPaymentOtp() {
        return paymentOtp;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getScheduledPickupDatetime() {
        return scheduledPickupDatetime;
    }

    public String getOtpRequestId() {
        return otpRequestId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public Integer getReScheduleReason() {
        return reScheduleReason;
    }

    public Integer getExtraAmount() {
        return extraAmount;
    }

    /**
     * Null-safe read of the wrapper: an unset reQuote counts as false.
     */
    public boolean isReQuote() {
        return reQuote != null && reQuote;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBillImage(String[] billImage) {
        this.billImage = billImage;
    }

    /**
     * Only 1 gives true; 0, 2 or -1 all give false, and once this is called the field is never
     * null.
     */
    public void setChangeToCash(int changeToCash) {
        isChangeToCash = changeToCash == 1;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setExpectedAmount(Double expectedAmount) {
        this.expectedAmount = expectedAmount;
    }

    public void setExtraAmount(Integer extraAmount) {
        this.extraAmount = extraAmount;
    }

    public void setFailureReason(Integer failureReason) {
        this.failureReason = failureReason;
    }

    public void setGadgetImage(String[] gadgetImage) {
        this.gadgetImage = gadgetImage;
    }

    public void setIDProofBackImage(String[] idProofBackImage) {
        this.idProofBackImage = idProofBackImage;
    }

    public void setIDProofImage(String[] idProofImage) {
        this.idProofImage = idProofImage;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setIsDuplicate(Boolean isDuplicate) {
        this.isDuplicate = isDuplicate;
    }

    public void setManualExtraAmount(Boolean manualExtraAmount) {
        this.manualExtraAmount = manualExtraAmount;
    }

    public void setOfferedAmt(Double offeredAmt) {
        this.offeredAmt = offeredAmt;
    }

    public void setOtpRequestId(String otpRequestId) {
        this.otpRequestId = otpRequestId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentOtp(String paymentOtp) {
        this.paymentOtp = paymentOtp;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public void setReScheduleReason(Integer reScheduleReason) {
        this.reScheduleReason = reScheduleReason;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Formats with Joda's ISO date-time pattern without milliseconds, keeping the zone offset; a
     * null argument clears the field, which makes isValid fail in DEAL_IN_PROGRESS_MODE.
     */
    public void setScheduledPickupDatetime(DateTime datetime) {
        this.scheduledPickupDatetime = datetime == null ? null : datetime.toString(ISODateTimeFormat.dateTimeNoMillis());
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSignature(String[] signature) {
        this.signature = signature;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    /**
     * Stores the enum's getValue() string, so both setStatus overloads end in the same String
     * field; a null enum throws NullPointerException here.
     */
    public void setStatus(Constants.DealStatus status) {
        this.status = status.getValue();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * fieldName is not used. Every mode needs dealId above 0 and a non-null status. In-progress
     * mode also needs the pickup date-time, and fail mode also needs remarks and failureReason.
     * For example, dealId 12 with status and remarks set but failureReason null passes
     * DEAL_COMPLETE_MODE yet fails DEAL_FAIL_MODE. A DealMode not listed falls out of the switch
     * and returns false.
     */
    @Override
    public boolean isValid(String fieldName) {
        switch (dealScenario){
            case DEAL_IN_PROGRESS_MODE:
                return dealId > 0 && status != null && scheduledPickupDatetime!=null;
            case DEAL_COMPLETE_MODE:
                return dealId > 0 && status != null ;
            case DEAL_FAIL_MODE:
                return dealId > 0 && status != null && remarks!=null && failureReason!=null;
        }
        return false;
    }
}
