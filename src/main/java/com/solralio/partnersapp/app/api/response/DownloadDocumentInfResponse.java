/*
 * Holds a document URL from the url key, exposed through getUrl and setUrl; isValid passes only
 * when StringUtilsKt.isNullOrEmpty returns false for documentUrl.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class DownloadDocumentInfResponse extends KtBaseApiResponse{

    @SerializedName("url")
    private String documentUrl;


    public String getUrl() {
        return documentUrl;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return !StringUtilsKt.isNullOrEmpty(documentUrl);
    }

    public void setUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }
}
