// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a Barcode field by field from a parcel in a single pass, so the fields may arrive in any
 * order.
 */
public class BarcodeCreator implements Parcelable.Creator<Barcode> {

    @Override
    public Barcode createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object's header and returns the position where its data
        // ends; the loop below reads fields until it reaches that position.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Each variable starts at the value an absent field leaves (zero, null or false), so a
        // parcel that lacks a field still builds a Barcode with that default.
        int format = 0;
        String rawValue = null;
        String displayValue = null;
        int valueType = 0;
        Point[] cornerPoints = null;
        Barcode.Email email = null;
        Barcode.Phone phone = null;
        Barcode.Sms sms = null;
        Barcode.WiFi wifi = null;
        Barcode.UrlBookmark url = null;
        Barcode.GeoPoint geoPoint = null;
        Barcode.CalendarEvent calendarEvent = null;
        Barcode.ContactInfo contactInfo = null;
        Barcode.DriverLicense driverLicense = null;
        byte[] rawBytes = null;
        boolean hasRawBytes = false;
        while (parcel.dataPosition() < objectEnd) {
            // Each field header packs the field id together with the field's size; getFieldId
            // extracts the id, and every reader uses the header to consume exactly that one field.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // Each case only overwrites its variable, so if an id appears twice, the later
                // value wins.
                case 2:
                    format = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    rawValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    displayValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    valueType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    // Nested values are rebuilt through the CREATOR of their own type, for example
                    // Barcode.Email.CREATOR for id 7, and each comes back as a separate object.
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                    break;
                case 7:
                    email = SafeParcelReader.createParcelable(parcel, header, Barcode.Email.CREATOR);
                    break;
                case 8:
                    phone = SafeParcelReader.createParcelable(parcel, header, Barcode.Phone.CREATOR);
                    break;
                case 9:
                    sms = SafeParcelReader.createParcelable(parcel, header, Barcode.Sms.CREATOR);
                    break;
                case 10:
                    wifi = SafeParcelReader.createParcelable(parcel, header, Barcode.WiFi.CREATOR);
                    break;
                case 11:
                    url = SafeParcelReader.createParcelable(parcel, header, Barcode.UrlBookmark.CREATOR);
                    break;
                case 12:
                    geoPoint = SafeParcelReader.createParcelable(parcel, header, Barcode.GeoPoint.CREATOR);
                    break;
                case 13:
                    calendarEvent = SafeParcelReader.createParcelable(parcel, header, Barcode.CalendarEvent.CREATOR);
                    break;
                case 14:
                    contactInfo = SafeParcelReader.createParcelable(parcel, header, Barcode.ContactInfo.CREATOR);
                    break;
                case 15:
                    driverLicense = SafeParcelReader.createParcelable(parcel, header, Barcode.DriverLicense.CREATOR);
                    break;
                case 16:
                    rawBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 17:
                    hasRawBytes = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Ids outside 2 to 17, id 1 included, are skipped by their declared size, so extra
                // fields don't stop the read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // ensureAtEnd throws a parse exception unless the read ended exactly at objectEnd, for
        // example when a field's size ran past it.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // The arguments follow field ids 2 through 17 in order.
        return new Barcode(format, rawValue, displayValue, valueType, cornerPoints, email, phone, sms, wifi, url, geoPoint, calendarEvent, contactInfo, driverLicense, rawBytes, hasRawBytes);
    }

    @Override
    public Barcode[] newArray(int size) {
        // Returns an array of the given size with every slot null, for reading arrays of Barcode.
        return new Barcode[size];
    }
}
