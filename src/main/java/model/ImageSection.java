/*
 * Holds one section's photo limits, texts and photo slots. It copies them through a Parcel field
 * by field, in one fixed order that the Parcel constructor mirrors.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One section of the extra-images screen: its key (the name its image ids are returned under),
 * heading and label, and how many photos it needs (min) and takes (max). It starts with one empty
 * (null) slot per required photo.
 */
public class ImageSection implements Parcelable {

    public static final Creator<ImageSection> CREATOR = new Creator<ImageSection>() {
        @Override
        public ImageSection createFromParcel(Parcel in) {
            return new ImageSection(in);
        }

        @Override
        public ImageSection[] newArray(int size) {
            return new ImageSection[size];
        }
    };

    private final int min;
    private final int max;
    private final String key;
    private final String head;
    private final String extra;
    private final ArrayList<ImageItem> images;

    public ImageSection(int min, int max, String key, String head, String extra) {
        this.min = min;
        this.max = max;
        this.key = key;
        this.head = head;
        this.extra = extra;
        images = new ArrayList<>();
        // One null slot per required photo: min 2 gives [null, null], and min 0 gives an empty
        // list.
        for (int i = 0; i < min; i++) {
            images.add(null);
        }
    }

    /**
     * Reads in the same order writeToParcel writes: min, max, key, head, extra, then the images.
     */
    protected ImageSection(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        key = in.readString();
        head = in.readString();
        extra = in.readString();
        // createTypedArrayList restores the null entries that writeTypedList wrote, so empty slots
        // survive the parcel.
        images = in.createTypedArrayList(ImageItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeString(key);
        dest.writeString(head);
        dest.writeString(extra);
        dest.writeTypedList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getKey() {
        return key;
    }

    public String getHead() {
        return head;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Returns the list itself, not a copy, so filling a slot through it changes this section and
     * what it writes to a Parcel.
     */
    public ArrayList<ImageItem> getImages() {
        return images;
    }
}
