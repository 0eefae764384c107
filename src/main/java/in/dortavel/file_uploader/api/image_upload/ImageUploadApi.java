/*
 * Describes one authenticated multipart upload of an in-memory file for the BaseApiRequest
 * machinery. createCall puts a raw-bytes file part and a replaceFile flag together and posts them
 * to the endpoint read from ApiConfig. parseResponse wraps the body text in an
 * ImageUploadResponse, and both timeouts are chosen from the current network type.
 */
package in.dortavel.file_uploader.api.image_upload;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import app.auth2.ApiConfig;
import app.auth2.BaseApiRequest;

import uploader.NetworkUtils;

public class ImageUploadApi extends BaseApiRequest<ImageUploadApi.ImageUploadRetrofitService, ImageUploadResponse> {
    private byte[] fileBytes;
    private boolean replaceExisting;
    private Context context;
    private String fileName;

    public ImageUploadApi(byte[] fileBytes, Context context, String fileName, boolean replaceExisting) {
        this.fileBytes = fileBytes;
        this.context = context;
        this.fileName = fileName;
        this.replaceExisting = replaceExisting;
    }

    /**
     * encoded = true inserts END_URL as given, so slashes in the configured path stay path
     * separators and are not escaped.
     */
    interface ImageUploadRetrofitService {
        @Multipart
        @POST("{END_URL}")
        Call<ResponseBody> uploadFile(@Part List<MultipartBody.Part> file,
                                      @Path(value = "END_URL", encoded = true) String endUrl);
    }

    @Override
    protected Class<ImageUploadRetrofitService> getServiceClass() {
        return ImageUploadRetrofitService.class;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    @Override
    protected Call<ResponseBody> createCall(ImageUploadRetrofitService service) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(buildFilePart());
        // Sent as the text "true" or "false".
        parts.add(MultipartBody.Part.createFormData("replaceFile", String.valueOf(replaceExisting)));
        return service.uploadFile(parts, ApiConfig.getKeyServiceEndUrl(context));
    }

    @Override
    protected ImageUploadResponse parseResponse(String responseString) throws JSONException {
        return new ImageUploadResponse(responseString);
    }

    @Override
    protected int getConnectTimeout() {
        // "2G" gives 90, "4G" gives 30, and any other string falls through the empty default to
        // 60.
        switch (NetworkUtils.getNetworkType(context)) {
            case "2G":
                return 90;
            case "4G":
                return 30;
            default:
        }
        return 60;
    }

    @Override
    protected int getReadTimeout() {
        // Uses the same table as getConnectTimeout.
        switch (NetworkUtils.getNetworkType(context)) {
            case "2G":
                return 90;
            case "4G":
                return 30;
            default:
        }
        return 60;
    }

    private MultipartBody.Part buildFilePart() {
        // A null media type leaves the part without a Content-Type header, and the bytes are sent
        // unchanged.
        RequestBody requestBody = RequestBody.create(null, fileBytes);
        return MultipartBody.Part.createFormData("file", fileName, requestBody);
    }
}
