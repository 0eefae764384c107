/*
 * Receives the parsed document reply. The dimg key fills a list of DocumentResponse entries, and
 * the pimg and timg keys each fill a single DocumentResponse, all readable and replaceable through
 * the accessors.
 */
package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class DocumentInfoResponse extends KtBaseApiResponse {


    @SerializedName("dimg")
    private List<DocumentResponse> docDetails;

    @SerializedName("pimg")
    private DocumentResponse panDtail;

    @SerializedName("timg")
    private DocumentResponse tinDetail;

    public List<DocumentResponse> getDocDetails() {
        return docDetails;
    }

    public DocumentResponse getPanDtail() {
        return panDtail;
    }

    public DocumentResponse getTinDetail() {
        return tinDetail;
    }

    /**
     * Accepts the reply without looking at the nested entries. Each DocumentResponse has its own
     * isValid, which checks only its image.
     */
    @Override
    public boolean isValid(String s, boolean b) {
        return true;
    }

    /**
     * Stores the given list as is, including null.
     */
    public void setDocDetails(List<DocumentResponse> docDetails) {
        this.docDetails = docDetails;
    }

    public void setPanDtail(DocumentResponse panDtail) {
        this.panDtail = panDtail;
    }

    public void setTinDetail(DocumentResponse tinDetail) {
        this.tinDetail = tinDetail;
    }

}
