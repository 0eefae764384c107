package com.solralio.partnersapp.resource.deal.dealdetails.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * One media item shown to the user, with an id, title, description, URL, type and read flag. It
 * can be read from the server or passed through an Android Parcel. Validity is left to the parent
 * class.
 */
public class MediaResponse extends KtBaseApiResponse {

    @SerializedName("mid")
    private int mediaId;
    @SerializedName("title")
    private String title;
    /**
     * Public as well as having a getter, so it can be changed from outside without going through
     * this class.
     */
    @SerializedName("desc")
    public String desc;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;
    /**
     * Boxed, so it is null when "read" is absent; the parcel code below unboxes it.
     */
    @SerializedName("read")
    private Boolean read;

    /**
     * Returns the same static CREATOR that Android uses to rebuild instances from a Parcel.
     */
    public static Parcelable.Creator<MediaResponse> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public int getMediaId() {
        return mediaId;
    }

    public Boolean getRead() {
        return read;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Must read in the same order writeToParcel writes: parent state, id, title, description, URL,
     * type, then the read byte.
     */
    protected MediaResponse(Parcel in) {
        super(in);
        this.mediaId = in.readInt();
        this.title = in.readString();
        this.desc = in.readString();
        this.url = in.readString();
        this.type = in.readString();
        // Any non-zero byte becomes true, so after a round trip through a Parcel read is never
        // null, only true or false.
        this.read = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mediaId);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.url);
        dest.writeString(this.type);
        // The Boolean is stored as a single byte, 1 for true and 0 for false, because the value is
        // unboxed here.
        dest.writeByte((byte) (this.read ? 1 : 0));
    }

    /**
     * Android finds this field by name when rebuilding the object; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MediaResponse> CREATOR = new Parcelable.Creator<MediaResponse>() {
        @Override
        public MediaResponse createFromParcel(Parcel source) {
            return new MediaResponse(source);
        }

        @Override
        public MediaResponse[] newArray(int size) {
            return new MediaResponse[size];
        }
    };
}
