// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.PersonName; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.PersonName from a SafeParcelable parcel by reading field headers up to the
 * object's end and filling each name part as its id appears.
 */
public class PersonNameCreator implements Parcelable.Creator<Barcode.PersonName> {

    @Override
    public Barcode.PersonName createFromParcel(Parcel parcel) {
        // The object header read here gives the end position that bounds the loop below.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // All seven parts start null, so any part the writer left out reaches the constructor as
        // null.
        String formattedName = null;
        String pronunciation = null;
        String prefix = null;
        String firstName = null;
        String middleName = null;
        String lastName = null;
        String suffix = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    formattedName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    pronunciation = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    prefix = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    firstName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    middleName = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    lastName = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    suffix = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // An id outside 2 to 8 is skipped by its size, which keeps the position in
                    // step for the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the position is not exactly at objectEnd, so a parcel whose field sizes
        // disagree is rejected instead of returned.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // The argument order must match the constructor's parameter order. All seven arguments are
        // strings, so a swap would not be caught at compile time.
        return new Barcode.PersonName(formattedName, pronunciation, prefix, firstName, middleName, lastName, suffix);
    }

    @Override
    public Barcode.PersonName[] newArray(int size) {
        // Only the array is created here, and its slots start null.
        return new Barcode.PersonName[size];
    }
}
