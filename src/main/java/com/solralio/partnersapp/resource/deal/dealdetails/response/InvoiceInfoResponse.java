package com.solralio.partnersapp.resource.deal.dealdetails.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * Invoice details for a deal: a status code, the invoice image name and the image URL. It can be
 * read from the server, built from a status and a URL, or passed between Android components as a
 * Parcelable, and it counts as valid only when the image URL is non-empty.
 */
public class InvoiceInfoResponse extends KtBaseApiResponse {
    @SerializedName("is")
    private int status;
    @SerializedName("iin")
    private String invoiceImageName;
    @SerializedName("iiurl")
    private String imageUrl;

    /**
     * Leaves invoiceImageName null, since only a status and a URL are supplied here.
     */
    public InvoiceInfoResponse(int status, String urlComplete) {
        this.status = status;
        imageUrl = urlComplete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent state goes first, and the Parcel constructor reads it first as well, because
        // a Parcel is read back in exactly the order it was written.
        super.writeToParcel(dest, flags);
        // The order here must be status, then name, then URL, matching the Parcel constructor;
        // swapping two writes would put values into the wrong fields.
        dest.writeInt(this.status);
        dest.writeString(this.invoiceImageName);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them: parent state, status, image
     * name, URL.
     */
    protected InvoiceInfoResponse(Parcel in) {
        super(in);
        this.status = in.readInt();
        this.invoiceImageName = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<InvoiceInfoResponse> CREATOR = new Parcelable.Creator<InvoiceInfoResponse>() {
        @Override
        public InvoiceInfoResponse createFromParcel(Parcel source) {
            return new InvoiceInfoResponse(source);
        }

        @Override
        public InvoiceInfoResponse[] newArray(int size) {
            return new InvoiceInfoResponse[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public String getInvoiceImageName() {
        return invoiceImageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Sets invoiceImageName even though this setter is named setImageName.
     */
    public void setImageName(String imageName) {
        this.invoiceImageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        // Only the URL is checked, so a reply with a status but no image URL is invalid, and a
        // missing image name is still accepted.
        return !StringUtilsKt.isNullOrEmpty(getImageUrl());
    }
}
