/*
 * Describes one document category: its key, title, documents, whether verification is required and
 * which actions it supports, plus a verification state and a transaction id. It can be parsed from
 * JSON, passed in a Parcel through CREATOR, and checked by isValid, which L3PDocumentResponse
 * calls for each category in its list. getDocumentList passes the category's supported actions
 * down to every document before returning them.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortavel.logistics3p.resources.fragment.L3PDocumentInfo;
import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class L3PDocumentCategoryResponse extends KtBaseApiResponse implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("ttl")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("dstl")
    private List<L3PDocumentInfo> documentList;

    @SerializedName("ivr")
    private boolean isVerificationRequire;

    @SerializedName("sat")
    private List<String> supportedAction;

    /**
     * Starts at 0; it has no annotation, so Gson uses the field name as its key, and
     * setVerificationState changes it.
     */
    private int verificationState = 0;

    private String transactionId;

    /**
     * Reads in exactly the order writeToParcel writes; the boolean comes back from a byte, where
     * any non-zero value is true.
     */
    protected L3PDocumentCategoryResponse(Parcel in) {
        key = in.readString();
        title = in.readString();
        type = in.readString();
        documentList = in.createTypedArrayList(L3PDocumentInfo.CREATOR);
        isVerificationRequire = in.readByte() != 0;
        supportedAction = in.createStringArrayList();
        verificationState = in.readInt();
        transactionId = in.readString();
    }

    public static final Creator<L3PDocumentCategoryResponse> CREATOR = new Creator<L3PDocumentCategoryResponse>() {
        @Override
        public L3PDocumentCategoryResponse createFromParcel(Parcel in) {
            return new L3PDocumentCategoryResponse(in);
        }

        @Override
        public L3PDocumentCategoryResponse[] newArray(int size) {
            return new L3PDocumentCategoryResponse[size];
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
        dest.writeString(type);
        dest.writeTypedList(documentList);
        // Stores the flag as byte 1 or 0, matching the readByte check in the constructor.
        dest.writeByte((byte) (isVerificationRequire ? 1 : 0));
        dest.writeStringList(supportedAction);
        dest.writeInt(verificationState);
        dest.writeString(transactionId);
    }

    @Override
    public boolean isValid(String debugTag, boolean quiet_mode) {

        if (StringUtilsKt.isNullOrEmpty(key)) {
            return false;
        }

        if (StringUtilsKt.isNullOrEmpty(title)) {
            return false;
        }

        if (!isValidDocumentList()) {
            return false;
        }

        if (supportedAction == null || supportedAction.isEmpty()) {
            return false;
        }

        return true;
    }

    private boolean isValidDocumentList() {

        if (documentList == null || documentList.isEmpty()) {
            return false;
        }

        for (L3PDocumentInfo info : documentList) {
            // One invalid document fails the whole category.
            if (!info.isValid(null, false)) {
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

    public String getType() {
        return type;
    }

    /**
     * Replaces a null list with a new empty list stored in the field, then sets the supported
     * actions on every document on each call, so later changes to supportedAction reach the
     * documents the next time this is called.
     */
    public List<L3PDocumentInfo> getDocumentList() {
        if (documentList == null) {
            documentList = new ArrayList<>();
        }
        for (L3PDocumentInfo info : documentList) {
            info.setActionList(supportedAction);
        }
        return documentList;
    }

    public boolean isVerificationRequire() {
        return isVerificationRequire;
    }

    public int getVerificationState() {
        return verificationState;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setVerificationState(int verificationState) {
        this.verificationState = verificationState;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return title;
    }

}
