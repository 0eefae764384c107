// Generated code, as the SafeParcelable processor writes it (like the bindings): the parcel creator
// that barcode/Barcode names for Barcode.CalendarDateTime; reads back, by field id, what its writeToParcel writes.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.CalendarDateTime, the type that CalendarEventCreator reads for an event's
 * start and end.
 */
public class CalendarDateTimeCreator implements Parcelable.Creator<Barcode.CalendarDateTime> {

    @Override
    public Barcode.CalendarDateTime createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Every part defaults to zero and isUtc to false when its field is absent, so a parcel
        // holding only ids 2 to 4 yields hours, minutes and seconds of zero with isUtc false.
        int year = 0;
        int month = 0;
        int day = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        boolean isUtc = false;
        String rawValue = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    year = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    month = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    day = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    hours = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    minutes = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    seconds = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    isUtc = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    rawValue = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by the size in their header, so the fields after
                    // them still line up.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Stopping short of objectEnd or going past it throws, rather than returning a partly read
        // value.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // The arguments follow field ids 2 through 9 in order.
        return new Barcode.CalendarDateTime(year, month, day, hours, minutes, seconds, isUtc, rawValue);
    }

    @Override
    public Barcode.CalendarDateTime[] newArray(int size) {
        // The returned array has every slot null.
        return new Barcode.CalendarDateTime[size];
    }
}
