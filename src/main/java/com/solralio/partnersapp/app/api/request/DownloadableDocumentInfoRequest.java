/*
 * Request for a downloadable document by integer id, sent as "id". getStatus and setStatus read
 * and write that id.
 */
package com.solralio.partnersapp.app.api.request;

import com.google.gson.annotations.SerializedName;

public class DownloadableDocumentInfoRequest extends KtBaseApiRequest {

    @SerializedName("id")
    private Integer id;

    public Integer getStatus() {
        return id;
    }

    @Override
    public boolean isValid(String serverVersion) {
        // The id is boxed so that null means unset. Example: null fails, 0 passes and -1 fails.
        return id != null && id >= 0;
    }

    public void setStatus(Integer id) {
        this.id = id;
    }
}
