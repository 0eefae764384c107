/*
 * Carries the configuration for one upload between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel mirror each other, reading and writing every field in exactly the
 * same order. Any field that is added, removed or moved must change in both places together.
 * Otherwise every later value is read into the wrong field. The compression quality crosses the
 * parcel as its number and is turned back into a CompressionQuality on arrival.
 */
package app.upload;

import android.os.Parcel;
import android.os.Parcelable;

import uploader.CompressionQuality;

import java.util.ArrayList;
import java.util.HashMap;

public class UploadSettings implements Parcelable {

    /**
     * Lets Parcel-based transfers, such as Intent extras, rebuild instances by delegating to the
     * Parcel constructor.
     */
    public static final Creator<UploadSettings> CREATOR = new Creator<UploadSettings>() {
        @Override
        public UploadSettings createFromParcel(Parcel in) {
            return new UploadSettings(in);
        }

        @Override
        public UploadSettings[] newArray(int size) {
            return new UploadSettings[size];
        }
    };

    private String token;
    private String endpoint;
    private String secret;
    private String region;
    private String bucket;
    private String uploadPath;
    private String fileName;
    private ArrayList<String> tags;
    private CompressionQuality quality;
    private int retryCount;
    private boolean compressed;
    private boolean isPublic;
    private boolean overwrite;
    private boolean resumable;
    private HashMap<String, String> metadata;
    private String imageKey;
    private String folderName;
    private String uploadUrl;
    private String contentType;
    private String deviceId;

    protected UploadSettings(Parcel in) {
        token = in.readString();
        endpoint = in.readString();
        secret = in.readString();
        region = in.readString();
        bucket = in.readString();
        uploadPath = in.readString();
        fileName = in.readString();
        tags = in.createStringArrayList();
        // The stored number must be one that findQualityByNumber recognises, or the restored
        // quality will not match what was written.
        quality = CompressionQuality.findQualityByNumber(in.readInt());
        retryCount = in.readInt();
        // Each boolean occupies one byte, and any non-zero byte reads as true, matching the 1 or 0
        // written below.
        compressed = in.readByte() != 0;
        isPublic = in.readByte() != 0;
        overwrite = in.readByte() != 0;
        resumable = in.readByte() != 0;
        // The class loader given here is used to restore the map's entries.
        metadata = in.readHashMap(String.class.getClassLoader());
        imageKey = in.readString();
        folderName = in.readString();
        uploadUrl = in.readString();
        contentType = in.readString();
        deviceId = in.readString();
    }

    /**
     * Zero declares that the parcel contains no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(token);
        parcel.writeString(endpoint);
        parcel.writeString(secret);
        parcel.writeString(region);
        parcel.writeString(bucket);
        parcel.writeString(uploadPath);
        parcel.writeString(fileName);
        parcel.writeStringList(tags);
        // quality is dereferenced here, so it must be set before the object is parceled; a null
        // value throws at this point.
        parcel.writeInt(quality.getCompressionQuality());
        parcel.writeInt(retryCount);
        parcel.writeByte((byte) (compressed ? 1 : 0));
        parcel.writeByte((byte) (isPublic ? 1 : 0));
        parcel.writeByte((byte) (overwrite ? 1 : 0));
        parcel.writeByte((byte) (resumable ? 1 : 0));
        // The metadata map is written between the boolean bytes and the string fields, the same
        // position the constructor reads it from.
        parcel.writeMap(metadata);
        parcel.writeString(imageKey);
        parcel.writeString(folderName);
        parcel.writeString(uploadUrl);
        parcel.writeString(contentType);
        parcel.writeString(deviceId);
    }

    public String getToken() {
        return token;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRegion() {
        return region;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public CompressionQuality getQuality() {
        return quality;
    }

    public String getFileName() {
        return fileName;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isResumable() {
        return resumable;
    }

    /**
     * Returns the overwrite flag, the third of the four boolean bytes in the parcel.
     */
    public boolean isAutoCapture() {
        return overwrite;
    }

    public boolean isPublic() {
        return isPublic;
    }
}
