/*
 * Holds one deal as received from the API: Gson fills the annotated fields from short JSON keys,
 * and the class moves between Android components as a Parcelable by writing and reading its stored
 * fields in one fixed order. On top of the raw fields it derives display values such as a title,
 * final credits, formatted prices and dates, and an effective status in which pending feedback,
 * logistics assignment, an unapproved reschedule or a pending invoice overrides an in-progress
 * status. Share texts are built from the condition details parsed as JSON groups, with a
 * plain-text rendering as the fallback when that yields nothing. Parsing the condition details has
 * a side effect: text that is not JSON is kept as HTML, which getConditionDetails then wraps.
 * isValid checks a different set of required fields for each caller scenario.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.response.IDInfo;
import com.solralio.partnersapp.app.api.response.ItemGroup;
import com.solralio.partnersapp.app.api.response.LabelValue;
import com.solralio.partnersapp.app.api.response.QuoteHistoryResponse;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.app.api.response.ScheduleResponse;
import com.solralio.partnersapp.app.api.response.Slot;
import com.solralio.partnersapp.app.entity.Address;
import com.solralio.partnersapp.resource.requote.response.CalculatorDetailResponse;

import app.constants.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Extends KtBaseApiResponse, whose parcel constructor and writeToParcel run first, so the base
 * class's fields always come before this class's fields in the parcel.
 */
public class DealResponse extends KtBaseApiResponse {

    @SerializedName("an")
    private String agentName;
    @SerializedName("dn")
    private String dealerName;
    /**
     * Kept as an int flag; isReQuote reports true only for the value 1, so any other number, such
     * as 2 or -1, reads as false.
     */
    @SerializedName("rqf")
    private int isRequote;

    @SerializedName("cald")
    private CalculatorDetailResponse calculatorDetailResponse;

    @SerializedName("ea")
    private double extraAmount;

    @SerializedName("dfr")
    private List<ReasonResponse> dealFailReason;

    @SerializedName("idi")
    private IDInfo idInfo;

    @SerializedName("atl")
    private boolean isAssignToLogistic;

    /**
     * Stored as a raw id and turned into a Constants.Priority by getPriority; the list validators
     * only require it to be non-negative.
     */
    @SerializedName("p")
    private int priority;

    /**
     * Every validation scenario requires this id to be above zero.
     */
    @SerializedName("di")
    private int id;

    @SerializedName("fn")
    private String firstName;

    @SerializedName("ln")
    private String lastName;

    @SerializedName("dm")
    public String model;

    @SerializedName("um")
    private String mobile;

    @SerializedName("amn")
    private String alternateMobile;

    @SerializedName("dcg")
    private String category;

    /**
     * JSON text that getConfigurationMap parses into a map; the detail scenario requires it to be
     * non-empty.
     */
    @SerializedName("configuration")
    public String configuration;

    @SerializedName("dc")
    private String company;

    @SerializedName("dcn")
    private String condition;

    /**
     * May carry either JSON that parses into a ScheduleResponse or HTML;
     * getConditionDetailsFromJSON tries the JSON form first and copies the text into
     * conditionDetailsHTML when that fails with a syntax error.
     */
    @SerializedName("dcd")
    private String conditionDetails;

    /**
     * Has no serialized key; it is filled from conditionDetails by getConditionDetailsFromJSON or
     * restored from a parcel, and getConditionDetails returns null until one of those has
     * happened.
     */
    private String conditionDetailsHTML;

    @SerializedName("sn")
    private String serviceNo;

    /**
     * Epoch milliseconds, turned into a DateTime by getCreated_at; a value of zero gives the epoch
     * instant rather than null.
     */
    @SerializedName("dca")
    private long created_at;

    @SerializedName("dimg")
    private String image;

    @SerializedName("qp")
    private double quotedPrice;

    @SerializedName("dcr")
    private double credits;

    /**
     * Raw status id, looked up through Constants.DealStatus.searchById in getStatus before any
     * override is applied.
     */
    @SerializedName("ds")
    private String status;

    @SerializedName("sa")
    private String subscriptionAccess;

    @SerializedName("sp")
    private boolean isStorePickup=false;

    @SerializedName("ad")
    private Address address;

    /**
     * Raw id that getPaymentMode maps to a Constants.PaymentMode through searchById.
     */
    @SerializedName("pmode")
    private int paymentMode;

    @SerializedName("bnkn")
    private String bankName;

    @SerializedName("acn")
    private String accountNo;

    @SerializedName("csn")
    private String capturedSerialNumber;

    @SerializedName("cs")
    private String currentStatus;

    @SerializedName("vd")
    private VoucherDetailResponse voucherDetailResponse;


    @SerializedName("qh")
    private List<QuoteHistoryResponse> quoteHistory;

    @SerializedName("dacr")
    private double discountedCredits;

    @SerializedName("hcr")
    private double happyCodeRefund;

    @SerializedName("imei2")
    private String imei2;

    @SerializedName("iml")
    private boolean isMultiLead;

    @SerializedName("rsrmk")
    private String remarkForReschedule;

    @SerializedName("rsr")
    private String reScheduleReason;

    @SerializedName("irs")
    private boolean isReschedule;

    @SerializedName("ibr")
    private boolean billRequired;

    /**
     * Epoch milliseconds; setScheduledPickupDatetime writes it from a DateTime, and the list,
     * available-list and detail scenarios require it to be positive.
     */
    @SerializedName("spd")
    private long scheduledPickupDatetime;


    @SerializedName("opd")
    private long orignalPickupDatetime;

    @SerializedName("ispd")
    private long initialPickupDatetime;

    @SerializedName("ifpfc")
    private boolean isFeedbackPendingforCall;

    /**
     * Exposed as isRescheduleApproved; while it is false, an in-progress deal reports
     * RESCHEDULE_APPROVAL_PENDING from getStatus.
     */
    @SerializedName("rsda")
    private boolean rescheduleStatus;

    @SerializedName("gimgs")
    private List<String> gadgetImages;

    @SerializedName("iinfo")
    private InvoiceInfoResponse invoiceInfoResponse;

