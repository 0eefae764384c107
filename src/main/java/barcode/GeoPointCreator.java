// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.GeoPoint; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads latitude (id 2) and longitude (id 3), both as doubles.
 */
public class GeoPointCreator implements Parcelable.Creator<Barcode.GeoPoint> {

    @Override
    public Barcode.GeoPoint createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // A missing coordinate reads as 0.0, which cannot be told apart from a real zero.
        double latitude = 0;
        double longitude = 0;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the reading ended exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.GeoPoint(latitude, longitude);
    }

    @Override
    public Barcode.GeoPoint[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
