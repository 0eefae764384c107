package mediaactions;

/**
 * What a media tile asks of its screen: a picture for the tile, or the removal of its picture.
 */
public interface MediaActionListener {

    /**
     * The callback names the tile the picture is for.
     */
    void onAddImageClick(AddImageCallback callback);

    void onRemoveImageClick(RemoveImageCallback callback);
}
