/*
 * Describes one document slot: a title and key read under "ttl" and "key", the actions offered for
 * it, the action the user picked, and local or remote image data. Action names are kept as raw
 * strings and turned into DocumentAction values on each read. The object travels between Android
 * components as a Parcelable that carries only the image fields, imageType, title and key. It
 * validates only its key and title.
 */
package com.solralio.partnersapp.app.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortavel.logistics3p.api.response.DocumentAction;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.ArrayList;
import java.util.List;

public class DocumentInfoRequest extends KtBaseApiResponse {

    @SerializedName("ttl")
    private String title;

    @SerializedName("key")
    private String key;

    /**
     * Raw action names from setActionList, which getActionList maps on every call. Starts null and
     * is not restored from a Parcel.
     */
    private List<String> supportedAction;

    private String selectedAction;

    private String bitmapPath;

    private String imageUrl;
    private String imageId;
    private int imageType;

    /**
     * Builds a new list on every call and drops names that findByValue maps to NA. Example: ["a",
     * "zz"] gives one entry if only "a" maps. setActionList must be called first, because a null
     * supportedAction makes the for-each loop throw a NullPointerException.
     */
    public List<DocumentAction> getActionList() {

        List<DocumentAction> actionList = new ArrayList<>();
        DocumentAction documentAction;
        for (String action : supportedAction) {
            documentAction = DocumentAction.findByValue(action);
            if (documentAction != DocumentAction.NA) {
                actionList.add(documentAction);
            }
        }
        return actionList;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public String getImageId() {
        return imageId;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKey() {
        return key;
    }

    /**
     * Converts the stored string on each read. The stored text is never checked, so what comes
     * back for an unknown name is whatever findByValue returns.
     */
    public DocumentAction getSelectedAction() {
        return DocumentAction.findByValue(selectedAction);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isValid(String version, boolean isPublicServer) {
        // Only key and title are checked. The image fields, the action fields and both parameters
        // have no effect on the result.
        return !StringUtilsKt.isBlank(key) &&
                !StringUtilsKt.isBlank(title);
    }

    /**
     * The only place that assigns selectedAction. The Parcel constructor leaves it null.
     */
    public void selectedAction(String action) {
        selectedAction = action;
    }

    public void setActionList(List<String> actionList) {
        supportedAction = actionList;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setURL(String url) {
        this.imageUrl = url;
    }

    /**
     * Writes six fields in a fixed order: bitmapPath, imageId, imageType, title, key, imageUrl.
     * The Parcel constructor must read them back in that same order. supportedAction and
     * selectedAction are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bitmapPath);
        dest.writeString(this.imageId);
        dest.writeInt(this.imageType);
        dest.writeString(this.title);
        dest.writeString(this.key);
        dest.writeString(this.imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Mirrors the order in writeToParcel. Swapping two readString calls here would silently swap
     * values such as title and key.
     */
    protected DocumentInfoRequest(Parcel in) {
        this.bitmapPath = in.readString();
        this.imageId = in.readString();
        this.imageType = in.readInt();
        this.title = in.readString();
        this.key = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * The platform calls this to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<DocumentInfoRequest> CREATOR = new Parcelable.Creator<DocumentInfoRequest>() {
        @Override
        public DocumentInfoRequest createFromParcel(Parcel source) {
            return new DocumentInfoRequest(source);
        }

        @Override
        public DocumentInfoRequest[] newArray(int size) {
            return new DocumentInfoRequest[size];
        }
    };
}
