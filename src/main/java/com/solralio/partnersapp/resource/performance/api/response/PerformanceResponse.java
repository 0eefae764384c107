/*
 * Summary of one performance, with id, title, lead counts by outcome and a completion progress
 * value, read by Gson from short JSON keys. It also moves through a Parcel: writeToParcel writes
 * the superclass part and then each field, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. PerformanceDetailFragment reads getId from it to ask for the
 * detail rows.
 */
package com.solralio.partnersapp.resource.performance.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class PerformanceResponse extends KtBaseApiResponse {
    /**
     * Android uses this creator to rebuild instances and typed arrays from a Parcel; newArray only
     * allocates, with every slot null.
     */
    public static final Parcelable.Creator<PerformanceResponse> CREATOR = new Parcelable.Creator<PerformanceResponse>() {
        @Override
        public PerformanceResponse createFromParcel(Parcel source) {
            return new PerformanceResponse(source);
        }

        @Override
        public PerformanceResponse[] newArray(int size) {
            return new PerformanceResponse[size];
        }
    };
    @SerializedName("i")
    private int id;


    @SerializedName("t")
    private String title;

    @SerializedName("tl")
    private int totalLead;

    @SerializedName("cl")
    private int completedLead;

    @SerializedName("fl")
    private int failedLead;


    @SerializedName("ipl")
    private int inprogressLead;


    @SerializedName("cp")
    private float completionProgress;

    /**
     * Reads must match writeToParcel field for field and type for type; adding, removing or
     * reordering a field in one without the other shifts every later value.
     */
    protected PerformanceResponse(Parcel in) {
        // The superclass consumes its own part first, matching super.writeToParcel being called
        // before the fields are written.
        super(in);
        this.id = in.readInt();
        this.title = in.readString();
        this.totalLead = in.readInt();
        this.completedLead = in.readInt();
        this.failedLead = in.readInt();
        this.inprogressLead = in.readInt();
        this.completionProgress = in.readFloat();
    }

    public int getCompletedLead() {
        return completedLead;
    }

    public float getCompletionProgress() {
        return completionProgress;
    }

    public int getFailedLead() {
        return failedLead;
    }

    public int getId() {
        return id;
    }

    public int getInprogressLead() {
        return inprogressLead;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalLead() {
        return totalLead;
    }

    @Override
    public boolean isValid(String s, boolean isCollection) {
        return true;
    }

    public void setCompletedLead(int completedLead) {
        this.completedLead = completedLead;
    }

    public void setCompletionProgress(float completionProgress) {
        this.completionProgress = completionProgress;
    }

    public void setFailedLead(int failedLead) {
        this.failedLead = failedLead;
    }

    public void setInprogressLead(int inprogressLead) {
        this.inprogressLead = inprogressLead;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalLead(int totalLead) {
        this.totalLead = totalLead;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.totalLead);
        dest.writeInt(this.completedLead);
        dest.writeInt(this.failedLead);
        dest.writeInt(this.inprogressLead);
        dest.writeFloat(this.completionProgress);
    }
}
