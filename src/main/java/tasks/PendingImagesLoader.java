/*
 * Loads every image entity from the database's imageItem DAO on a background thread. The result
 * goes to the listener in onPostExecute, which AsyncTask runs on the main thread.
 */
package tasks;

import android.os.AsyncTask;

import in.dortavel.common_uploader.database.AppDatabase;

import java.util.List;

import listeners.OnItemClickListener;

import upload.imagedb.ImageItemDao;
import upload.imagedb.ImageItemEntity;

public class PendingImagesLoader extends AsyncTask<Void, Void, List<ImageItemEntity>> {

    private AppDatabase database;
    private OnItemClickListener listener;

    public PendingImagesLoader(AppDatabase database, OnItemClickListener listener) {
        this.database = database;
        this.listener = listener;
    }

    @Override
    protected List<ImageItemEntity> doInBackground(Void... voids) {
        // A missing database or DAO yields null, which makes onPostExecute skip the callback
        // entirely rather than report an empty list.
        if (database == null) {
            return null;
        }
        ImageItemDao imageItemDao = database.imageItem();
        if (imageItemDao == null) {
            return null;
        }
        return imageItemDao.getAll();
    }

    @Override
    protected void onPostExecute(List<ImageItemEntity> imageItemEntities) {
        super.onPostExecute(imageItemEntities);
        // An empty list from getAll is not null, so it is still delivered to the listener.
        if (imageItemEntities != null && listener != null) {
            listener.onItemsLoaded(imageItemEntities);
        }
    }
}
