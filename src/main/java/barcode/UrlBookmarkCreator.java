// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.UrlBookmark; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads title (id 2) and url (id 3). Title comes first both in the ids and in the constructor, and
 * either stays null when absent.
 */
public class UrlBookmarkCreator implements Parcelable.Creator<Barcode.UrlBookmark> {

    @Override
    public Barcode.UrlBookmark createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String url = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a writer with more fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.UrlBookmark(title, url);
    }

    @Override
    public Barcode.UrlBookmark[] newArray(int size) {
        return new Barcode.UrlBookmark[size];
    }
}
