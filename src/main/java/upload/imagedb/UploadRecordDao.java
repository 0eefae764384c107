/*
 * Runs ImageItem inserts off the calling thread. insertImageItem starts an AsyncTask whose
 * background step inserts through the database's ImageItemDao, and skips the insert without error
 * when the database or the DAO is null. Callers get no completion signal, and the DAO ignores an
 * image name that is already stored.
 */
package upload.imagedb;

import android.os.AsyncTask;

import in.dortavel.common_uploader.database.AppDatabase;

public class UploadRecordDao {

    private static class InsertImageItemTask extends AsyncTask<Void, Void, Void> {

        private final AppDatabase database;
        private ImageItemEntity imageItemToInsert;

        InsertImageItemTask(AppDatabase database, ImageItemEntity imageItem) {
            this.database = database;
            this.imageItemToInsert = imageItem;

        }

        @Override
        protected Void doInBackground(final Void... params) {
            if (database != null) {
                ImageItemDao imageItemDao = database.imageItem();
                if (imageItemDao == null) {
                    return null;
                }
                imageItemDao.insert(imageItemToInsert);
            }

            return null;
        }
    }



    public static void insertImageItem(AppDatabase database, ImageItemEntity imageItem) {
        // AsyncTask.execute uses the framework's default serial executor, so inserts queued this
        // way run one after another.
        new InsertImageItemTask(database, imageItem).execute();
    }
}
