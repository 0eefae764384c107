/*
 * Groups document categories under a key and title, records which category is selected, and can be
 * parsed from JSON or passed in a Parcel through CREATOR. isValid checks the key and then each
 * category, and L3PDocumentTypeResponse runs it for each entry in its own list.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import java.util.List;

public class L3PDocumentResponse extends KtBaseApiResponse implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("ttl")
    private String title;

    /**
     * Index into list for the selected category; it has no annotation, defaults to 0 and is set
     * through setSelectedProofPosition.
     */
    private int selectedCategoryPosition;

    @SerializedName("dtl")
    private List<L3PDocumentCategoryResponse> list;

    /**
     * Field order must match writeToParcel: key, title, list, then the selected position.
     */
    protected L3PDocumentResponse(Parcel in) {
        key = in.readString();
        title = in.readString();
        list = in.createTypedArrayList(L3PDocumentCategoryResponse.CREATOR);
        selectedCategoryPosition = in.readInt();
    }

    public static final Creator<L3PDocumentResponse> CREATOR = new Creator<L3PDocumentResponse>() {
        @Override
        public L3PDocumentResponse createFromParcel(Parcel in) {
            return new L3PDocumentResponse(in);
        }

        @Override
        public L3PDocumentResponse[] newArray(int size) {
            return new L3PDocumentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeTypedList(list);
        dest.writeInt(selectedCategoryPosition);
    }

    /**
     * Needs a non-empty key and a valid list; the title is not checked.
     */
    @Override
    public boolean isValid(String debugTag, boolean quiet_mode) {

        if (StringUtilsKt.isNullOrEmpty(key)) {
            return false;
        }

        if (!isValidList()) {
            return false;
        }

        return true;
    }

    private boolean isValidList() {

        // A null or empty list fails, and so does any single invalid category, even if all the
        // others pass.
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (L3PDocumentCategoryResponse info : list) {
            if (!info.isValid("", false)) {
                return false;
            }
        }

        return true;

    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public List<L3PDocumentCategoryResponse> getList() {
        return list;
    }

    public void setSelectedProofPosition(int position) {
        this.selectedCategoryPosition = position;
    }

    public int getSelectedCategoryPosition() {
        return selectedCategoryPosition;
    }

}
