// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.Email; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.Email from a SafeParcelable parcel. Each field is matched by the id in its
 * header, in any order, and fields that were never written keep their defaults.
 */
public class EmailCreator implements Parcelable.Creator<Barcode.Email> {

    @Override
    public Barcode.Email createFromParcel(Parcel parcel) {
        // objectEnd is the parcel position where this object's data stops, and the loop reads
        // headers until the position reaches it.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // type stays 0 and the three strings stay null when their ids are absent.
        int type = 0;
        String address = null;
        String subject = null;
        String body = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    address = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    subject = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    body = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids other than 2 to 5 are passed over by their recorded size, so an extra
                    // field does not stop the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the reads did not end exactly at objectEnd, so a malformed parcel yields no
        // object.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.Email(type, address, subject, body);
    }

    @Override
    public Barcode.Email[] newArray(int size) {
        return new Barcode.Email[size];
    }
}
