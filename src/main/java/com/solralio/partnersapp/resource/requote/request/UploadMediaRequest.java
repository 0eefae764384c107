/*
 * Holds raw image or video bytes for upload and exposes them as an OkHttp request body, with a
 * file name picked from the upload type.
 */
package com.solralio.partnersapp.resource.requote.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import okhttp3.RequestBody;

public class UploadMediaRequest extends KtBaseApiRequest {

    public static final int UPLOAD_TYPE_IMAGE = 0;
    public static final int UPLOAD_TYPE_VIDEO = 1;

    public static final String MEDIA_FILE_IMAGE = "image.jpg";
    public static final String MEDIA_FILE_VIDEO = "video.mp4";

    private int uploadType;
    private byte[] mediaData;

    public UploadMediaRequest(byte[] imageData, int uploadType) {
        this.mediaData = imageData;
        this.uploadType = uploadType;
    }

    /**
     * Only type 0 maps to image.jpg; every other value, including 1 or an unknown 5, maps to
     * video.mp4.
     */
    public String getFileName() {
        return uploadType == UPLOAD_TYPE_IMAGE ? MEDIA_FILE_IMAGE : MEDIA_FILE_VIDEO;
    }

    /**
     * Passing null as the media type creates the body with no content type.
     */
    public RequestBody getMediaData() {
        return RequestBody.create(null, mediaData);
    }

    public int getUploadType() {
        return uploadType;
    }

    @Override
    public boolean isValid(String action) {
        return mediaData != null;
    }
}
