/*
 * Server response for a quote: the total, coupon and original amounts, ids, status flags, the
 * maximum purchase price, an optional voucher and a list of device functions. Gson fills it from
 * short keys, and it is moved between components as a Parcelable. The writer and the Parcel
 * constructor must keep an identical layout, with superclass data first. The list is written as a
 * count, the element class and then the items, and is read back with that class's loader.
 */
package com.solralio.partnersapp.resource.requote.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.response.DeviceFunctionCollResponse;
import com.solralio.partnersapp.app.api.response.DeviceFunctionalResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.VoucherDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class QuoteResponse extends KtBaseApiResponse {

    @SerializedName("q")
    private float totalQuote;

    @SerializedName("i")
    private String id;

    @SerializedName("qi")
    private String quoteId;

    @SerializedName("mpp")
    private double maxPurchasePrice;

    /**
     * Defaults to 1 when the rs key is missing, because Gson can call the no-argument constructor,
     * so field initializers run.
     */
    @SerializedName("rs")
    private int status = 1;

    @SerializedName("ca")
    private float couponAmount;

    @SerializedName("op")
    private float originalAmount;

    /**
     * The same default of 1 applies when amr is absent, and getAllowMultipleRequote reads that as
     * allowed.
     */
    @SerializedName("amr")
    private int allowMultipleRequote = 1;

    @SerializedName("vd")
    private VoucherDetailResponse voucherDetailResponse;

    @SerializedName("df")
    private ArrayList<DeviceFunctionCollResponse<DeviceFunctionalResponse>> deviceFunctionList;

    QuoteResponse() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(totalQuote);
        parcel.writeFloat(couponAmount);
        parcel.writeFloat(originalAmount);
        parcel.writeString(id);
        parcel.writeString(quoteId);
        parcel.writeInt(status);
        parcel.writeInt(allowMultipleRequote);
        parcel.writeDouble(maxPurchasePrice);
        parcel.writeParcelable(voucherDetailResponse, i);
        // The element class is written first so the list can be read back with its class loader.
        if (deviceFunctionList != null && deviceFunctionList.size() != 0) {
            parcel.writeInt(deviceFunctionList.size());
            parcel.writeSerializable(deviceFunctionList.get(0).getClass());
            parcel.writeList(deviceFunctionList);
        } else {
            parcel.writeInt(0);
        }
    }

    protected QuoteResponse(Parcel in) {
        super(in);
        totalQuote = in.readFloat();
        couponAmount = in.readFloat();
        originalAmount = in.readFloat();
        id = in.readString();
        quoteId = in.readString();
        status = in.readInt();
        allowMultipleRequote = in.readInt();
        maxPurchasePrice = in.readDouble();
        // Read with VoucherDetailResponse's own class loader; a null voucher written by
        // writeParcelable comes back as null.
        voucherDetailResponse = in.readParcelable(VoucherDetailResponse.class.getClassLoader());

        // The count is only checked against zero, so an empty list written earlier comes back as
        // null, not as an empty list. Callers of getDeviceFunctionList must handle null.
        if (in.readInt() == 0) {
            deviceFunctionList = null;
        } else {
            Class cls = (Class) in.readSerializable();
            // The 10 is only an initial capacity; readList adds however many items were written.
            deviceFunctionList = new ArrayList<>(10);
            in.readList(deviceFunctionList, cls.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QuoteResponse> CREATOR = new Parcelable.Creator<QuoteResponse>() {
        @Override
        public QuoteResponse createFromParcel(Parcel in) {
            return new QuoteResponse(in);
        }

        @Override
        public QuoteResponse[] newArray(int size) {
            return new QuoteResponse[size];
        }
    };

    public float getTotalQuote() {
        return totalQuote;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public int getStatus() {
        return status;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public float getOriginalAmount() {
        return originalAmount;
    }

    /**
     * Only the exact value 1 means allowed; 0, 2 or -1 all give false.
     */
    public boolean getAllowMultipleRequote() {
        return allowMultipleRequote == 1;
    }

    public List<DeviceFunctionCollResponse<DeviceFunctionalResponse>> getDeviceFunctionList() {
        return deviceFunctionList;
    }

    public double getMaxPurchasePrice() {
        return maxPurchasePrice;
    }

    public VoucherDetailResponse getVoucherDetailResponse() {
        return voucherDetailResponse;
    }

    @Override
    public boolean isValid(String action, boolean isAppBackground) {
        return true;
    }
}
