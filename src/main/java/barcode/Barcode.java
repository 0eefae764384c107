/*
 * Holds the decoded content of one scanned barcode and moves it across Android Parcels using the
 * Play Services SafeParcelable scheme. Barcode carries the raw and display text, two integer
 * codes, the corner points and one nested object for each structured payload kind. Each nested
 * object is itself a SafeParcelable nested class defined below. Writing runs top-down:
 * Barcode.writeToParcel writes its own scalars, then hands each nested object and array element to
 * that object's writeToParcel inside a sized header. In every class the ids in @Field, in the
 * @Constructor's @Param and in the writer calls must agree.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "BarcodeCreator")
@SafeParcelable.Reserved({1})
public class Barcode extends AbstractSafeParcelable {
    // Parcelable requires this static creator. It is an instance of the class named in the
    // annotation above, so that name and this field must change together.
    @RecentlyNonNull
    public static final Parcelable.Creator<Barcode> CREATOR = new BarcodeCreator();
    // Written as its own boolean at id 17. Nothing in this class derives it from rawBytes; it
    // holds whatever the constructor or a caller stored, even if rawBytes is null.
    @SafeParcelable.Field(id = 17)
    public boolean hasRawBytes;
    // When null, the writer leaves id 16 out entirely rather than writing an empty array, because
    // the write call passes false for the null marker.
    @RecentlyNonNull
    @SafeParcelable.Field(id = 16)
    public byte[] rawBytes;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 12)
//    地理坐标
    public GeoPoint geoPoint;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 13)
//    日历
    public CalendarEvent calendarEvent;
    // The integer is copied as is to id 2; this class neither checks nor interprets it.
    @SafeParcelable.Field(id = 2)
//    所属类别
    public int format;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 4)
    public String displayValue;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 3)
    public String rawValue;
    // Like format, this int is uninterpreted and written at id 5. A value of 0 is still written,
    // since int fields have no null case to skip.
    @SafeParcelable.Field(id = 5)
    public int valueType;
    // getBoundingBox reads this array and needs it to be non-null. Element order does not change
    // the box, because only minima and maxima are taken.
    @RecentlyNonNull
    @SafeParcelable.Field(id = 6)
    //    角点
    public Point[] cornerPoints;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 7)
    //    邮箱
    public Email email;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 8)
    //    电话
    public Phone phone;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 9)
    //    短信
    public Sms sms;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 10)
    //    wifi
    public WiFi wifi;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 11)
    //    地址
    public UrlBookmark url;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 14)
    //    联系方式
    public ContactInfo contactInfo;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 15)
    //    驾驶证
    public DriverLicense driverLicense;

    // Leaves every reference field null and every number zero or false. writeToParcel then omits
    // the null fields but still writes format, valueType and hasRawBytes.
    public Barcode() {
    }

    /**
     * Gets the axis-aligned rectangle enclosing all corner points.
     */
    @RecentlyNonNull
    public Rect getBoundingBox() {
        // Starting from the extreme int values means the first point always replaces all four
        // bounds, so that point needs no special case.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Example: corners (10,20), (50,15), (45,60) and (5,55) give minX 5, minY 15, maxX 50 and
        // maxY 60, returned as Rect(5, 15, 50, 60). With an empty array the loop never runs, so
        // left and top stay at Integer.MAX_VALUE and right and bottom at Integer.MIN_VALUE. A null
        // array or a null element throws NullPointerException.
        for (int i = 0; i < cornerPoints.length; i++) {
            Point point = cornerPoints[i];
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        // The box runs exactly from the smallest to the largest coordinate, with the maxima used
        // as right and bottom. A single corner point therefore yields a Rect of zero width and
        // zero height at that point.
        return new Rect(minX, minY, maxX, maxY);
    }

    // Each field is written under the id from its @Field annotation. Nested objects are written by
    // their own writeToParcel, with flags passed through unchanged.
    @Override
    public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        // beginObjectHeader reserves room for this object's total length and returns the start
        // position. finishObjectHeader must later receive that same position to back-fill the
        // size, so every field write has to sit between the two calls.
        int begin = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 2, this.format);
        SafeParcelWriter.writeString(out, 3, this.rawValue, false);
        SafeParcelWriter.writeString(out, 4, this.displayValue, false);
        SafeParcelWriter.writeInt(out, 5, this.valueType);
        // Each Point is written through its own Parcelable writing inside a typed array. A null
        // array is skipped, like every other nullable field here, while an empty array is written
        // with a count of zero.
        SafeParcelWriter.writeTypedArray(out, 6, cornerPoints, flags, false);
        // Each nested SafeParcelable gets its own length header under its id. A null payload
        // leaves its id out rather than writing an empty object, so ids 7 to 15 may each be
        // present or absent independently.
        SafeParcelWriter.writeParcelable(out, 7, email, flags, false);
        SafeParcelWriter.writeParcelable(out, 8, phone, flags, false);
        SafeParcelWriter.writeParcelable(out, 9, sms, flags, false);
        SafeParcelWriter.writeParcelable(out, 10, wifi, flags, false);
        SafeParcelWriter.writeParcelable(out, 11, url, flags, false);
        SafeParcelWriter.writeParcelable(out, 12, geoPoint, flags, false);
        SafeParcelWriter.writeParcelable(out, 13, calendarEvent, flags, false);
        SafeParcelWriter.writeParcelable(out, 14, contactInfo, flags, false);
        SafeParcelWriter.writeParcelable(out, 15, driverLicense, flags, false);
        // Raw bytes go out as one length-prefixed byte array. This class does not compare them
        // with rawValue.
        SafeParcelWriter.writeByteArray(out, 16, rawBytes, false);
        // Booleans and ints are always written, even when false or 0, because they have no null
        // form to skip.
        SafeParcelWriter.writeBoolean(out, 17, hasRawBytes);
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    // Arguments are matched to fields by their @Param ids. Each one is stored by reference with no
    // copy or null check, so arrays such as cornerPoints and rawBytes stay shared with whoever
    // passed them.
    @SafeParcelable.Constructor
    public Barcode(@SafeParcelable.Param(id = 2) int format, @RecentlyNonNull @SafeParcelable.Param(id = 3) String rawValue, @RecentlyNonNull @SafeParcelable.Param(id = 4) String displayValue, @SafeParcelable.Param(id = 5) int valueType, @RecentlyNonNull @SafeParcelable.Param(id = 6) Point[] cornerPoints, @RecentlyNonNull @SafeParcelable.Param(id = 7) Email email, @RecentlyNonNull @SafeParcelable.Param(id = 8) Phone phone, @RecentlyNonNull @SafeParcelable.Param(id = 9) Sms sms, @RecentlyNonNull @SafeParcelable.Param(id = 10) WiFi wifi, @RecentlyNonNull @SafeParcelable.Param(id = 11) UrlBookmark url, @RecentlyNonNull @SafeParcelable.Param(id = 12) GeoPoint geoPoint, @RecentlyNonNull @SafeParcelable.Param(id = 13) CalendarEvent calendarEvent, @RecentlyNonNull @SafeParcelable.Param(id = 14) ContactInfo contactInfo, @RecentlyNonNull @SafeParcelable.Param(id = 15) DriverLicense driverLicense, @RecentlyNonNull @SafeParcelable.Param(id = 16) byte[] rawBytes, @SafeParcelable.Param(id = 17) boolean hasRawBytes) {
        this.format = format;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.displayValue = displayValue;
        this.valueType = valueType;
        this.cornerPoints = cornerPoints;
        this.hasRawBytes = hasRawBytes;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }

    // Holds fourteen string fields at ids 2 to 15. Each is written without a null marker, so a
    // licence built with the no-arg constructor writes only an empty object header.
    @SafeParcelable.Class(creator = "DriverLicenseCreator")
    @SafeParcelable.Reserved({1})
    public static class DriverLicense extends AbstractSafeParcelable {
        // The creator class named in the annotation above must match the type instantiated here.
        @RecentlyNonNull
        public static final Parcelable.Creator<DriverLicense> CREATOR = new DriverLicenseCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2)
        public String documentType;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String firstName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4)
        public String middleName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5)
        public String lastName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 6)
        public String gender;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 7)
        public String addressStreet;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 8)
        public String addressCity;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 9)
        public String addressState;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 10)
        public String addressZip;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 11)
        public String licenseNumber;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 12)
        public String issueDate;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 13)
        public String expiryDate;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 14)
        public String birthDate;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 15)
        public String suffix;

        public DriverLicense() {
        }

        // Writes ids 2 to 15 in the order the fields are declared. What matters is that each id
        // pairs with the right field, since the ids, not the positions, tie values to fields.
        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out, 2, this.documentType, false);
            SafeParcelWriter.writeString(out, 3, this.firstName, false);
            SafeParcelWriter.writeString(out, 4, this.middleName, false);
            SafeParcelWriter.writeString(out, 5, this.lastName, false);
            SafeParcelWriter.writeString(out, 6, this.gender, false);
            SafeParcelWriter.writeString(out, 7, this.addressStreet, false);
            SafeParcelWriter.writeString(out, 8, this.addressCity, false);
            SafeParcelWriter.writeString(out, 9, this.addressState, false);
            SafeParcelWriter.writeString(out, 10, this.addressZip, false);
            SafeParcelWriter.writeString(out, 11, this.licenseNumber, false);
            SafeParcelWriter.writeString(out, 12, this.issueDate, false);
            SafeParcelWriter.writeString(out, 13, this.expiryDate, false);
            SafeParcelWriter.writeString(out, 14, this.birthDate, false);
            SafeParcelWriter.writeString(out, 15, this.suffix, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        // Each @Param id equals the id of the field it fills. When adding a field, keep this id,
        // the @Field id and the writeToParcel call in step.
        @SafeParcelable.Constructor
        public DriverLicense(@RecentlyNonNull @SafeParcelable.Param(id = 2) String documentType, @RecentlyNonNull @SafeParcelable.Param(id = 3) String firstName, @RecentlyNonNull @SafeParcelable.Param(id = 4) String middleName, @RecentlyNonNull @SafeParcelable.Param(id = 5) String lastName, @RecentlyNonNull @SafeParcelable.Param(id = 6) String gender, @RecentlyNonNull @SafeParcelable.Param(id = 7) String addressStreet, @RecentlyNonNull @SafeParcelable.Param(id = 8) String addressCity, @RecentlyNonNull @SafeParcelable.Param(id = 9) String addressState, @RecentlyNonNull @SafeParcelable.Param(id = 10) String addressZip, @RecentlyNonNull @SafeParcelable.Param(id = 11) String licenseNumber, @RecentlyNonNull @SafeParcelable.Param(id = 12) String issueDate, @RecentlyNonNull @SafeParcelable.Param(id = 13) String expiryDate, @RecentlyNonNull @SafeParcelable.Param(id = 14) String birthDate, @RecentlyNonNull @SafeParcelable.Param(id = 15) String suffix) {
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.licenseNumber = licenseNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.birthDate = birthDate;
            this.suffix = suffix;
        }
    }

    // Bundles a contact card: a nested PersonName, two strings and four arrays. The Phone, Email
    // and Address2 arrays reuse the nested classes in this file, so changing their writers also
    // changes what this class writes.
    @SafeParcelable.Class(creator = "ContactInfoCreator")
    @SafeParcelable.Reserved({1})
    public static class ContactInfo extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<ContactInfo> CREATOR = new ContactInfoCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2)
        public PersonName personName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String organization;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4)
        public String title;
        // Each element is a full Phone object with its own type and number. Elements are written
        // in array order.
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5)
        public Phone[] phones;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 6)
        public Email[] emails;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 7)
        public String[] urls;
        // Holds Address2 elements rather than single strings, so each address carries its own int
        // type and its own line list.
        @RecentlyNonNull
        @SafeParcelable.Field(id = 8)
        public Address2[] addresses;

        public ContactInfo() {
        }

        // The id order here matches the constructor's @Param ids 2 to 8, and every reference field
        // is skipped when null.
        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeParcelable(out, 2, personName, flags, false);
            SafeParcelWriter.writeString(out, 3, organization, false);
            SafeParcelWriter.writeString(out, 4, title, false);
            // Typed arrays write each element through that element's own writeToParcel. A null
            // array leaves the id out, while an empty array is written with zero elements.
            SafeParcelWriter.writeTypedArray(out, 5, phones, flags, false);
            SafeParcelWriter.writeTypedArray(out, 6, emails, flags, false);
            // urls are plain strings, so they use writeStringArray instead of a typed array of
            // parcelables.
            SafeParcelWriter.writeStringArray(out, 7, urls, false);
            SafeParcelWriter.writeTypedArray(out, 8, addresses, flags, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public ContactInfo(@RecentlyNonNull @SafeParcelable.Param(id = 2) PersonName personName, @RecentlyNonNull @SafeParcelable.Param(id = 3) String organization, @RecentlyNonNull @SafeParcelable.Param(id = 4) String title, @RecentlyNonNull @SafeParcelable.Param(id = 5) Phone[] phones, @RecentlyNonNull @SafeParcelable.Param(id = 6) Email[] emails, @RecentlyNonNull @SafeParcelable.Param(id = 7) String[] urls, @RecentlyNonNull @SafeParcelable.Param(id = 8) Address2[] addresses) {
            // Stores the arrays by reference. Later changes to the caller's arrays show up in this
            // object and in anything it writes afterwards.
            this.personName = personName;
            this.organization = organization;
            this.title = title;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }
    }

    // The creator is named AddressCreator while the class is Address2. The annotation's creator
    // name and the CREATOR field's type must agree with each other, not with the class name.
    @SafeParcelable.Class(creator = "AddressCreator")
    @SafeParcelable.Reserved({1})
    public static class Address2 extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<Address2> CREATOR = new AddressCreator();
        @SafeParcelable.Field(id = 2)
        public int type;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String[] addressLines;

        public Address2() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            // type is an int written even when 0. addressLines keeps the line order it was given
            // and is omitted when null.
            SafeParcelWriter.writeInt(out, 2, type);
            SafeParcelWriter.writeStringArray(out, 3, addressLines, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public Address2(@SafeParcelable.Param(id = 2) int type, @RecentlyNonNull @SafeParcelable.Param(id = 3) String[] addressLines) {
            this.type = type;
            this.addressLines = addressLines;
        }
    }

    // Holds seven name strings at ids 2 to 8. It appears inside ContactInfo at that class's id 2,
    // written as a nested object with its own header.
    @SafeParcelable.Class(creator = "PersonNameCreator")
    @SafeParcelable.Reserved({1})
    public static class PersonName extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<PersonName> CREATOR = new PersonNameCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2)
        public String formattedName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String pronunciation;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4)
        public String prefix;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5)
        public String firstName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 6)
        public String middleName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 7)
        public String lastName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 8)
        public String suffix;

        public PersonName() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            // Every string passes false for the null marker, so a PersonName whose parts are all
            // null writes only its header.
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out, 2, this.formattedName, false);
            SafeParcelWriter.writeString(out, 3, this.pronunciation, false);
            SafeParcelWriter.writeString(out, 4, this.prefix, false);
            SafeParcelWriter.writeString(out, 5, this.firstName, false);
            SafeParcelWriter.writeString(out, 6, this.middleName, false);
            SafeParcelWriter.writeString(out, 7, this.lastName, false);
            SafeParcelWriter.writeString(out, 8, this.suffix, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public PersonName(@RecentlyNonNull @SafeParcelable.Param(id = 2) String formattedName, @RecentlyNonNull @SafeParcelable.Param(id = 3) String pronunciation, @RecentlyNonNull @SafeParcelable.Param(id = 4) String prefix, @RecentlyNonNull @SafeParcelable.Param(id = 5) String firstName, @RecentlyNonNull @SafeParcelable.Param(id = 6) String middleName, @RecentlyNonNull @SafeParcelable.Param(id = 7) String lastName, @RecentlyNonNull @SafeParcelable.Param(id = 8) String suffix) {
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
            this.prefix = prefix;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.suffix = suffix;
        }
    }

    // Holds five strings and two CalendarDateTime bounds. start and end are each written as a
    // separate nested object, so either may be absent without affecting the other.
    @SafeParcelable.Class(creator = "CalendarEventCreator")
    @SafeParcelable.Reserved({1})
    public static class CalendarEvent extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<CalendarEvent> CREATOR = new CalendarEventCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2)
        public String summary;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String description;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4)
        public String location;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5)
        public String organizer;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 6)
        public String status;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 7)
        public CalendarDateTime start;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 8)
        public CalendarDateTime end;

        public CalendarEvent() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out, 2, this.summary, false);
            SafeParcelWriter.writeString(out, 3, this.description, false);
            SafeParcelWriter.writeString(out, 4, this.location, false);
            SafeParcelWriter.writeString(out, 5, this.organizer, false);
            SafeParcelWriter.writeString(out, 6, this.status, false);
            // flags are passed down to the nested CalendarDateTime writers. Their ids 7 and 8
            // belong to this object's own numbering, separate from the ids inside
            // CalendarDateTime.
            SafeParcelWriter.writeParcelable(out, 7, start, flags, false);
            SafeParcelWriter.writeParcelable(out, 8, end, flags, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public CalendarEvent(@RecentlyNonNull @SafeParcelable.Param(id = 2) String summary, @RecentlyNonNull @SafeParcelable.Param(id = 3) String description, @RecentlyNonNull @SafeParcelable.Param(id = 4) String location, @RecentlyNonNull @SafeParcelable.Param(id = 5) String organizer, @RecentlyNonNull @SafeParcelable.Param(id = 6) String status, @RecentlyNonNull @SafeParcelable.Param(id = 7) CalendarDateTime start, @RecentlyNonNull @SafeParcelable.Param(id = 8) CalendarDateTime end) {
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end = end;
        }
    }

    // Splits a date and time into six ints plus a UTC flag, with rawValue kept alongside. Nothing
    // here checks that the parts agree with rawValue or with each other, so out-of-range numbers
    // are carried as given.
    @SafeParcelable.Class(creator = "CalendarDateTimeCreator")
    @SafeParcelable.Reserved({1})
    public static class CalendarDateTime extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<CalendarDateTime> CREATOR = new CalendarDateTimeCreator();
        @SafeParcelable.Field(id = 2)
        public int year;
        @SafeParcelable.Field(id = 3)
        public int month;
        @SafeParcelable.Field(id = 4)
        public int day;
        @SafeParcelable.Field(id = 5)
        public int hours;
        @SafeParcelable.Field(id = 6)
        public int minutes;
        @SafeParcelable.Field(id = 7)
        public int seconds;
        @SafeParcelable.Field(id = 8)
        public boolean isUtc;
        // This is the only reference field in the class, so it is the only one that can be missing
        // from the parcel.
        @RecentlyNonNull
        @SafeParcelable.Field(id = 9)
        public String rawValue;

        public CalendarDateTime() {
        }

        // The six ints and the boolean are always written, even at their defaults of 0 and false;
        // only rawValue can be left out. A default-constructed instance therefore still writes
        // seven fields.
        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeInt(out, 2, this.year);
            SafeParcelWriter.writeInt(out, 3, this.month);
            SafeParcelWriter.writeInt(out, 4, this.day);
            SafeParcelWriter.writeInt(out, 5, this.hours);
            SafeParcelWriter.writeInt(out, 6, this.minutes);
            SafeParcelWriter.writeInt(out, 7, this.seconds);
            SafeParcelWriter.writeBoolean(out, 8, this.isUtc);
            SafeParcelWriter.writeString(out, 9, this.rawValue, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public CalendarDateTime(@SafeParcelable.Param(id = 2) int year, @SafeParcelable.Param(id = 3) int month, @SafeParcelable.Param(id = 4) int day, @SafeParcelable.Param(id = 5) int hours, @SafeParcelable.Param(id = 6) int minutes, @SafeParcelable.Param(id = 7) int seconds, @SafeParcelable.Param(id = 8) boolean isUtc, @RecentlyNonNull @SafeParcelable.Param(id = 9) String rawValue) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.isUtc = isUtc;
            this.rawValue = rawValue;
        }
    }

    // Holds latitude and longitude as doubles, with no range check in this class.
    @SafeParcelable.Class(creator = "GeoPointCreator")
    @SafeParcelable.Reserved({1})
    public static class GeoPoint extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();
        @SafeParcelable.Field(id = 2)
        public double latitude;
        @SafeParcelable.Field(id = 3)
        public double longitude;

        public GeoPoint() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            // writeDouble keeps the full 64-bit value, so coordinates come back bit for bit,
            // including NaN or infinities if those were stored.
            SafeParcelWriter.writeDouble(out, 2, this.latitude);
            SafeParcelWriter.writeDouble(out, 3, this.longitude);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public GeoPoint(@SafeParcelable.Param(id = 2) double latitude, @SafeParcelable.Param(id = 3) double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    // Holds two strings, title and url, each omitted from the parcel when null.
    @SafeParcelable.Class(creator = "UrlBookmarkCreator")
    @SafeParcelable.Reserved({1})
    public static class UrlBookmark extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2)
        public String title;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String url;

        public UrlBookmark() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out, 2, title, false);
            SafeParcelWriter.writeString(out, 3, url, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public UrlBookmark(@RecentlyNonNull @SafeParcelable.Param(id = 2) String title, @RecentlyNonNull @SafeParcelable.Param(id = 3) String url) {
            this.title = title;
            this.url = url;
        }
    }

    // ssid and password are optional strings. encryptionType is an int that is always written, and
    // this class does not interpret it.
    @SafeParcelable.Class(creator = "WiFiCreator")
    @SafeParcelable.Reserved({1})
    public static class WiFi extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<WiFi> CREATOR = new WiFiCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2)
        public String ssid;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String password;
        @SafeParcelable.Field(id = 4)
        public int encryptionType;

        public WiFi() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out, 2, ssid, false);
            SafeParcelWriter.writeString(out, 3, password, false);
            // Because this int is always written, a default-constructed WiFi still carries id 4
            // with value 0.
            SafeParcelWriter.writeInt(out, 4, encryptionType);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public WiFi(@RecentlyNonNull @SafeParcelable.Param(id = 2) String ssid, @RecentlyNonNull @SafeParcelable.Param(id = 3) String password, @SafeParcelable.Param(id = 4) int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }
    }

    // Holds a phone number and a message text, written at ids 2 and 3 and each omitted when null.
    @SafeParcelable.Class(creator = "SmsCreator")
    @SafeParcelable.Reserved({1})
    public static class Sms extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<Sms> CREATOR = new SmsCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2)
        public String phoneNumber;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String message;

        public Sms() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out, 2, phoneNumber, false);
            SafeParcelWriter.writeString(out, 3, message, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public Sms(@RecentlyNonNull @SafeParcelable.Param(id = 2) String phoneNumber, @RecentlyNonNull @SafeParcelable.Param(id = 3) String message) {
            this.phoneNumber = phoneNumber;
            this.message = message;
        }
    }

    // Serves both as Barcode's single phone field and as the element type of ContactInfo.phones.
    // The int type at id 2 is always present, while number is skipped when null.
    @SafeParcelable.Class(creator = "PhoneCreator")
    @SafeParcelable.Reserved({1})
    public static class Phone extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();
        @SafeParcelable.Field(id = 2)
        public int type;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String number;

        public Phone() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeInt(out, 2, type);
            SafeParcelWriter.writeString(out, 3, number, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public Phone(@SafeParcelable.Param(id = 2) int type, @RecentlyNonNull @SafeParcelable.Param(id = 3) String number) {
            this.type = type;
            this.number = number;
        }
    }

    // Uses the same int-plus-strings layout as Phone, with subject and body added at ids 4 and 5.
    // It serves both Barcode.email and ContactInfo.emails.
    @SafeParcelable.Class(creator = "EmailCreator")
    @SafeParcelable.Reserved({1})
    public static class Email extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<Email> CREATOR = new EmailCreator();
        @SafeParcelable.Field(id = 2)
        public int type;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3)
        public String address;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4)
        public String subject;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5)
        public String body;

        public Email() {
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
            int begin = SafeParcelWriter.beginObjectHeader(out);
            // type is written first and always present. The three strings that follow are each
            // left out when null, so an Email can carry a type without an address.
            SafeParcelWriter.writeInt(out, 2, type);
            SafeParcelWriter.writeString(out, 3, address, false);
            SafeParcelWriter.writeString(out, 4, subject, false);
            SafeParcelWriter.writeString(out, 5, body, false);
            SafeParcelWriter.finishObjectHeader(out, begin);
        }

        @SafeParcelable.Constructor
        public Email(@SafeParcelable.Param(id = 2) int type, @RecentlyNonNull @SafeParcelable.Param(id = 3) String address, @RecentlyNonNull @SafeParcelable.Param(id = 4) String subject, @RecentlyNonNull @SafeParcelable.Param(id = 5) String body) {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }
    }

}
