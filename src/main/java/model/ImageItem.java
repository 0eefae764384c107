package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of the extra-images screen: the (marked) image that is shown and uploaded, the
 * original photo it was drawn on, the label rects drawn on it, and the id the upload returned.
 * A new item is uploading until its upload reports back.
 */
public class ImageItem implements Parcelable {

    /**
     * Used by ImageSection to rebuild its list of items.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    private final String path;
    private final String metaData;
    private final String originalPath;
    /**
     * Empty until the upload reports its id.
     */
    private String imageId = "";
    /**
     * New items start as uploading, so none shows as done before its upload reports back.
     */
    private boolean uploading = true;

    public ImageItem(String path, String metaData, String originalPath) {
        this.path = path;
        this.metaData = metaData;
        this.originalPath = originalPath;
    }

    /**
     * Must read the fields in the order writeToParcel writes them.
     */
    protected ImageItem(Parcel in) {
        path = in.readString();
        metaData = in.readString();
        originalPath = in.readString();
        imageId = in.readString();
        uploading = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(metaData);
        dest.writeString(originalPath);
        dest.writeString(imageId);
        // The flag travels as a byte: 1 for true, 0 for false.
        dest.writeByte((byte) (uploading ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
