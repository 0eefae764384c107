/*
 * Server response describing the product a quote is for: tag strings, product line, product and
 * brand ids and names, and an sq id. It is read from JSON by short keys, moved between components
 * as a Parcelable, and accepted only when both sqId and productLine are positive. Unlike
 * QuoteData, it neither writes nor reads any superclass data in the parcel, so the ten fields here
 * make up the whole parcelled form.
 */
package com.solralio.partnersapp.resource.requote.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class CalculatorDetailResponse extends KtBaseApiResponse {

    @SerializedName("tp")
    private String tagProduct;

    @SerializedName("ti")
    private String tagId;

    @SerializedName("tc")
    private String tagCategory;

    /**
     * Product Line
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
     * Reads fields in exactly the order writeToParcel writes them. The field initializer that sets
     * productLine to 1 runs first, but the parcelled value always replaces it.
     */
    protected CalculatorDetailResponse(Parcel in) {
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
     * The order tagId, tagCategory, tagProduct, then the three ints, the three names and sqId must
     * match the Parcel constructor. Moving one string shifts every later string read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tagId);
        parcel.writeString(tagCategory);
        parcel.writeString(tagProduct);
        parcel.writeInt(productLine);
        parcel.writeInt(productId);
        parcel.writeInt(brandId);
        parcel.writeString(categoryName);
        parcel.writeString(productName);
        parcel.writeString(brandName);
        parcel.writeInt(sqId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Recreates instances through the Parcel constructor, which is protected and is the only
     * constructor declared.
     */
    public static final Parcelable.Creator<CalculatorDetailResponse> CREATOR = new Parcelable.Creator<CalculatorDetailResponse>() {
        @Override
        public CalculatorDetailResponse createFromParcel(Parcel in) {
            return new CalculatorDetailResponse(in);
        }

        @Override
        public CalculatorDetailResponse[] newArray(int size) {
            return new CalculatorDetailResponse[size];
        }
    };

    public String getTagProduct() {
        return tagProduct;
    }

    public void setTagProduct(String tagProduct) {
        this.tagProduct = tagProduct;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public int getProductLine() {
        return productLine;
    }

    public void setProductLine(int productLine) {
        this.productLine = productLine;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getSqId() {
        return sqId;
    }

    public void setSqId(int sqId) {
        this.sqId = sqId;
    }

    /**
     * Both checks must pass. sqId 12 with productLine 1 is valid, while sqId 0, or a plid of 0 in
     * the payload, makes the response invalid. action and isAppBackground are not used.
     */
    @Override
    public boolean isValid(String action, boolean isAppBackground) {
        return sqId > 0 && productLine > 0;
    }
}
