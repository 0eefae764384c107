package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The creator that @SafeParcelable.Class names: rebuilds a Barcode.Address2 from what its
 * writeToParcel wrote, each field by its id, skipping ids it does not know.
 */
public final class AddressCreator implements Parcelable.Creator<Barcode.Address2> {

    @Override
    public Barcode.Address2 createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String[] addressLines = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    addressLines = SafeParcelReader.createStringArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.Address2(type, addressLines);
    }

    @Override
    public Barcode.Address2[] newArray(int size) {
        return new Barcode.Address2[size];
    }
}
