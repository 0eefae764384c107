package in.dortavel.common_uploader.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import upload.imagedb.ImageItemDao;
import upload.imagedb.ImageItemEntity;

/**
 * The uploader's record of images: each uploaded (or queued) image with its local and server
 * path. One database per name, opened once per process.
 */
@Database(entities = {ImageItemEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // One instance per process, whatever the name. The name of the first call wins until
    // destroyInstance.
    private static AppDatabase instance;

    public abstract ImageItemDao imageItem();

    // Synchronized, so two threads can't build two databases. A different name is ignored while
    // one is open.
    public static synchronized AppDatabase getDatabase(Context context, String name) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, name).build();
        }
        return instance;
    }

    /** The open database, or the uploader's own one when none is open. */
    public static AppDatabase getDatabase(Context context) {
        return getDatabase(context, "common_uploader");
    }

    /** Closes the database; the next getDatabase opens it again. */
    public static synchronized void destroyInstance() {
        if (instance != null && instance.isOpen()) {
            instance.close();
        }
        // Cleared even when already closed, so the next getDatabase builds a new one.
        instance = null;
    }
}
