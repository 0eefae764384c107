// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.Sms; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads phoneNumber (id 2) and message (id 3). Either stays null when absent.
 */
public class SmsCreator implements Parcelable.Creator<Barcode.Sms> {

    @Override
    public Barcode.Sms createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String phoneNumber = null;
        String message = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    message = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped, so a writer with more fields can still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.Sms(phoneNumber, message);
    }

    @Override
    public Barcode.Sms[] newArray(int size) {
        return new Barcode.Sms[size];
    }
}
