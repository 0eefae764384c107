/*
 * Room data-access contract for the ImageItem table. Inserts skip a row whose key already exists.
 * Reads return either all rows or only rows whose status is not 1. Deletes and updates match rows
 * by primary key.
 */
package upload.imagedb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ImageItemDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ImageItemEntity imageItem);

    @Query("SELECT * From ImageItem")
    List<ImageItemEntity> getAll();

    /**
     * The rows whose upload has not completed (status 1 is a completed upload).
     */
    @Query("SELECT * From ImageItem WHERE status != 1")
    List<ImageItemEntity> getPendingItems();

    @Delete
    void delete(ImageItemEntity imageItemEntity);

    /**
     * REPLACE resolves a constraint clash by deleting the clashing row before writing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ImageItemEntity imageItemEntity);
}
