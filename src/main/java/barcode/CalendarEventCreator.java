// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.CalendarEvent; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.CalendarEvent: five text fields and two nested date-times.
 */
public class CalendarEventCreator implements Parcelable.Creator<Barcode.CalendarEvent> {

    @Override
    public Barcode.CalendarEvent createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // All seven values start as null, so a missing field leaves that part null rather than an
        // empty string.
        String summary = null;
        String description = null;
        String location = null;
        String organizer = null;
        String status = null;
        Barcode.CalendarDateTime start = null;
        Barcode.CalendarDateTime end = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    summary = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    location = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    organizer = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    status = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    // Start and end are nested objects read through CalendarDateTime.CREATOR,
                    // which parses its own header within this field's size before the loop here
                    // continues.
                    start = SafeParcelReader.createParcelable(parcel, header, Barcode.CalendarDateTime.CREATOR);
                    break;
                case 8:
                    end = SafeParcelReader.createParcelable(parcel, header, Barcode.CalendarDateTime.CREATOR);
                    break;
                default:
                    // Ids outside 2 to 8 are skipped by their size.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the last field ended exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // The arguments follow field ids 2 through 8, with start before end.
        return new Barcode.CalendarEvent(summary, description, location, organizer, status, start, end);
    }

    @Override
    public Barcode.CalendarEvent[] newArray(int size) {
        // The returned array has every slot null.
        return new Barcode.CalendarEvent[size];
    }
}
