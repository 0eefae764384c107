// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// keeps the record of an uploaded file in the uploader's database (its ImageItem table).
package records;

import in.dortavel.common_uploader.database.AppDatabase;

public class UploadRecordDao {

    public static void insert(AppDatabase database, ImageItemEntity item) {
        upload.imagedb.ImageItemEntity row = new upload.imagedb.ImageItemEntity();
        row.imageName = item.name;
        row.imageLocalPath = item.completePath;
        row.imageServerPath = item.url;
        row.status = item.uploadStatus;
        upload.imagedb.UploadRecordDao.insertImageItem(database, row);
    }
}
