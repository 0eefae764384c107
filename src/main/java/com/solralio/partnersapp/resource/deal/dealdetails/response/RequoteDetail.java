package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.resource.requote.response.MediaInfo;

import java.util.List;

/**
 * Collects everything the server sends about a requote: condition groups, images, videos, price
 * entries and media rejection details, each from its own key. No validation is overridden, so any
 * list whose key is absent is simply null, and callers must null-check each getter.
 */
public class RequoteDetail extends KtBaseApiResponse {

    @SerializedName("rcdt")
    private List<RequoteCondition> requoteConditions;

    /**
     * Images and videos use the same MediaInfo type, kept in separate lists under separate keys.
     */
    @SerializedName("ridt")
    private List<MediaInfo> requoteImages;

    @SerializedName("rvdt")
    private List<MediaInfo> requoteVideo;

    @SerializedName("rpdt")
    private List<RequotePrice> requotePrices;

    /**
     * Explains why media was rejected; each entry is a MediaRejectionDetail with its own
     * conditions.
     */
    @SerializedName("rddt")
    private List<MediaRejectionDetail> mediaRejectionDetails;

    public List<MediaRejectionDetail> getMediaRejectionDetails() {
        return mediaRejectionDetails;
    }

    public List<RequoteCondition> getRequoteConditions() {
        return requoteConditions;
    }

    public List<MediaInfo> getRequoteImages() {
        return requoteImages;
    }

    public List<RequotePrice> getRequotePrices() {
        return requotePrices;
    }

    public List<MediaInfo> getRequoteVideo() {
        return requoteVideo;
    }
}
