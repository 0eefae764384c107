/*
 * Wraps a LegoConfigResponse under the key "res", next to the inherited rId and messagae. Its
 * parcel holds the base entries first and then the nested config in that config's own JSON form.
 * CREATOR reads them back in the same order.
 */
package com.solralio.partnersapp.app.api.kotlin.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MarketplaceLegoConfigResponse : MarketplaceConfigBaseResponse() {
    /**
     * Starts as an empty LegoConfigResponse, so a payload without "res" keeps that default instead
     * of null.
     */
    @SerializedName("res")
    var resource: LegoConfigResponse = LegoConfigResponse()

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This must come first, because the creator's readFromParcel reads the marker, rId and
        // messagae before it reads the resource.
        super.writeToParcel(out, flags)
        out.writeParcelable(resource, flags)
    }

    companion object {
        /** Its own creator: the inherited one would make the base type. */
        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceLegoConfigResponse> = object : Parcelable.Creator<MarketplaceLegoConfigResponse> {
            override fun createFromParcel(parcel: Parcel): MarketplaceLegoConfigResponse {
                return MarketplaceLegoConfigResponse().apply {
                    readFromParcel(parcel)
                    // The class loader lets readParcelable find the CREATOR of LegoConfigResponse.
                    // The !! throws if the parcel held a null instead.
                    resource = parcel.readParcelable(LegoConfigResponse::class.java.classLoader)!!
                }
            }

            override fun newArray(size: Int): Array<MarketplaceLegoConfigResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
