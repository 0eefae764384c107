/*
 * Carries one agent's record, read by Gson from short JSON keys. A Parcel stores it field by
 * field, after the base class's own fields, and reads it back in the same order. getFullName and
 * getLastSeenDate build display values from the raw fields. isValid accepts an agent only with a
 * positive id, a first name and a mobile number.
 */
package com.solralio.partnersapp.app.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import org.joda.time.DateTime;

/**
 * One of the dealer's field agents. Parcelable because the agent list hands it to the edit screen.
 */
public class AgentResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("fn")
    private String firstName;

    @SerializedName("ln")
    private String lastName;

    @SerializedName("m")
    private String mobile;

    @SerializedName("e")
    private String email;

    @SerializedName("loc")
    private String location;

    @SerializedName("img")
    private String image;

    @SerializedName("ias")
    private String imageStatus;

    /**
     * Epoch milliseconds; 0 when the agent was never seen.
     */
    @SerializedName("ls")
    private long lastSeen;

    public AgentResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the base fields, then id, then the seven
     * strings, then lastSeen. A new field must go at the same place in both methods, or every
     * later field is read wrong.
     */
    protected AgentResponse(Parcel in) {
        super(in);
        id = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        mobile = in.readString();
        email = in.readString();
        location = in.readString();
        image = in.readString();
        imageStatus = in.readString();
        lastSeen = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(location);
        dest.writeString(image);
        dest.writeString(imageStatus);
        dest.writeLong(lastSeen);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild an agent from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<AgentResponse> CREATOR = new Parcelable.Creator<AgentResponse>() {
        @Override
        public AgentResponse createFromParcel(Parcel in) {
            return new AgentResponse(in);
        }

        @Override
        public AgentResponse[] newArray(int size) {
            return new AgentResponse[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getLocation() {
        return location;
    }

    public String getImage() {
        return image;
    }

    /**
     * The approval state label matched by Constants.ImageApprovalStatus.search.
     */
    public String getImageStatus() {
        return imageStatus;
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getFullName() {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        // With a first name padded by spaces and a null last name, the padded name plus " " plus
        // "" trims to the first name alone. When both are null the result is "".
        return (first + " " + last).trim();
    }

    /**
     * Null when the server sent no last-seen time.
     */
    public DateTime getLastSeenDate() {
        // Any value of 0 or below counts as missing. A positive value such as 1000 becomes one
        // second after the epoch, in the default time zone.
        return lastSeen > 0 ? new DateTime(lastSeen) : null;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Last name, email, location and image may all be empty. An id of 0, the default when "i"
        // is missing, fails.
        return id > 0 && !StringUtilsKt.isBlank(firstName) && !StringUtilsKt.isBlank(mobile);
    }
}
