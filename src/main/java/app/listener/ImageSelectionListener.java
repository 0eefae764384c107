package app.listener;

import app.uploader.UploadRequest;

/**
 * Hears how an upload of the storage uploader (app.uploader.UploadManager) ends.
 * completeUploading comes first, on success and on failure alike.
 */
public interface ImageSelectionListener {

    /** The file is stored; key is its name in the request's folder (the folder and name when uploaded later). */
    void uploadingSuccess(String key, UploadRequest uploadRequest);

    /**
     * The request is passed back so one listener can tell uploads apart.
     */
    void failedUploading(String errorMessage, UploadRequest uploadRequest);

    void completeUploading();
}
