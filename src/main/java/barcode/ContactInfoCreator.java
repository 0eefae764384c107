// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.ContactInfo; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.ContactInfo: one nested name, two texts and four arrays.
 */
public class ContactInfoCreator implements Parcelable.Creator<Barcode.ContactInfo> {

    @Override
    public Barcode.ContactInfo createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        Barcode.PersonName personName = null;
        String organization = null;
        String title = null;
        // The arrays stay null, not empty, when their field is absent.
        Barcode.Phone[] phones = null;
        Barcode.Email[] emails = null;
        String[] urls = null;
        Barcode.Address2[] addresses = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // The person name is a single nested object; phones, emails and addresses are
                    // typed arrays whose elements are each rebuilt by their type's CREATOR, for
                    // example Address2.CREATOR, which AddressCreator serves.
                    personName = SafeParcelReader.createParcelable(parcel, header, Barcode.PersonName.CREATOR);
                    break;
                case 3:
                    organization = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    phones = SafeParcelReader.createTypedArray(parcel, header, Barcode.Phone.CREATOR);
                    break;
                case 6:
                    emails = SafeParcelReader.createTypedArray(parcel, header, Barcode.Email.CREATOR);
                    break;
                case 7:
                    // The URLs are plain strings, so they are read as a string array with no
                    // CREATOR.
                    urls = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 8:
                    addresses = SafeParcelReader.createTypedArray(parcel, header, Barcode.Address2.CREATOR);
                    break;
                default:
                    // Ids outside 2 to 8 are skipped by their size.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the last field ended exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // The arguments follow field ids 2 through 8 in order.
        return new Barcode.ContactInfo(personName, organization, title, phones, emails, urls, addresses);
    }

    @Override
    public Barcode.ContactInfo[] newArray(int size) {
        // The returned array has every slot null.
        return new Barcode.ContactInfo[size];
    }
}
