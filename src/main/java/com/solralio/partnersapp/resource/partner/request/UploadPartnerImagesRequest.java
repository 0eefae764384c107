/*
 * Holds a single Bitmap to upload, with no partner or user id of its own.
 */
package com.solralio.partnersapp.resource.partner.request;

import android.graphics.Bitmap;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class UploadPartnerImagesRequest extends KtBaseApiRequest {


    private Bitmap mImage;

    @Override
    public boolean isValid(String requestCode) {
        // Only a missing image fails; the request code is ignored.
        return mImage != null;
    }

    public Bitmap getImage() {
        return mImage;
    }

    public void setImage(Bitmap pImage) {
        mImage = pImage;
    }

}
