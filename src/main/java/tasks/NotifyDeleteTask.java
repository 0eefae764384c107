/*
 * Background task that writes each given entity back through the DAO's update method without
 * touching any files. A null DAO or a null varargs array makes it do nothing.
 */
package tasks;

import android.os.AsyncTask;
import android.util.Log;

import upload.imagedb.ImageItemDao;
import upload.imagedb.ImageItemEntity;

public class NotifyDeleteTask extends AsyncTask<ImageItemEntity, Void, Void> {

    private static final String TAG = NotifyDeleteTask.class.getName();

    private ImageItemDao listener;

    public NotifyDeleteTask(ImageItemDao listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(ImageItemEntity... items) {
        if (items == null) {
            return null;
        }
        for (ImageItemEntity item : items) {
            try {
                if (listener != null) {
                    listener.update(item);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.i(TAG, "error while deleting file " + e.getMessage());
            }
        }
        return null;
    }
}
