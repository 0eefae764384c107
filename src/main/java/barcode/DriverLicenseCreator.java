// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.DriverLicense; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.DriverLicense, whose fourteen fields, ids 2 to 15, are all strings.
 */
public class DriverLicenseCreator implements Parcelable.Creator<Barcode.DriverLicense> {

    @Override
    public Barcode.DriverLicense createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Every field starts as null and stays null if its id is absent, so a caller can't tell a
        // missing field from a null one.
        String documentType = null;
        String firstName = null;
        String middleName = null;
        String lastName = null;
        String gender = null;
        String addressStreet = null;
        String addressCity = null;
        String addressState = null;
        String addressZip = null;
        String licenseNumber = null;
        String issueDate = null;
        String expiryDate = null;
        String birthDate = null;
        String suffix = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // The ids run from 2 to 15 in the same order as the constructor's arguments, one
                // case per variable.
                case 2:
                    documentType = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    firstName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    middleName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    lastName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    gender = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    // The address arrives as four separate string fields, ids 7 to 10, not as a
                    // nested Address2.
                    addressStreet = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    addressCity = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    addressState = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    addressZip = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    licenseNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    // The issue, expiry and birth dates, ids 12 to 14, are kept as the raw text
                    // read from the parcel; nothing here parses them.
                    issueDate = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    expiryDate = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    birthDate = SafeParcelReader.createString(parcel, header);
                    break;
                case 15:
                    suffix = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids outside 2 to 15 are skipped by the size in their header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws a parse exception unless the loop ended exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // The arguments follow field ids 2 through 15 in order.
        return new Barcode.DriverLicense(documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, suffix);
    }

    @Override
    public Barcode.DriverLicense[] newArray(int size) {
        // The returned array has every slot null.
        return new Barcode.DriverLicense[size];
    }
}
