package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The creator that @SafeParcelable.Class names: rebuilds a Barcode.GeoPoint from what its
 * writeToParcel wrote, each field by its id, skipping ids it does not know.
 */
public final class GeoPointCreator implements Parcelable.Creator<Barcode.GeoPoint> {

    @Override
    public Barcode.GeoPoint createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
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
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.GeoPoint(latitude, longitude);
    }

    @Override
    public Barcode.GeoPoint[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
