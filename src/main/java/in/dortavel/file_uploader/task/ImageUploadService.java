/*
 * Foreground service that uploads the database's pending images one at a time. onCreate loads the
 * pending rows on an AsyncTask, then processNext polls one item per step and refreshes the
 * notification. It then uploads the item, skips it, or drops a missing file's row. Each upload
 * callback updates the row and calls processNext again, so only one request is in flight at a
 * time. When the queue is empty or the database can't be opened, shutdown queues the database
 * close on the serial executor and stops the service, and the destroyed flag makes late callbacks
 * return without touching the database.
 */
package in.dortavel.file_uploader.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import callback.ResultCallback;

import error.ApiError;

import in.dortavel.common_uploader.database.AppDatabase;

import in.dortavel.file_uploader.api.image_upload.ImageUploadApi;
import in.dortavel.file_uploader.api.image_upload.ImageUploadResponse;

import upload.imagedb.ImageItemDao;
import upload.imagedb.ImageItemEntity;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import tasks.DeleteFilesTask;
import tasks.NotifyDeleteTask;

import app.res2.StringResources;

import uploader.ImageUtils;
import uploader.NotificationHelper;
import app.res2.UploadConfig;

public class ImageUploadService extends Service {
    private Queue<ImageItemEntity> pendingItems;
    private NotificationManager notificationManager;
    private boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationHelper.createNotificationChannel(this);
        // The queue loads off the main thread, so onStartCommand may run before pendingItems is
        // filled.
        new QueueLoadTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed after the row tasks queued before it, which still use the database.
        AsyncTask.SERIAL_EXECUTOR.execute(AppDatabase::destroyInstance);
        destroyed = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = buildNotification("Counting total image to upload");
        // processNext uses the same id 1432, so its updates replace this notification in place.
        startForeground(1432, notification);
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    private Notification buildNotification(String message) {
        return NotificationHelper.buildSyncNotification(this, getString(StringResources.common_uploader_notification_uploading),
                message, UploadConfig.getSmallIconRes(this));
    }

    private void loadQueue(int startId) {
        AppDatabase database = AppDatabase.getDatabase(this);
        if (database == null) {
            shutdown(startId);
            return;
        }
        ImageItemDao dao = database.imageItem();
        if (dao == null) {
            shutdown(startId);
            return;
        }
        List<ImageItemEntity> items = dao.getPendingItems();
        pendingItems = new LinkedList<>(items);
        // An empty result stops the service at once.
        if (pendingItems.size() <= 0) {
            shutdown(startId);
            return;
        }
        processNext(database, startId);
    }

    private void uploadItem(final Context context, final ImageItemEntity item, final AppDatabase database, final int startId) {
        byte[] value = ImageUtils.readFileBytes(item.imageLocalPath);
        ImageUploadApi api = new ImageUploadApi(value, context, item.imageName, true);
        api.execute(context, new ResultCallback<ImageUploadResponse>() {
            @Override
            public void onSuccess(ImageUploadResponse result) {
                // After onDestroy the database is being closed, so late results are ignored and
                // the chain of uploads ends.
                if (destroyed) {
                    return;
                }
                // A successful upload sets the row to status 3 and passes it to DeleteFilesTask,
                // the same handling a missing file gets.
                markItemFailed(database, item);
                processNext(database, startId);
            }

            @Override
            public void onFailure(ApiError error) {
                if (destroyed) {
                    return;
                }
                // A failed upload bumps retryCount, sets status 4 and passes the row to
                // NotifyDeleteTask; the item is not queued again in this run.
                item.retryCount++;
                item.status = 4;
                ImageItemDao dao = database.imageItem();
                new NotifyDeleteTask(dao).execute(item);
                processNext(database, startId);
            }
        });
    }

    private void processNext(AppDatabase database, int startId) {
        if (pendingItems == null) {
            shutdown(startId);
            return;
        }
        // The count is taken before polling, so with three items queued the notification shows 3
        // while the first one is handled.
        Notification notification = buildNotification(getString(StringResources.common_uploader_notification_title,
                pendingItems.size()));
        ImageItemEntity entity = pendingItems.poll();
        if (entity == null) {
            shutdown(startId);
            return;
        }
        if (notificationManager != null) {
            notificationManager.notify(1432, notification);
        }
        // Rows not flagged isAsyncUpload are skipped and left unchanged.
        if (!entity.isAsyncUpload) {
            processNext(database, startId);
            return;
        }
        File file = new File(entity.imageLocalPath);
        // Only a file still on disk is uploaded; a missing file's row is dropped (status 3).
        if (file.exists()) {
            uploadItem(this, entity, database, startId);
            return;
        }
        markItemFailed(database, entity);
        processNext(database, startId);
    }

    private void markItemFailed(AppDatabase database, ImageItemEntity item) {
        ImageItemDao dao = database.imageItem();
        item.status = 3;
        new DeleteFilesTask(dao).execute(item);
    }

    private void shutdown(int startId) {
        // Any exception from queuing the close or from stopSelf is swallowed.
        try {
            AsyncTask.SERIAL_EXECUTOR.execute(AppDatabase::destroyInstance);
            stopSelf();
        } catch (Exception e) {
        }
    }

    private class QueueLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            loadQueue(1097);
            return null;
        }
    }
}