    /**
     * Local selection state with no serialized key; set through setSelected and carried through
     * the parcel.
     */
    private boolean selected;

    @SerializedName("rsrdt")
    private List<ReasonResponse> reScheduleReasonList;

    @SerializedName("rcn")
    private boolean canRequestToCustomerNo;

    /**
     * Read by getRequoteStatus, which is true only when this value equals 1.
     */
    @SerializedName("reqs")
    private int requoteStatus;

    @SerializedName("ouce")
    private boolean isOtpUniqueCodeExists;

    @SerializedName("sdt")
    private List<Slot> slots;

    @SerializedName("ai")
    private int agentId = -1;

    @SerializedName("red")
    private RequoteDetail requoteDetail;

    @SerializedName("iea")
    private boolean scalationAllow;

    @SerializedName("ctca")
    private boolean isCallToCustomerAllowed;

    @SerializedName("idfr")
    private boolean isFeedBackReceived;

    @SerializedName("mpp") // Maximum Purchase Price
    private double maxPurchasePrice;

    /**
     * Boxed so an absent coordinate stays null; the parcel writes a presence byte before the value
     * so that the null survives the round trip.
     */
    @SerializedName("lat")
    private Double latitude;

    @SerializedName("long")
    private Double longitude;

    @SerializedName("pl")
    private int productLine;

    @SerializedName("ibce")
    private boolean isBarcodeEnable;

    @SerializedName("rd")
    private long refundDate;

    @SerializedName("ra")
    private double refundAmount;

    @SerializedName("pc")
    private double promoCredits;

    @SerializedName("ca")
    private double couponAmount;

    @SerializedName("cc")
    private double campaignCredits;


    /**
     * Parceled as its JSON text and parsed back into a JsonObject by a new Gson instance on read.
     */
    @SerializedName("dcdo")
    private JsonObject conditionDetailsObject;

    @SerializedName("ihcr")
    private boolean isHappyCodeRefunded;

    /**
     * bulkAcceptStatus sets this code and failReason sets failureMessage; none of these three
     * local fields has a serialized key, yet all of them survive a parcel round trip.
     */
    private int bulkUpdateStatus;

    private boolean enableSelectOverlay;

    private String failureMessage;

    @SerializedName("gd")
    private String grade;

    @SerializedName("rca")
    private boolean isRescheduleCancelAllowed;

    @SerializedName("ird")
    private boolean isRescheduled;
    @SerializedName("ue")
    private String email;

    @SerializedName("cm")
    private String customerMobileNumber;

    @SerializedName("dscr")
    private String dealSource;

    /**
     * These two flags have no serialized key and are not written to the parcel, so a DealResponse
     * rebuilt by CREATOR starts with both false, whatever the sending side held.
     */
    private boolean proceedWithoutRequote;

    private boolean isReQuoteAllowdByManualQuestion;


