/*
 * Bundles a list of document image strings with the partner and user ids and the PAN and TIN
 * images. These are set once through the constructor, since there are no setters, and validation
 * always passes.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import java.util.List;

public class SubmitDocumentRequest extends KtBaseApiRequest {

    @SerializedName("dimg")
    private List<String> list;

    @SerializedName("pi")
    private int partnerID;

    @SerializedName("ui")
    private int userID;

    @SerializedName("pimg")
    private String panImage;

    @SerializedName("timg")
    private String tinImage;

    /**
     * The pan and tin arguments are stored as panImage and tinImage and sent under the keys pimg
     * and timg.
     */
    public SubmitDocumentRequest(List<String> list, int partnerID, int userID,String pan,String tin) {
        this.list = list;
        this.partnerID = partnerID;
        this.userID = userID;
        this.panImage = pan;
        this.tinImage = tin;
    }

    @Override
    public boolean isValid(String requestCode) {
        return true;
    }
}
