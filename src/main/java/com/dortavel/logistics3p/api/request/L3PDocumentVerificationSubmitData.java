/*
 * One document entry, an image id and a document sub-type, serialized under the Gson keys "img"
 * and "dst"; both are fixed at construction with no setters, and isValid accepts every instance.
 */
package com.dortavel.logistics3p.api.request;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;
import com.google.gson.annotations.SerializedName;

public class L3PDocumentVerificationSubmitData  extends L3PBaseRequest {

    @SerializedName("img")
    private String imageId;

    @SerializedName("dst")
    private String documentSubType;

    /**
     * Takes the sub-type first and the image id second, the reverse of the field order above, so
     * callers must pass them in that order.
     */
    public L3PDocumentVerificationSubmitData(String docSubType,String imgId) {
        this.documentSubType = docSubType;
        this.imageId = imgId;
    }

    @Override
    public boolean isValid(String s) {
        return true;
    }
}