    /**
     * Every write here must be matched by a read of the same type at the same position in
     * DealResponse(Parcel); adding, removing or reordering a field on only one side shifts every
     * later read and corrupts it. Booleans go out as a single byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its own fields first, matching the super(in) call that starts the
        // parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.extraAmount);
        dest.writeString(this.firstName);
        dest.writeInt(this.id);
        dest.writeString(this.lastName);
        dest.writeString(this.model);
        dest.writeString(this.mobile);
        dest.writeString(this.alternateMobile);
        dest.writeString(this.category);
        dest.writeString(this.configuration);
        dest.writeString(this.company);
        dest.writeByte(this.isHappyCodeRefunded ? (byte) 1 : (byte) 0);
        dest.writeString(this.condition);
        dest.writeString(this.conditionDetails);
        dest.writeString(this.conditionDetailsHTML);
        dest.writeString(this.serviceNo);
        dest.writeLong(this.created_at);
        dest.writeLong(this.refundDate);
        dest.writeString(this.image);
        dest.writeDouble(this.quotedPrice);
        dest.writeDouble(this.credits);
        dest.writeDouble(this.discountedCredits);
        dest.writeDouble(this.happyCodeRefund);
        dest.writeString(this.status);
        dest.writeString(this.subscriptionAccess);
        dest.writeDouble(this.refundAmount);
        dest.writeDouble(this.promoCredits);
        dest.writeDouble(this.couponAmount);
        dest.writeDouble(this.campaignCredits);
        dest.writeString(this.dealerName);
        dest.writeString(this.agentName);
        dest.writeInt(this.agentId);
        dest.writeInt(this.isRequote);
        // writeParcelable stores the nested object's class name before its data, so the reader can
        // rebuild it with a class loader; writeTypedList writes each list element through its own
        // writeToParcel.
        dest.writeParcelable(this.calculatorDetailResponse, flags);
        dest.writeTypedList(this.dealFailReason);
        dest.writeByte(this.isAssignToLogistic ? (byte) 1 : (byte) 0);
        dest.writeInt(this.priority);
        dest.writeTypedList(this.quoteHistory);
        dest.writeInt(this.paymentMode);
        dest.writeString(this.bankName);
        dest.writeString(this.accountNo);
        dest.writeString(this.capturedSerialNumber);
        dest.writeString(this.imei2);
        dest.writeByte(this.isMultiLead ? (byte) 1 : (byte) 0);
        dest.writeString(this.remarkForReschedule);
        dest.writeString(this.reScheduleReason);
        dest.writeByte(this.isReschedule ? (byte) 1 : (byte) 0);
        dest.writeByte(this.billRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeedbackPendingforCall ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rescheduleStatus ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.gadgetImages);
        dest.writeTypedList(this.reScheduleReasonList);
        dest.writeByte(this.canRequestToCustomerNo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.requoteStatus);
        dest.writeByte(this.scalationAllow ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.maxPurchasePrice);
        dest.writeByte(this.isBarcodeEnable ? (byte) 1 : (byte) 0);
        // A nullable Double cannot go through writeDouble directly, so a flag byte of 0 marks null
        // and 1 marks that a double follows; the reader checks the flag before it reads the value.
        if (this.latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.latitude);
        }
        if (this.longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.longitude);
        }
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableSelectOverlay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bulkUpdateStatus);
        dest.writeString(this.failureMessage);
        dest.writeString(this.grade);
        dest.writeByte(this.isRescheduleCancelAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStorePickup ? (byte) 1 : (byte) 0);
        dest.writeString(this.email);
        dest.writeLong(this.orignalPickupDatetime);
        dest.writeString(this.customerMobileNumber);
        dest.writeString(this.dealSource);
        dest.writeParcelable(this.idInfo, flags);
        // Address, slots and the requote detail have no parcel form of their own; they are
        // serialized.
        dest.writeSerializable(this.address);
        dest.writeString(this.currentStatus);
        dest.writeParcelable(this.voucherDetailResponse, flags);
        dest.writeLong(this.scheduledPickupDatetime);
        dest.writeLong(this.initialPickupDatetime);
        dest.writeParcelable(this.invoiceInfoResponse, flags);
        dest.writeByte(this.isOtpUniqueCodeExists ? (byte) 1 : (byte) 0);
        // The slots are copied into an ArrayList so the object handed to writeSerializable is a
        // serializable list; a null list is written as null and read back as null.
        dest.writeSerializable(this.slots == null ? null : new ArrayList<>(this.slots));
        dest.writeSerializable(this.requoteDetail);
        dest.writeByte(this.isCallToCustomerAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeedBackReceived ? (byte) 1 : (byte) 0);
        dest.writeInt(this.productLine);
        // The JSON object is written as its string form, or as null, and the parcel constructor
        // parses it again.
        dest.writeString(this.conditionDetailsObject == null ? null : this.conditionDetailsObject.toString());
    }

    /**
     * Rebuilds a deal from a parcel made by writeToParcel, reading the fields in exactly the same
     * order and with the same types.
     */
    protected DealResponse(Parcel in) {
        super(in);
        this.extraAmount = in.readDouble();
        this.firstName = in.readString();
        this.id = in.readInt();
        this.lastName = in.readString();
        this.model = in.readString();
        this.mobile = in.readString();
        this.alternateMobile = in.readString();
        this.category = in.readString();
        this.configuration = in.readString();
        this.company = in.readString();
        this.isHappyCodeRefunded = in.readByte() != 0;
        this.condition = in.readString();
        this.conditionDetails = in.readString();
        this.conditionDetailsHTML = in.readString();
        this.serviceNo = in.readString();
        this.created_at = in.readLong();
        this.refundDate = in.readLong();
        this.image = in.readString();
        this.quotedPrice = in.readDouble();
        this.credits = in.readDouble();
        this.discountedCredits = in.readDouble();
        this.happyCodeRefund = in.readDouble();
        this.status = in.readString();
        this.subscriptionAccess = in.readString();
        this.refundAmount = in.readDouble();
        this.promoCredits = in.readDouble();
        this.couponAmount = in.readDouble();
        this.campaignCredits = in.readDouble();
        this.dealerName = in.readString();
        this.agentName = in.readString();
        this.agentId = in.readInt();
        this.isRequote = in.readInt();
        // Each nested parcelable is read with its own class's loader, matching the class name that
        // writeParcelable stored.
        this.calculatorDetailResponse = in.readParcelable(CalculatorDetailResponse.class.getClassLoader());
        this.dealFailReason = in.createTypedArrayList(ReasonResponse.CREATOR);
        this.isAssignToLogistic = in.readByte() != 0;
        this.priority = in.readInt();
        this.quoteHistory = in.createTypedArrayList(QuoteHistoryResponse.CREATOR);
        this.paymentMode = in.readInt();
        this.bankName = in.readString();
        this.accountNo = in.readString();
        this.capturedSerialNumber = in.readString();
        this.imei2 = in.readString();
        this.isMultiLead = in.readByte() != 0;
        this.remarkForReschedule = in.readString();
        this.reScheduleReason = in.readString();
        this.isReschedule = in.readByte() != 0;
        this.billRequired = in.readByte() != 0;
        this.isFeedbackPendingforCall = in.readByte() != 0;
        this.rescheduleStatus = in.readByte() != 0;
        this.gadgetImages = in.createStringArrayList();
        this.reScheduleReasonList = in.createTypedArrayList(ReasonResponse.CREATOR);
        this.canRequestToCustomerNo = in.readByte() != 0;
        this.requoteStatus = in.readInt();
        this.scalationAllow = in.readByte() != 0;
        this.maxPurchasePrice = in.readDouble();
        this.isBarcodeEnable = in.readByte() != 0;
        // Reads the presence byte written for latitude; 0 restores null without consuming a
        // double, and any other value means the double follows.
        if (in.readByte() == 0) {
            this.latitude = null;
        } else {
            this.latitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.longitude = null;
        } else {
            this.longitude = in.readDouble();
        }
        this.selected = in.readByte() != 0;
        this.enableSelectOverlay = in.readByte() != 0;
        this.bulkUpdateStatus = in.readInt();
        this.failureMessage = in.readString();
        this.grade = in.readString();
        this.isRescheduleCancelAllowed = in.readByte() != 0;
        this.isRescheduled = in.readByte() != 0;
        this.isStorePickup = in.readByte() != 0;
        this.email=in.readString();
        this.orignalPickupDatetime = in.readLong();
        this.customerMobileNumber = in.readString();
        this.dealSource = in.readString();
        this.idInfo = in.readParcelable(IDInfo.class.getClassLoader());
        this.address = (Address) in.readSerializable();
        this.currentStatus = in.readString();
        this.voucherDetailResponse = in.readParcelable(VoucherDetailResponse.class.getClassLoader());
        this.scheduledPickupDatetime = in.readLong();
        this.initialPickupDatetime = in.readLong();
        this.invoiceInfoResponse = in.readParcelable(InvoiceInfoResponse.class.getClassLoader());
        this.isOtpUniqueCodeExists = in.readByte() != 0;
        // These unchecked casts rely on the writer having serialized an ArrayList of slots and a
        // RequoteDetail at exactly these positions.
        this.slots = (List<Slot>) in.readSerializable();
        this.requoteDetail = (RequoteDetail) in.readSerializable();
        this.isCallToCustomerAllowed = in.readByte() != 0;
        this.isFeedBackReceived = in.readByte() != 0;
        this.productLine = in.readInt();
        // A null string means no condition details object was written; otherwise a new Gson parses
        // the text back into a JsonObject.
        String conditionDetailsJson = in.readString();
        this.conditionDetailsObject = conditionDetailsJson == null ? null : new Gson().fromJson(conditionDetailsJson, JsonObject.class);
    }

