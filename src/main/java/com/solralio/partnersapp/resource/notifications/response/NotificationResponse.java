/*
 * Holds one notification as the server sends it under short JSON keys. The created time arrives in
 * epoch milliseconds and becomes a DateTime on each call.
 */
package com.solralio.partnersapp.resource.notifications.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import org.joda.time.DateTime;

/**
 * One notification in the list; a tap opens its deal.
 */
public class NotificationResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("di")
    private int dealId;

    @SerializedName("sn")
    private String serviceNo;

    @SerializedName("msg")
    private String message;

    @SerializedName("s")
    private int status;

    /**
     * Epoch milliseconds; getCreatedDateTime builds a new DateTime from this value in the default
     * time zone each time it is called.
     */
    @SerializedName("cd")
    private long createdDate;

    public int getId() {
        return id;
    }

    public int getDealId() {
        return dealId;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getMassage() {
        return message;
    }

    /**
     * The code matched by Constants.CheckStatus.search(int).
     */
    public int getStatus() {
        return status;
    }

    public DateTime getCreatedDateTime() {
        return new DateTime(createdDate);
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Valid only with a positive id, a positive deal id and a positive created time; zero,
        // which an int or long field keeps when its key is missing, fails.
        return id > 0 && dealId > 0 && createdDate > 0;
    }
}
