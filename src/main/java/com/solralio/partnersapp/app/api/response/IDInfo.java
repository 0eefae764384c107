/*
 * Carries identifiers and URLs for a gadget proof and an ID proof, a signature id with a
 * signature-required value, and nested invoice details, filled from JSON by Gson through the
 * SerializedName keys. It can also move between Android components as a Parcelable. writeToParcel
 * writes the inherited state first and then each field, and the protected Parcel constructor reads
 * them back in exactly the same order. CREATOR calls that constructor. Validation accepts every
 * payload.
 */
package com.solralio.partnersapp.app.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.InvoiceInfoResponse;

public class IDInfo extends KtBaseApiResponse {
    @SerializedName("gpi")
    private String gadgetProofId;
    @SerializedName("ipi")
    private String idProofId;
    @SerializedName("gpu")
    private String gadgetProofUrl;
    @SerializedName("ipu")
    private String idProofUrl;
    /**
     * Held as an int rather than a boolean, so callers compare it against numbers; a missing key
     * leaves it at 0.
     */
    @SerializedName("sr")
    private int signatureRequired;
    @SerializedName("sid")
    private String signatureId;
    /**
     * Has no SerializedName, so Gson binds it only under its own field name; otherwise it is set
     * through setInvoiceInfoResponse.
     */
    private InvoiceInfoResponse invoiceInfoResponse;

    public IDInfo() {
    }

    public String getGadgetProofId() {
        return gadgetProofId;
    }

    public void setGadgetProofId(String gadgetProofId) {
        this.gadgetProofId = gadgetProofId;
    }

    public String getIdProofId() {
        return idProofId;
    }

    public String getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(String signatureId) {
        this.signatureId = signatureId;
    }

    public void setIdProofId(String idProofId) {
        this.idProofId = idProofId;
    }

    public String getGadgetProofUrl() {
        return gadgetProofUrl;
    }

    public void setGadgetProofUrl(String gadgetProofUrl) {
        this.gadgetProofUrl = gadgetProofUrl;
    }

    public String getIdProofUrl() {
        return idProofUrl;
    }

    public void setIdProofUrl(String idProofUrl) {
        this.idProofUrl = idProofUrl;
    }

    public int getSignatureRequired() {
        return signatureRequired;
    }

    public void setSignatureRequired(int signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    /**
     * Always true, so absent ids or URLs do not reject the response and the getters may return
     * null.
     */
    @Override
    public boolean isValid(String request, boolean remapped) {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public InvoiceInfoResponse getInvoiceInfoResponse() {
        return invoiceInfoResponse;
    }

    public void setInvoiceInfoResponse(InvoiceInfoResponse invoiceInfoResponse) {
        this.invoiceInfoResponse = invoiceInfoResponse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.gadgetProofId);
        dest.writeString(this.idProofId);
        dest.writeString(this.gadgetProofUrl);
        dest.writeString(this.idProofUrl);
        dest.writeInt(this.signatureRequired);
        // Written as a nested Parcelable between signatureRequired and signatureId; the
        // constructor must read it at the same position or every later field shifts.
        dest.writeParcelable(this.invoiceInfoResponse, flags);
        dest.writeString(this.signatureId);
    }

    protected IDInfo(Parcel in) {
        super(in);
        this.gadgetProofId = in.readString();
        this.idProofId = in.readString();
        this.gadgetProofUrl = in.readString();
        this.idProofUrl = in.readString();
        this.signatureRequired = in.readInt();
        // The InvoiceInfoResponse class loader lets the nested object be rebuilt; a null written
        // by writeParcelable reads back as null.
        this.invoiceInfoResponse = in.readParcelable(InvoiceInfoResponse.class.getClassLoader());
        this.signatureId = in.readString();
    }

    public static final Parcelable.Creator<IDInfo> CREATOR = new Parcelable.Creator<IDInfo>() {
        @Override
        public IDInfo createFromParcel(Parcel source) {
            return new IDInfo(source);
        }

        @Override
        public IDInfo[] newArray(int size) {
            return new IDInfo[size];
        }
    };


}
