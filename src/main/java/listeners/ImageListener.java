package listeners;

import uploader.UploadRequest;

/**
 * Hears how an image upload ends. completeUploading comes first, on success and on failure alike.
 */
public interface ImageListener {

    /** The file is stored; key is the name it is stored under in the request's folder. */
    void uploadingSuccess(String key, UploadRequest uploadRequest);

    void failedUploading(String errorMessage, UploadRequest uploadRequest);

    /**
     * Comes before uploadingSuccess or failedUploading, so it cannot tell which one follows.
     */
    void completeUploading();
}
