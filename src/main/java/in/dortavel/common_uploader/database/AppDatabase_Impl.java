/*
 * Room's concrete database for AppDatabase. It creates, validates and drops the ImageItem table
 * through a RoomOpenHelper, tracks that table for invalidation, and hands out one lazily built
 * ImageItemDaoImpl. Room calls createOpenHelper when the database is built, and the delegate's
 * callbacks run as SQLite opens the file. onValidateSchema checks that an existing table matches
 * the entity before use. clearAllTables wipes the rows, compacts the file, and must run off the
 * main thread.
 */
package in.dortavel.common_uploader.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import upload.imagedb.ImageItemDao;
import upload.imagedb.ImageItemDaoImpl;

/**
 * AppDatabase over SQLite, in the form Room's compiler writes (Room finds it by this name): the
 * ImageItem table and its DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {

    private volatile ImageItemDao imageItemDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must match the @Database version. RoomOpenHelper compares it
        // with the file's stored version to decide whether to create, migrate or just open.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // imageName is the primary key, so each image name has at most one row. The three
                // INTEGER columns are NOT NULL, while both paths may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ImageItem` (`imageName` TEXT NOT NULL, `imageServerPath` TEXT, `isAsyncUpload` INTEGER NOT NULL, `imageLocalPath` TEXT, `status` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, PRIMARY KEY(`imageName`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ImageItem`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open connection for the base class and starts the invalidation tracker
                // on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
                // Column arguments are name, affinity, not-null, primary-key position (1 for
                // imageName, 0 elsewhere), default value and origin. The empty sets below mean no
                // foreign keys and no indices, and all of this must match createAllTables' SQL.
                columns.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("imageServerPath", new TableInfo.Column("imageServerPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("isAsyncUpload", new TableInfo.Column("isAsyncUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("imageLocalPath", new TableInfo.Column("imageLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expected = new TableInfo("ImageItem", columns, new HashSet<>(0), new HashSet<>(0));
                final TableInfo existing = TableInfo.read(db, "ImageItem");
                // A mismatch, such as retryCount created nullable, fails validation. The message
                // prints both table descriptions so the difference can be seen.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImageItem(upload.imagedb.ImageItemEntity).\n"
                            + " Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "", "");
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "ImageItem");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and VACUUM below block on
        // disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `ImageItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint moves pages back into the main file
            // and VACUUM shrinks it. SQLite refuses VACUUM inside a transaction, hence the check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ImageItemDao imageItem() {
        // Double-checked locking: the volatile field lets later calls skip the lock. The
        // synchronized block makes sure only one DAO is ever created for this database.
        if (imageItemDao != null) {
            return imageItemDao;
        }
        synchronized (this) {
            if (imageItemDao == null) {
                imageItemDao = new ImageItemDaoImpl(this);
            }
            return imageItemDao;
        }
    }
}
