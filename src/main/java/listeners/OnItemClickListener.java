package listeners;

import java.util.List;

import upload.imagedb.ImageItemEntity;

/**
 * Told the uploader's image records once they are read (tasks.PendingImagesLoader).
 */
public interface OnItemClickListener {
    /**
     * Called with the image records once they are read.
     */
    void onItemsLoaded(List<ImageItemEntity> items);
}
