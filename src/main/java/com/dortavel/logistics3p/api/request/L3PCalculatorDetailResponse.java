/*
 * Carries a calculator detail payload (tag strings, product, brand and category names, and their
 * numeric ids) read from JSON through the Gson keys on each field and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same ten fields
 * in the same order, and CREATOR sends unparcelling to that constructor. isValid accepts the
 * payload only when both sqId and productLine are positive.
 */
package com.dortavel.logistics3p.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.google.gson.annotations.SerializedName;

public class L3PCalculatorDetailResponse extends KtBaseApiResponse implements Parcelable {

    @SerializedName("ti")
    private String tagId;

    @SerializedName("tc")
    private String tagCategory;

    @SerializedName("tp")
    private String tagProduct;

    /**
     * Starts at 1 on any instance built with the no-arg constructor, so productLine passes isValid
     * unless the JSON, the parcel or setProductLine brings in zero or less.
     */
    @SerializedName("plid")
    private int productLine = 1;

    @SerializedName("pid")
    private int productId;

    @SerializedName("bid")
    private int brandId;

    @SerializedName("cn")
    private String categoryName;

    @SerializedName("pn")
    private String productName;

    @SerializedName("bn")
    private String brandName;

    @SerializedName("sqid")
    private int sqId;


    /**
     * Android requires this static field on a Parcelable; createFromParcel hands off to the Parcel
     * constructor, and newArray only allocates an empty typed array of the given size.
     */
    public static final Creator<L3PCalculatorDetailResponse> CREATOR = new Creator<L3PCalculatorDetailResponse>() {
        @Override
        public L3PCalculatorDetailResponse createFromParcel(Parcel in) {
            return new L3PCalculatorDetailResponse(in);
        }

        @Override
        public L3PCalculatorDetailResponse[] newArray(int size) {
            return new L3PCalculatorDetailResponse[size];
        }
    };

    public L3PCalculatorDetailResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel values are positional,
     * so moving one line without the matching line in writeToParcel shifts the data, for example
     * productId would receive brandId's value.
     */
    protected L3PCalculatorDetailResponse(Parcel in) {
        tagId = in.readString();
        tagCategory = in.readString();
        tagProduct = in.readString();
        productLine = in.readInt();
        productId = in.readInt();
        brandId = in.readInt();
        categoryName = in.readString();
        productName = in.readString();
        brandName = in.readString();
        sqId = in.readInt();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public String getTagProduct() {
        return tagProduct;
    }

    public int getProductLine() {
        return productLine;
    }

    public int getProductId() {
        return productId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductName() {
        return productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getSqId() {
        return sqId;
    }

    public void setProductLine(int productLine) {
        this.productLine = productLine;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public void setTagProduct(String tagProduct) {
        this.tagProduct = tagProduct;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setSqId(int sqId) {
        this.sqId = sqId;
    }


    /**
     * Keep this order in step with the Parcel constructor: strings tagId, tagCategory and
     * tagProduct, then ints productLine, productId and brandId, then the three names, then sqId
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagCategory);
        dest.writeString(tagProduct);
        dest.writeInt(productLine);
        dest.writeInt(productId);
        dest.writeInt(brandId);
        dest.writeString(categoryName);
        dest.writeString(productName);
        dest.writeString(brandName);
        dest.writeInt(sqId);
    }

    /**
     * Ignores both arguments and looks only at the fields; for example sqId 5 with productLine 1
     * is valid, while sqId 0 with the default productLine fails.
     */
    @Override
    public boolean isValid(String fromScreen, boolean isUserRelogin) {
        return sqId > 0 && productLine> 0;
    }
}
