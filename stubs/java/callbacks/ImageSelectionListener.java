// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// what the transfer tells the uploader about one file.
package callbacks;

import transfer.UploadRequest;

public interface ImageSelectionListener {
    void completeUploading();

    void failedUploading(String message, UploadRequest request);

    void uploadingSuccess(String key, UploadRequest request);
}
