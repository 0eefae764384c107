/*
 * Room row for the ImageItem table, keyed by a non-null image name; every other field maps to the
 * column of the same name.
 */
package upload.imagedb;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ImageItem")
public class ImageItemEntity {
    @PrimaryKey
    @NonNull
    public String imageName;
    public String imageServerPath;
    public boolean isAsyncUpload;
    public String imageLocalPath;
    public int status;
    public int retryCount;
}
