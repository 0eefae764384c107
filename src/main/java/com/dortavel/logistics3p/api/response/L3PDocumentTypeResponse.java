/*
 * Top of a three-level document tree: a list of L3PDocumentResponse, each holding
 * L3PDocumentCategoryResponse entries, each of which holds L3PDocumentInfo items. Calling isValid
 * here validates the whole tree level by level, and the tree can be parsed from JSON under key gl
 * or passed in a Parcel through CREATOR.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class L3PDocumentTypeResponse extends KtBaseApiResponse implements Parcelable {

    @SerializedName("gl")
    private List<L3PDocumentResponse> documentResponseList;

    protected L3PDocumentTypeResponse(Parcel in) {
        documentResponseList = in.createTypedArrayList(L3PDocumentResponse.CREATOR);
    }

    public static final Creator<L3PDocumentTypeResponse> CREATOR = new Creator<L3PDocumentTypeResponse>() {
        @Override
        public L3PDocumentTypeResponse createFromParcel(Parcel in) {
            return new L3PDocumentTypeResponse(in);
        }

        @Override
        public L3PDocumentTypeResponse[] newArray(int size) {
            return new L3PDocumentTypeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(documentResponseList);
    }

    @Override
    public boolean isValid(String debugTag, boolean quiet_mode) {

        // False if the list is null or empty, or if any nested document, category or document info
        // fails its own check, so one bad leaf rejects the whole response.
        if (!isValidDocumentList()) {
            return false;
        }

        return true;
    }

    private boolean isValidDocumentList() {

        if (documentResponseList == null || documentResponseList.isEmpty()) {
            return false;
        }

        for (L3PDocumentResponse info : documentResponseList) {
            if (!info.isValid(null, false)) {
                return false;
            }
        }

        return true;
    }

    public List<L3PDocumentResponse> getDocumentResponseList() {
        return documentResponseList;
    }

}
