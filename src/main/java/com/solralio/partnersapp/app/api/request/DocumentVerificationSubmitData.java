/*
 * One document entry in a submission, made of a sub-type and an image id. Both are fixed at
 * construction and serialized as "dst" and "img". The class has no getters, and its validation
 * always passes.
 */
package com.solralio.partnersapp.app.api.request;

import com.google.gson.annotations.SerializedName;

public class DocumentVerificationSubmitData extends KtBaseApiRequest{

        public DocumentVerificationSubmitData(String documentSubType, String imageId) {
            this.documentSubType = documentSubType;
            this.imageId = imageId;
        }

        @SerializedName("dst")
        private String documentSubType;

        @SerializedName("img")
        private String imageId;

        @Override
        public boolean isValid(String version) {
            return true;
        }
    }