    /**
     * Returns 0, declaring that the parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild DealResponse objects and arrays from a parcel; createFromParcel
     * delegates to the protected parcel constructor.
     */
    public static final Creator<DealResponse> CREATOR = new Creator<DealResponse>() {
        @Override
        public DealResponse createFromParcel(Parcel source) {
            return new DealResponse(source);
        }

        @Override
        public DealResponse[] newArray(int size) {
            return new DealResponse[size];
        }
    };

    /**
     * Scenario keys that isValid accepts; each one selects a different set of required fields.
     */
    public static final String SCENARIO_LIST = "_deal_list";
    public static final String SCENARIO_LIST_AVAILABLE = "_deal_list_available";
    public static final String SCENARIO_TRANSACTIONS = "_deal_txn";
    public static final String SCENARIO_DETAILS = "_deal_details";

    public String getDealerName() {
        return dealerName;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getAgentId() {
        return agentId;
    }

    /**
     * True only when the requote status equals 1.
     */
    public boolean getRequoteStatus() {
        return requoteStatus == 1;
    }

    public boolean isReQuote() {
        return isRequote == 1;
    }

    public CalculatorDetailResponse getCalculatorDetailResponse() {
        return calculatorDetailResponse;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public IDInfo getIdInfo() {
        return idInfo;
    }

    public boolean getIsAssignToLogistic() {
        return isAssignToLogistic;
    }

    /**
     * Maps the stored priority id to the enum through searchById.
     */
    public Constants.Priority getPriority() {
        return Constants.Priority.searchById(priority);
    }

    public Constants.PaymentMode getPaymentMode() {
        return Constants.PaymentMode.searchById(paymentMode);
    }

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Substitutes the text NA for a null mobile, so a null mobile also passes the non-empty checks
     * in the validators; an empty string is returned unchanged.
     */
    public String getMobile() {
        return mobile == null ? "NA" : mobile;
    }

    public String getAlternateMobile() {
        return alternateMobile;
    }

    public String getCategory() {
        return category;
    }

    public String getCompany() {
        return company;
    }

    public String getModel() {
        return model;
    }

    /**
     * Returns null whenever the model is null or empty, even if a company is set. Otherwise the
     * company prefix is added only when the company is non-empty and is not NA in any letter case;
     * company Brand with model X1 gives Brand - X1, while company na with model X1 gives just X1.
     */
    public String getTitle() {
        String prefix = company != null && !company.isEmpty() && !company.equalsIgnoreCase("NA")
                ? company + " - " : "";
        if (StringUtilsKt.isNullOrEmpty(model)) {
            return null;
        }
        return prefix.concat(model);
    }

    /**
     * Never returns null, because an empty or null condition becomes NA; for the same reason the
     * detail validator's null check on it always holds.
     */
    public String getCondition() {
        return TextUtils.isEmpty(condition) ? "NA" : condition;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    /**
     * Wraps the stored milliseconds in a new DateTime on each call; an unset value of 0 gives the
     * epoch instant.
     */
    public DateTime getCreated_at() {
        return new DateTime(created_at);
    }

    public String getImage() {
        return image;
    }

    public double getQuotedPrice() {
        return quotedPrice;
    }

    public double getCredits() {
        return credits;
    }

    /**
     * Adds the promo credits to the base credits and subtracts the campaign credits; credits 100,
     * promo 20 and campaign 5 give 115.
     */
    public double getFinalCredits() {
        return getCredits() + getPromoCredits() - getCampaignCredits();
    }

    /**
     * Resolves the raw status, then applies overrides that take effect only while that status is
     * IN_PROGRESS. They are checked in a fixed order and the first match wins: pending call
     * feedback, then logistics assignment, then an unapproved reschedule, then an invoice whose
     * approval is pending, rejected or maybe. A deal with both pending feedback and logistics
     * assignment therefore reports PENDING_CALL_FEEDBACK. Any other status is returned unchanged.
     */
    public Constants.DealStatus getStatus() {
        Constants.DealStatus dealStatus = Constants.DealStatus.searchById(status);
        // Compares the enum values' getValue strings, ignoring case, rather than the enum
        // constants themselves.
        boolean inProgress = dealStatus.getValue().equalsIgnoreCase(Constants.DealStatus.IN_PROGRESS.getValue());

        if (isFeedbackPendingforCall && inProgress) {
            return Constants.DealStatus.PENDING_CALL_FEEDBACK;
        }
        if (isAssignToLogistic && inProgress) {
            return Constants.DealStatus.ASSIGNED_TO_LOGISTIC;
        }
        if (!isRescheduleApproved() && inProgress) {
            return Constants.DealStatus.RESCHEDULE_APPROVAL_PENDING;
        }
        // The invoice must exist and pass its own isValid check with an empty scenario before its
        // status code is compared with the three approval codes.
        if (inProgress
                && getInvoiceInfoResponse() != null
                && getInvoiceInfoResponse().isValid("", false)
                && (getInvoiceInfoResponse().getStatus() == Constants.ApprovalStatus.PENDING.getStatusCode()
                || getInvoiceInfoResponse().getStatus() == Constants.ApprovalStatus.REJECTED.getStatusCode()
                || getInvoiceInfoResponse().getStatus() == Constants.ApprovalStatus.MAY_BE.getStatusCode())) {
            return Constants.DealStatus.INVOICE_APPROVAL;
        }
        return dealStatus;
    }

    public Address getAddress() {
        return address;
    }

    // Flattens an HTML table into tab separated text, or returns the plain text of the HTML
    private String getParsedConditionDetails(String conditionDetails) {
        // Null or empty input gives null rather than an empty string.
        if (StringUtilsKt.isNullOrEmpty(conditionDetails)) return null;

        // These patterns match the two-character sequences backslash-r and backslash-n as they
        // appear in escaped text, not real carriage return or newline characters.
        conditionDetails = conditionDetails.replace("\\r","");
        conditionDetails = conditionDetails.replace("\\n","");

        Document document = Jsoup.parse(conditionDetails);

        if (document == null) return null;

        // Only the first table in the document is used; any later tables are ignored.
        Element table = document.select("table").first();

        StringBuilder stringBuilder = new StringBuilder();

        // Each cell's text is followed by a tab, the last cell included, and each row ends with a
        // newline; a row with cells A and B becomes A, tab, B, tab, newline.
        if (table != null) {
            Elements rows = table.select("tr");
            for (Element row : rows) {
                Elements columns = row.select("td");
                for (Element column : columns) {
                    stringBuilder.append(column.text()).append("\t");
                }
                stringBuilder.append("\n");
            }
        } else {
            // Without a table, the input is parsed again and only its visible text is kept, with
            // all markup removed.
            stringBuilder = new StringBuilder(Jsoup.parse(conditionDetails).text());
        }

        return stringBuilder.toString();
    }

    /**
     * Returns null for a null price; otherwise it puts the currency symbol from Constants before
     * the default text of the double, so 250.0 becomes the symbol followed by 250.0.
     */
    @Override
    public String getFormattedPrice(Double price) {
        if (price == null) return null;

        return Constants.CurrencySymbols.symbol + price;
    }

    /**
     * Formats with the Joda pattern d MMM yyyy, hh:mm a: an unpadded day, a short month name, a
     * four-digit year, then twelve-hour time with an AM or PM marker. A null date gives null.
     */
    @Override
    public String getFormattedDate(DateTime dateTime) {
        if (dateTime != null) {
            return dateTime.toString("d MMM yyyy, hh:mm a");
        }
        return null;
    }

    public boolean isFeedbackPendingForCall() {
        return isFeedbackPendingforCall;
    }

    /**
     * Returns the epoch instant when no pickup time is stored, never null.
     */
    public DateTime getScheduledPickupDatetime() {
        return new DateTime(scheduledPickupDatetime);
    }

    /**
     * Stores the instant as epoch milliseconds, the form that the field and the parcel use.
     */
    public void setScheduledPickupDatetime(DateTime dateTime) {
        scheduledPickupDatetime = dateTime.getMillis();
    }

    public DateTime getOrignalPickupDatetime() {
        return new DateTime(orignalPickupDatetime);
    }

    public DateTime getInitialPickupDatetime() {
        return new DateTime(initialPickupDatetime);
    }

    public boolean isRescheduleApproved() {
        return rescheduleStatus;
    }

    public List<String> getGadgetImages() {
        return gadgetImages;
    }

    public InvoiceInfoResponse getInvoiceInfoResponse() {
        return invoiceInfoResponse;
    }

    /**
     * Builds the fallback share text only when the effective status from getStatus is IN_PROGRESS.
     * A deal whose raw status is in progress but that getStatus maps to another status, such as
     * pending call feedback, therefore gets an empty string. The eleven format slots hold the
     * name, mobile, formatted address or an empty string, category, company and model joined by a
     * dash, condition, the table text of the condition details, an empty slot, the quoted price
     * after INR, and the formatted scheduled pickup time.
     */
    private String getShareContentFromHTML() {
        String shareContent = "";

        if (Constants.DealStatus.IN_PROGRESS.equals(getStatus())) {
            shareContent = String.format("%s \n%s \n%s \n%s \n%s - %s \n%s \n%s \n%s \nINR %s \n%s",
                    getFullName(),
                    getMobile(),
                    (address != null ? address.getFormattedAddress() : ""),
                    category,
                    company,
                    model,
                    getCondition(),
                    getParsedConditionDetails(conditionDetails),
                    "",
                    quotedPrice,
                    getFormattedDate(new DateTime(scheduledPickupDatetime)));
        }
        return shareContent;
    }

    /**
     * Prefers the text built from the fields and falls back to the HTML-based text when that text
     * is null or only whitespace.
     */
    public String getShareAddressContent() {
        String shareContent = getShareAddressContentFromJSON();

        if (shareContent == null || shareContent.trim().length() == 0) {
            shareContent = getShareContentFromHTML();
        }

        return shareContent;
    }

    /**
     * Writes Name, Mobile and Address lines, each followed by a blank line; unlike the
     * configuration and combined variants, it does not read the condition details.
     */
    private String getShareAddressContentFromJSON() {
        StringBuilder shareContent = new StringBuilder();

        shareContent.setLength(0);

        shareContent.append("Name").append(":\t").append(getFullName()).append("\n").append("\n");
        shareContent.append("Mobile").append(":\t").append(getMobile()).append("\n").append("\n");
        shareContent.append("Address").append(":\n").append(getAddress().getFormattedAddress()).append("\n").append("\n");

        String shareContentAddress = shareContent.toString();

        shareContent.setLength(0);

        return shareContentAddress;
    }

    /**
     * Uses the grouped condition details when they yield text and the HTML-based fallback
     * otherwise; a call can set conditionDetailsHTML as a side effect of the JSON parse.
     */
    public String getShareConfigurationContent() {
        String shareContent = getShareConfigurationContentFromJSON();

        if (shareContent == null || shareContent.trim().length() == 0) {
            shareContent = getShareContentFromHTML();
        }

        return shareContent;
    }


    /**
     * Returns null when the condition details do not parse or have no groups, which sends the
     * caller to the fallback.
     */
    private String getShareConfigurationContentFromJSON() {
        StringBuilder shareContent = new StringBuilder();

        ScheduleResponse scheduleResponse = getConditionDetailsFromJSON();

        if (scheduleResponse == null) return null;

        List<ItemGroup> itemGroup = scheduleResponse.getGroups();

        if (itemGroup != null && itemGroup.size() != 0) {
            shareContent.setLength(0);

            // The quoted price is always item 1, so groups are numbered from 2; two groups named
            // Screen and Body become items 2 and 3.
            shareContent.append(1).append(". ").append("Quote Price").append(":\t").append(getQuotedPrice()).append("\n").append("\n");

            int i = 2;

            for (ItemGroup group : itemGroup) {
                shareContent.append(i++).append(". ").append(group.getName()).append("\n").append("\n");

                List<LabelValue> labelValue = group.getItems();

                // A group with label-value items lists each one as label, tab, value. A group
                // without items uses its HTML content as it is and adds nothing when that content
                // is empty or whitespace, though its numbered name line has already been written.
                if (labelValue != null && labelValue.size() != 0) {
                    for (LabelValue value : labelValue) {
                        shareContent.append(value.getLabel()).append(":\t").append(value.getValue()).append("\n").append("\n");
                    }
                } else {
                    String htmlContent = group.getHtmlContent();

                    if (htmlContent != null && htmlContent.trim().length() > 0) {
                        shareContent.append(htmlContent).append("\n").append("\n");
                    }
                }
            }

            String shareContentAddress = shareContent.toString();

            shareContent.setLength(0);

            return shareContentAddress;
        }

        return null;
    }

    /**
     * Combines the address lines with the grouped configuration; when the groups are missing,
     * nothing from the JSON path is used and the HTML-based text is returned instead.
     */
    public String getShareBothContent() {
        String shareContent = getShareBothContentFromJSON();

        if (shareContent == null || shareContent.trim().length() == 0) {
            shareContent = getShareContentFromHTML();
        }

        return shareContent;
    }

    private String getShareBothContentFromJSON() {
        StringBuilder shareContent = new StringBuilder();

        ScheduleResponse scheduleResponse = getConditionDetailsFromJSON();

        if (scheduleResponse == null) return null;

        List<ItemGroup> itemGroup = scheduleResponse.getGroups();

        if (itemGroup != null && itemGroup.size() != 0) {
            shareContent.setLength(0);

            // Unlike getShareAddressContentFromJSON, this writes the name, mobile and address only
            // when at least one group exists.
            shareContent.append("Name").append(":\t").append(getFullName()).append("\n").append("\n");
            shareContent.append("Mobile").append(":\t").append(getMobile()).append("\n").append("\n");
            shareContent.append("Address").append(":\n").append(getAddress().getFormattedAddress()).append("\n").append("\n");
            shareContent.append(1).append(". ").append("Quote Price").append(":\t").append(getQuotedPrice()).append("\n").append("\n");

            int i = 2;

            for (ItemGroup group : itemGroup) {
                shareContent.append(i++).append(". ").append(group.getName()).append("\n").append("\n");

                List<LabelValue> labelValue = group.getItems();

                if (labelValue != null && labelValue.size() != 0) {
                    for (LabelValue value : labelValue) {
                        shareContent.append(value.getLabel()).append(":\t").append(value.getValue()).append("\n").append("\n");
                    }
                } else {
                    String htmlContent = group.getHtmlContent();

                    if (htmlContent != null && htmlContent.trim().length() > 0) {
                        shareContent.append(htmlContent).append("\n").append("\n");
                    }
                }
            }

            String shareContentAddress = shareContent.toString();

            shareContent.setLength(0);

            return shareContentAddress;
        }

        return null;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String capturedSerialNumber() {
        return capturedSerialNumber;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public List<QuoteHistoryResponse> getQuoteHistory() {
        return quoteHistory;
    }

    public double getDiscountedCredits() {
        return discountedCredits;
    }

    public double getHappyCodeRefund() {
        return happyCodeRefund;
    }

    public String getImei2() {
        return imei2;
    }

    public String getReScheduleReason() {
        return reScheduleReason;
    }

    public String getRemarkForReschedule() {
        return remarkForReschedule;
    }

    public boolean isReschedule() {
        return isReschedule;
    }

    public boolean isBillRequired() {
        return billRequired;
    }

    public boolean isMultiLead() {
        return isMultiLead;
    }

    public List<ReasonResponse> getReScheduleReasonList() {
        return reScheduleReasonList;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public RequoteDetail getRequoteDetail() {
        return requoteDetail;
    }

    /**
     * Joins the first and last name with one space; string concatenation renders a null part as
     * the word null.
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public boolean canRequestToCustomerNo() {
        return canRequestToCustomerNo;
    }

    public boolean isOtpUniqueCodeExists() {
        return isOtpUniqueCodeExists;
    }

    public boolean isEscalationAllow() {
        return scalationAllow;
    }

    public boolean isCallToCustomerAllowed() {
        return isCallToCustomerAllowed;
    }

    public boolean isDeviceFeedBackReceived() {
        return isFeedBackReceived;
    }

    public double getMaxPurchasePrice() {
        return maxPurchasePrice;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getProductLine() {
        return productLine;
    }

    public boolean isBarcodeEnable() {
        return isBarcodeEnable;
    }

    /**
     * Drops the references held by most object fields. Primitives, the coordinates,
     * alternateMobile, currentStatus, grade, failureMessage and the condition details object keep
     * their values. Afterwards getMobile and getCondition return NA, and getTitle returns null
     * because the model is gone.
     */
    public void dispose() {
        accountNo = null;
        capturedSerialNumber = null;
        imei2 = null;
        category = null;
        bankName = null;
        firstName = null;
        lastName = null;
        model = null;
        mobile = null;
        configuration = null;
        company = null;
        condition = null;
        conditionDetails = null;
        conditionDetailsHTML = null;
        serviceNo = null;
        image = null;
        status = null;
        subscriptionAccess = null;
        address = null;
        dealerName = null;
        agentName = null;
        calculatorDetailResponse = null;
        dealFailReason = null;
        idInfo = null;
        quoteHistory = null;
        remarkForReschedule = null;
        reScheduleReason = null;
        slots = null;
        gadgetImages = null;
        invoiceInfoResponse = null;
        reScheduleReasonList = null;
        voucherDetailResponse = null;
        requoteDetail = null;
        email=null;
        customerMobileNumber=null;
        dealSource=null;
    }

    public boolean isStorePickup() {
        return isStorePickup;
    }

    public boolean isReQuoteAllowdByManualQuestion() {
        return isReQuoteAllowdByManualQuestion;
    }

    public void setReQuoteAllowdByManualQuestion(boolean reQuoteAllowdByManualQuestion) {
        isReQuoteAllowdByManualQuestion = reQuoteAllowdByManualQuestion;
    }

    /**
     * Returns false for a null or empty scenario key and true for any key it does not recognise,
     * so only the four SCENARIO constants apply real checks; isMandatory is passed on to the
     * address check.
     */
    @Override
    public boolean isValid(String from, boolean isMandatory) {
        if (StringUtilsKt.isNullOrEmpty(from)) {
            return false;
        }

        switch (from) {
            case SCENARIO_LIST:
                return validateList(isMandatory);
            case SCENARIO_LIST_AVAILABLE:
                return validateAvailableList(isMandatory);
            case SCENARIO_TRANSACTIONS:
                return validateTxn();
            case SCENARIO_DETAILS:
                return validateDetail(isMandatory);
            default:
                return true;
        }
    }

    /**
     * List scenario: requires an address that passes its own check under dealer_list_address, a
     * positive id, positive original pickup, scheduled pickup and creation times, non-empty
     * identity, device, status and image fields, and a non-negative price, credit amount and
     * priority. The address null check comes first, so the final isValid call never runs on null.
     */
    private boolean validateList(boolean isMandatory) {
        return address != null
                && id > 0
                && !StringUtilsKt.isNullOrEmpty(firstName)
                && !StringUtilsKt.isNullOrEmpty(lastName)
                && !StringUtilsKt.isNullOrEmpty(getMobile())
                && orignalPickupDatetime > 0
                && scheduledPickupDatetime > 0
                && !StringUtilsKt.isNullOrEmpty(category)
                && !StringUtilsKt.isNullOrEmpty(company)
                && !StringUtilsKt.isNullOrEmpty(model)
                && !StringUtilsKt.isNullOrEmpty(serviceNo)
                && quotedPrice >= 0
                && credits >= 0
                && priority >= 0
                && !StringUtilsKt.isNullOrEmpty(status)
                && created_at > 0
                && !StringUtilsKt.isNullOrEmpty(image)
                && address.isValid("dealer_list_address", isMandatory);
    }

    /**
     * Same as the list scenario, except that the original pickup time is not required and a
     * creation time of zero is accepted.
     */
    private boolean validateAvailableList(boolean isMandatory) {
        return address != null
                && id > 0
                && !StringUtilsKt.isNullOrEmpty(firstName)
                && !StringUtilsKt.isNullOrEmpty(lastName)
                && !StringUtilsKt.isNullOrEmpty(getMobile())
                && !StringUtilsKt.isNullOrEmpty(category)
                && !StringUtilsKt.isNullOrEmpty(company)
                && !StringUtilsKt.isNullOrEmpty(model)
                && !StringUtilsKt.isNullOrEmpty(serviceNo)
                && quotedPrice >= 0
                && credits >= 0
                && priority >= 0
                && !StringUtilsKt.isNullOrEmpty(status)
                && created_at >= 0
                && scheduledPickupDatetime >0
                && !StringUtilsKt.isNullOrEmpty(image)
                && address.isValid("dealer_list_address", isMandatory);
    }

    /**
     * Transaction scenario: checks only the id, the device fields, the service number and
     * non-negative amounts; no address, name or mobile is needed.
     */
    private boolean validateTxn() {
        return
                id > 0
                        && !StringUtilsKt.isNullOrEmpty(company)
                        && !StringUtilsKt.isNullOrEmpty(model)
                        && !StringUtilsKt.isNullOrEmpty(company)
                        && quotedPrice >= 0
                        && !StringUtilsKt.isNullOrEmpty(serviceNo)
                        && credits >= 0 && happyCodeRefund >= 0;
    }


    /**
     * Detail scenario: adds the condition details, configuration, subscription access and a
     * non-negative extra amount to the list rules, and checks the address under the
     * dealer_details_address key.
     */
    private boolean validateDetail(boolean isMandatory) {
        return address != null
                && id > 0
                && !StringUtilsKt.isNullOrEmpty(firstName)
                && !StringUtilsKt.isNullOrEmpty(lastName)
                && !StringUtilsKt.isNullOrEmpty(getMobile())
                && orignalPickupDatetime > 0
                && scheduledPickupDatetime > 0
                && !StringUtilsKt.isNullOrEmpty(category)
                && !StringUtilsKt.isNullOrEmpty(company)
                && !StringUtilsKt.isNullOrEmpty(model)
                && getCondition() != null
                && !StringUtilsKt.isNullOrEmpty(conditionDetails)
                && !StringUtilsKt.isNullOrEmpty(configuration)
                && quotedPrice >= 0
                && !StringUtilsKt.isNullOrEmpty(serviceNo)
                && credits >= 0
                && !StringUtilsKt.isNullOrEmpty(status)
                && !StringUtilsKt.isNullOrEmpty(subscriptionAccess)
                && created_at > 0
                && !StringUtilsKt.isNullOrEmpty(image)
                && extraAmount >= 0
                && address.isValid("dealer_details_address", isMandatory);
    }

    /**
     * Wraps the stored HTML in html and body tags for display. Returns null while nothing is
     * stored, which holds until getConditionDetailsFromJSON has failed to parse the details as
     * JSON or a parcel has restored the field.
     */
    public String getConditionDetails() {
        return StringUtilsKt.isNullOrEmpty(conditionDetailsHTML) ? null : ("<html><body>" + conditionDetailsHTML + "</body></html>");
    }

    /**
     * Parses the condition details with a Gson that reads DateTime values through DateTimeAdapter,
     * building a new Gson on every call. Any failure returns null: a syntax error also records the
     * text as HTML, while any other exception shows its message in a short Toast on the
     * application context and prints its stack trace.
     */
    public ScheduleResponse getConditionDetailsFromJSON() {
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
                    .create();

            return gson.fromJson(conditionDetails, ScheduleResponse.class);
        } catch (JsonSyntaxException e) {
            // not JSON, so the condition details are kept as HTML
            conditionDetailsHTML = conditionDetails;
        } catch (Exception e) {
            Toast.makeText(MainApplication.context, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses the configuration JSON into a raw HashMap, using the empty map only to name the
     * target class; any exception gives a new empty map.
     */
    public HashMap getConfigurationMap() {
        try {
            Gson gson = new Gson();
            HashMap resultMap = new HashMap();
            return gson.fromJson(configuration, resultMap.getClass());
        } catch (Exception e) {
        }
        return new HashMap();
    }

    /**
     * Converts a Joda DateTime to and from a JSON string. serialize writes the toString output,
     * and deserialize passes the string to the DateTime constructor, which parses ISO-style text.
     * As an inner class, each instance belongs to a DealResponse.
     */
    public class DateTimeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
        @Override
        public JsonElement serialize(DateTime object, Type type,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(object.toString());
        }

        @Override
        public DateTime deserialize(JsonElement element, Type type,
                                    JsonDeserializationContext context) throws JsonParseException {
            return new DateTime(element.getAsString());
        }
    }

    private double getCampaignCredits() {
        return campaignCredits;
    }

    private double getPromoCredits() {
        return promoCredits;
    }

    /**
     * Returns the campaign credits as text when they are above zero and an empty string otherwise;
     * 12.5 gives 12.5, while 0 or a negative value gives an empty string. The outer String.valueOf
     * leaves the inner string unchanged.
     */
    public String getCampaignCreditsValue() {
        return String.valueOf(getCampaignCredits() > 0 ? String.valueOf(getCampaignCredits()) : "");
    }

    /**
     * Follows the same above-zero rule as getCampaignCreditsValue, for the promo credits.
     */
    public String getPromoCreditsValue() {
        return String.valueOf(getPromoCredits() > 0 ? String.valueOf(getPromoCredits()) : "");
    }

    /**
     * Follows the same above-zero rule for the coupon amount and returns it as text, not as a
     * number.
     */
    public String getCouponAmount() {
        return String.valueOf(couponAmount > 0 ? String.valueOf(couponAmount) : "");
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    /**
     * Records the message of a failed bulk action; the message is parceled with the deal.
     */
    public void failReason(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    public int getBulkUpdateStatus() {
        return bulkUpdateStatus;
    }

    /**
     * Stores the bulk update result code as given; this class does not interpret the value.
     */
    public void bulkAcceptStatus(int status) {
        bulkUpdateStatus = status;
    }

    /**
     * Wraps epoch milliseconds in a DateTime; an unset refund date gives the epoch instant.
     */
    public DateTime getRefundDate() {
        return new DateTime(refundDate);
    }

    public String getGrade() {
        return grade;
    }

    public boolean isEnableSelectOverlay() {
        return enableSelectOverlay;
    }

    public void setEnableSelectOverlay(boolean enableSelectOverlay) {
        this.enableSelectOverlay = enableSelectOverlay;
    }

    public JsonObject getConditionDetailsObject() {
        return conditionDetailsObject;
    }

    public boolean isRescheduleCancelAllowed() {
        return isRescheduleCancelAllowed;
    }

    public boolean isRescheduled() {
        return isRescheduled;
    }

    public boolean getIsHappyCodeRefunded() {
        return isHappyCodeRefunded;
    }


    public String getEmail() {
        return email;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public String getDealSource() {
        return dealSource;
    }

    public boolean isProceedWithoutRequote() {
        return proceedWithoutRequote;
    }

    public void setProceedWithoutRequote(boolean proceedWithoutRequote) {
        this.proceedWithoutRequote = proceedWithoutRequote;
    }

    public VoucherDetailResponse getVoucherDetailResponse() {
        return voucherDetailResponse;
    }

    public void setVoucherDetailResponse(VoucherDetailResponse voucherDetailResponse) {
        this.voucherDetailResponse = voucherDetailResponse;
    }

    public void setId(Integer i_id) {
        id=i_id;
    }

    public void setPaymentMode(int i_paymentMode) {
        this.paymentMode =i_paymentMode;
    }

    public void setCredits(double i_credits) {
        this.credits =i_credits;
    }

    public void setDiscountedCredits(double i_discountedCredits) {
        this.discountedCredits =i_discountedCredits;
    }

    public void setServiceNo(String i_serviceNo) {
        this.serviceNo =i_serviceNo;
    }

    public void setMaxPurchasePrice(double i_maxPurchasePrice) {
        this.maxPurchasePrice =i_maxPurchasePrice;
    }

    public void setAddress(Address i_address) {
        this.address =i_address;
    }

    public void setIdInfo(IDInfo i_idInfo) {
        this.idInfo =i_idInfo;
    }

    public void setModel(String i_model) {
        this.model =i_model;
    }

    public void setCategory(String i_category) {
        this.category =i_category;
    }

    public void setAgentId(int i_agentId) {
        this.agentId =i_agentId;
    }

    /**
     * Takes the raw status id that getStatus later resolves and may override.
     */
    public void setStatus(String status) {
        this.status =status;
    }

    public void setCondition(String condition) {
        this.condition =condition;
    }

    public void setConfiguration(String configuration) {
        this.configuration =configuration;
    }

    /**
     * Replaces the raw condition details; conditionDetailsHTML keeps any earlier value until a
     * later failed JSON parse overwrites it.
     */
    public void setDeviceConditionDetail(String conditionDetails) {
        this.conditionDetails =conditionDetails;
    }

    public void setImage(String image) {
        this.image =image;
    }

    public void setFirstName(String firstName) {
        this.firstName =firstName;
    }

    public void setLastName(String lastName) {
        this.lastName =lastName;
    }
}
