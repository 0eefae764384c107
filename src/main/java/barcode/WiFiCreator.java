// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.WiFi; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.WiFi from a SafeParcelable parcel. The fields may arrive in any order, since
 * each is matched by the id in its header.
 */
public class WiFiCreator implements Parcelable.Creator<Barcode.WiFi> {

    @Override
    public Barcode.WiFi createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String ssid = null;
        String password = null;
        // encryptionType stays 0, and ssid and password stay null, when their ids are missing.
        int encryptionType = 0;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    ssid = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    password = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    encryptionType = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their size, so the loop lands on the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // Reached only when ensureAtEnd found the position exactly at objectEnd.
        return new Barcode.WiFi(ssid, password, encryptionType);
    }

    @Override
    public Barcode.WiFi[] newArray(int size) {
        return new Barcode.WiFi[size];
    }
}
