/*
 * Carries a local image path for an upload request; isValid checks only that the path is non-null,
 * so an empty string passes.
 */
package com.solralio.partnersapp.app.api.request;

public class UploadImageRequest extends KtBaseApiRequest {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }


    @Override
    public boolean isValid(String fieldName) {
        return imagePath != null;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
