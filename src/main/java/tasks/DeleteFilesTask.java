/*
 * Background task that deletes the local image file for each entity passed to execute, then
 * removes that entity through the DAO. Each item is handled on its own, so one failure does not
 * stop the rest.
 */
package tasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import upload.imagedb.ImageItemDao;
import upload.imagedb.ImageItemEntity;

import uploader.ImageUtils;

public class DeleteFilesTask extends AsyncTask<ImageItemEntity, Void, Void> {

    private static final String TAG = DeleteFilesTask.class.getName();

    private ImageItemDao listener;

    public DeleteFilesTask(ImageItemDao listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(ImageItemEntity... finishedGroups) {
        if (finishedGroups == null) {
            return null;
        }

        for (ImageItemEntity finishedGroup : finishedGroups) {
            try {
                Uri uri = Uri.parse(finishedGroup.imageLocalPath);
                String filePath = uri.getPath();
                ImageUtils.deleteFile(filePath);
                // The row is deleted only after the file deletion has been attempted. With a null
                // DAO, only files are removed.
                if (listener != null) {
                    listener.delete(finishedGroup);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.i(TAG, "error while deleting file " + e.getMessage());
            }
        }

        return null;
    }
}
