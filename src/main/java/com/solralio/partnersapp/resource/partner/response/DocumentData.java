/*
 * Holds a partner's document image references and two IDs, and turns them into a JSON string with
 * Gson. The constructor sets every field once, and getJson serializes only the @Expose fields
 * under their short keys. The getters return the stored values unchanged.
 */
package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.util.DateTimeJsonAdapter;

import java.util.List;

import org.joda.time.DateTime;

public class DocumentData extends KtBaseApiResponse {

    @Expose
    @SerializedName("dimg")
    private List<String> list;

    @Expose
    @SerializedName("pi")
    private int partnerID;

    @Expose
    @SerializedName("ui")
    private int userID;

    @Expose
    @SerializedName("pimg")
    private String panImage;

    @Expose
    @SerializedName("timg")
    private String tinImage;

    /**
     * Stores the caller's list by reference, so later changes to that list show up in what getJson
     * writes.
     */
    public DocumentData(List<String> list, int partnerID, int userID, String panImage, String tinImage) {
        this.list = list;
        this.partnerID = partnerID;
        this.userID = userID;
        this.panImage = panImage;
        this.tinImage = tinImage;
    }


    /**
     * Builds a new Gson on each call. With excludeFieldsWithoutExposeAnnotation, only annotated
     * fields are written, e.g. {"dimg":["a"],"pi":3,"ui":7,"pimg":"p","timg":"t"}. A null image or
     * list is left out, since serializeNulls is not enabled.
     */
    public String getJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DateTime.class, new DateTimeJsonAdapter());
        builder.excludeFieldsWithoutExposeAnnotation();
        return builder.create().toJson(this);
    }

    public List<String> getList() {
        return list;
    }

    public String getPanImage() {
        return panImage;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public String getTinImage() {
        return tinImage;
    }

    public int getUserID() {
        return userID;
    }

    /**
     * Returns true for any arguments, so a validity check never rejects this object.
     */
    @Override
    public boolean isValid(String s, boolean b) {
        return true;
    }
}
