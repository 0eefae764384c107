// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.Address2; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class AddressCreator implements Parcelable.Creator<Barcode.Address2> {

    @Override
    public Barcode.Address2 createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the parcel position where this object's fields end.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String[] addressLines = null;
        // Fields may come in any order; an absent one keeps its default, 0 or null.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    addressLines = SafeParcelReader.createStringArray(parcel, header);
                    break;
                // Unknown field ids are skipped, so a writer with extra fields can still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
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
