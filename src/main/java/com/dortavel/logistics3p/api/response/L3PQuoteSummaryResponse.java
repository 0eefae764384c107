/*
 * Describes one quote's summary: amount, optional cash price, product and brand identifiers,
 * feature flags, an extra-amount limit, payment mode, bill image, question items and payment
 * details. Gson fills it from short JSON keys, and it travels between Android components as a
 * Parcelable. The parcel constructor and writeToParcel share a field order that differs from
 * declaration order: quoteId first and cashPrice last. Bill requirement defaults to required when
 * the server leaves it out.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import java.util.List;

public class L3PQuoteSummaryResponse
        extends KtBaseApiResponse
        implements Parcelable {

    @SerializedName("am")
    private Integer amount;

    @SerializedName("cp")
    private Integer cashPrice;

    @SerializedName("qid")
    private String quoteId;

    @SerializedName("bid")
    private String brandId;

    @SerializedName("bn")
    private String brandName;

    @SerializedName("pid")
    private String productId;

    @SerializedName("pn")
    private String productName;

    @SerializedName("imei")
    private String imei;

    @SerializedName("diagEna")
    private boolean diagnosticEnabled;

    @SerializedName("extAmEna")
    private boolean extraAmountEnabled;

    @SerializedName("blrq")
    private Boolean isBillRequired;

    @SerializedName("pmodeEna")
    private boolean paymentModeChangeEnabled;

    @SerializedName("maxExtVa")
    private Integer maxExtraValue;

    @SerializedName("pmode")
    private String paymentMode;

    @SerializedName("blUrl")
    private String billImageUrl;

    @SerializedName("sum")
    private List<L3PQuoteSummaryItem> summaryList;

    @SerializedName("ad")
    private L3PPaymentDetail paymentDetail;

    /**
     * Every read here must keep the exact order and encoding of writeToParcel. Adding a field
     * means adding it at the same position in both.
     */
    protected L3PQuoteSummaryResponse(Parcel in) {
        quoteId = in.readString();
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readInt();
        }
        brandId = in.readString();
        brandName = in.readString();
        productId = in.readString();
        productName = in.readString();
        imei = in.readString();
        diagnosticEnabled = in.readByte() != 0;
        extraAmountEnabled = in.readByte() != 0;
        // Tri-state byte: 0 becomes null, 1 becomes true, and any other value (2 as written here)
        // becomes false.
        byte tmpIsBillRequired = in.readByte();
        isBillRequired = tmpIsBillRequired == 0 ? null : tmpIsBillRequired == 1;
        paymentModeChangeEnabled = in.readByte() != 0;
        // Uses the same presence-byte-then-int scheme as amount.
        maxExtraValue = in.readByte() == 0 ? null : in.readInt();
        paymentMode = in.readString();
        billImageUrl = in.readString();
        // createTypedArrayList pairs with writeTypedList and rebuilds each item through its
        // CREATOR.
        summaryList = in.createTypedArrayList(L3PQuoteSummaryItem.CREATOR);
        paymentDetail = in.readParcelable(L3PPaymentDetail.class.getClassLoader());

        // cashPrice is read last because writeToParcel writes it last, not in declaration order.
        if (in.readByte() == 0) {
            cashPrice = null;
        } else {
            cashPrice = in.readInt();
        }
    }

    public static final Creator<L3PQuoteSummaryResponse> CREATOR =
            new Creator<L3PQuoteSummaryResponse>() {
                @Override
                public L3PQuoteSummaryResponse createFromParcel(Parcel in) {
                    return new L3PQuoteSummaryResponse(in);
                }

                @Override
                public L3PQuoteSummaryResponse[] newArray(int size) {
                    return new L3PQuoteSummaryResponse[size];
                }
            };

    /**
     * brandId, brandName, productId, imei, billImageUrl and isBillRequired are not checked, so
     * they may be null on a valid summary. Unlike L3PQuoteResponse, this check requires a non-null
     * cashPrice.
     */
    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return !StringUtilsKt.isEmpty(quoteId)
                && amount != null
                && !StringUtilsKt.isEmpty(productName)
                && maxExtraValue != null
                && !StringUtilsKt.isEmpty(paymentMode)
                && summaryList != null
                && !summaryList.isEmpty()
                && paymentDetail != null
                && paymentDetail.isValid(logTag, isVersionBiggerThanActual)
                && cashPrice != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quoteId);
        if (amount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(amount);
        }
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(imei);
        dest.writeByte((byte) (diagnosticEnabled ? 1 : 0));
        dest.writeByte((byte) (extraAmountEnabled ? 1 : 0));
        // Writes 0 for null, 1 for true and 2 for false. The constructor maps 0 back to null and
        // only 1 to true.
        dest.writeByte((byte) (isBillRequired == null ? 0 : isBillRequired ? 1 : 2));
        dest.writeByte((byte) (paymentModeChangeEnabled ? 1 : 0));
        if (maxExtraValue == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(maxExtraValue);
        }
        dest.writeString(paymentMode);
        dest.writeString(billImageUrl);
        // writeTypedList also records a null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(summaryList);
        dest.writeParcelable(paymentDetail, flags);
        if (cashPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(cashPrice);
        }
    }

    public Integer getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(Integer cashPrice) {
        this.cashPrice = cashPrice;
    }

    public List<L3PQuoteSummaryItem> getSummaryList() {
        return summaryList;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getMaxExtraValue() {
        return maxExtraValue;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public L3PPaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    public boolean isPaymentModeChangeEnabled() {
        return paymentModeChangeEnabled;
    }

    public String getBillImageUrl() {
        return billImageUrl;
    }

    /**
     * Null counts as required, so only an explicit false from the server turns the requirement
     * off.
     */
    public boolean isBillRequired() {
        return isBillRequired == null || isBillRequired;
    }

    /**
     * Negotiability is just the extraAmountEnabled flag; maxExtraValue is not consulted.
     */
    public boolean isNegotiable() {
        return extraAmountEnabled;
    }
}
