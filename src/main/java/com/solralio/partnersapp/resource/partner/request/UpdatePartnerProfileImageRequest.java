/*
 * Pairs a Bitmap with the partner it belongs to for a profile image update; neither field has a
 * SerializedName key.
 */
package com.solralio.partnersapp.resource.partner.request;

import android.graphics.Bitmap;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class UpdatePartnerProfileImageRequest extends KtBaseApiRequest {


    private Bitmap mImage;
    private int partnerId;

    @Override
    public boolean isValid(String requestCode) {
        // Needs an image and a positive partner id, so an unset id of 0 fails here.
        return mImage != null && partnerId > 0;
    }


    public Bitmap getImage() {
        return mImage;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setImage(Bitmap pImage) {
        mImage = pImage;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

}
