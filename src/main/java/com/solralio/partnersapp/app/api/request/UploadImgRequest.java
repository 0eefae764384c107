/*
 * Carries a Bitmap for an upload request in typedFile, read back through getImage; isValid
 * requires only that a bitmap has been set.
 */
package com.solralio.partnersapp.app.api.request;

import android.graphics.Bitmap;

public class UploadImgRequest extends KtBaseApiRequest {


    private Bitmap typedFile;


    public Bitmap getImage() {
        return typedFile;
    }


    @Override
    public boolean isValid(String fieldName) {
        return typedFile != null;
    }

    public void setTypedFile(Bitmap image) {
        this.typedFile = image;
    }


}
