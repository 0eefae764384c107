/*
 * Holds one rating record that Gson fills from short JSON keys, with getters, setters and date and
 * price formatting through inherited helpers. The completion time is kept as epoch milliseconds
 * and turned into a Joda DateTime on each read. Both getRatingValue and the per-item ratings in
 * RatingValue return half the stored number. isValid accepts the record only when both ids are
 * non-negative, city and service number are non-empty, and the completion time is positive.
 */
package com.solralio.partnersapp.resource.rating.response;

import androidx.databinding.ObservableField;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

import org.joda.time.DateTime;

public class RatingResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("di")
    private int dealId;

    @SerializedName("cn")
    private String customerName;

    @SerializedName("ct")
    private String city;

    @SerializedName("sn")
    private String serviceNo;

    /**
     * Epoch milliseconds; a value of 0 or less fails isValid, and the setter stores
     * DateTime.getMillis().
     */
    @SerializedName("cd")
    private long completedDate;

    @SerializedName("amt")
    private double amount;

    @SerializedName("dn")
    private String deviceName;

    @SerializedName("iu")
    private String imageUrl;

    @SerializedName("s")
    private int status;

    @SerializedName("rv")
    private float ratingValue;

    @SerializedName("r")
    private List<RatingValue> rating;

    /**
     * Observable Boolean that data bindings can watch; it starts with no value.
     */
    public final ObservableField<Boolean> isExtended = new ObservableField<>();

    public RatingResponse() {
    }

    @Override
    public boolean isValid(String errorMessage, boolean isMandatory) {
        // errorMessage and isMandatory do not affect the result, and customer name, amount,
        // device, image and ratings are not checked.
        return id >= 0 && dealId >= 0 && !StringUtilsKt.isNullOrEmpty(city)
                && !StringUtilsKt.isNullOrEmpty(serviceNo) && completedDate > 0;
    }

    public List<RatingValue> getRatingData() {
        return rating;
    }

    public double getAmount() {
        return amount;
    }

    public String getCity() {
        return city;
    }

    public DateTime getCompletedDate() {
        // A new DateTime is built on every call from the stored milliseconds, in the default time
        // zone.
        return new DateTime(completedDate);
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getDealId() {
        return dealId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFormattedDate() {
        return super.getFormattedDate(new DateTime(completedDate));
    }

    public String getFormattedPrice() {
        return super.getFormattedPrice(amount);
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getRatingValue() {
        // Halves the stored value, so a received 9 reads as 4.5.
        return ratingValue / 2;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompletedDate(DateTime completedDate) {
        // The argument must not be null, since getMillis() is called on it directly.
        this.completedDate = completedDate.getMillis();
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRating(List<RatingValue> rating) {
        this.rating = rating;
    }

    public void setRatingValue(int ratingValue) {
        // Stores the int unhalved, so setRatingValue(7) followed by getRatingValue() returns 3.5.
        this.ratingValue = ratingValue;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
