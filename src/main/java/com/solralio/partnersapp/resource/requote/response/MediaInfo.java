/*
 * One media slot returned by the server, with id, label, url, a review status and a status
 * message. It also holds a local file and an uploaded id that the app sets itself.
 */
package com.solralio.partnersapp.resource.requote.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.io.File;

public class MediaInfo extends KtBaseApiResponse {

    /**
     * Values compared against status: 1 is approved, 0 is still to upload and -1 is rejected. A
     * missing s key leaves status at 0, which reads as NEED_TO_UPLOAD.
     */
    public static final int APPROVED = 1;
    public static final int NEED_TO_UPLOAD = 0;
    public static final int REJECTED = -1;

    @SerializedName("i")
    private String id;

    @SerializedName("l")
    private String label;

    @SerializedName("u")
    private String url;

    @SerializedName("s")
    private int status;

    @SerializedName("sm")
    private String statusMessage;

    /**
     * Has no short key annotation and is filled through its setter.
     */
    private String uploadedMediaId;

    private File file;

    public String getUploadedMediaId() {
        return uploadedMediaId;
    }

    public void setUploadedMediaId(String uploadedMediaId) {
        this.uploadedMediaId = uploadedMediaId;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean isValid(String action, boolean isAppBackground) {
        return true;
    }

}
