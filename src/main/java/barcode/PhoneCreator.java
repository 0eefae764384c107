package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The creator that @SafeParcelable.Class names: rebuilds a Barcode.Phone from what its
 * writeToParcel wrote, each field by its id, skipping ids it does not know.
 */
public final class PhoneCreator implements Parcelable.Creator<Barcode.Phone> {

    @Override
    public Barcode.Phone createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String number = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    number = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.Phone(type, number);
    }

    @Override
    public Barcode.Phone[] newArray(int size) {
        return new Barcode.Phone[size];
    }
}
