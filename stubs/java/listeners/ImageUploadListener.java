// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// what the uploader tells the screen that asked for an upload.
package listeners;

import java.util.HashMap;

public interface ImageUploadListener {
    void completeUploading();

    void failedUploading(String imagePath, String error, HashMap<String, String> params);

    void uploadingSuccess(String imagePath, String url);
}
