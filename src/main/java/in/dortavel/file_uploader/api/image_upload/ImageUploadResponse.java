/*
 * Parses an upload reply and keeps its url field; optString gives an empty string when the key is
 * absent.
 */
package in.dortavel.file_uploader.api.image_upload;

import org.json.JSONException;
import org.json.JSONObject;

import response.BaseResponse;

public class ImageUploadResponse extends BaseResponse {
    private String url;

    public ImageUploadResponse(String response) throws JSONException {
        super(response);
        JSONObject json = new JSONObject(response);
        this.url = json.optString("url");
    }
}
