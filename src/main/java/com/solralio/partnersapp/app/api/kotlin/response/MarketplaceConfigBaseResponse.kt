package com.solralio.partnersapp.app.api.kotlin.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
open class MarketplaceConfigBaseResponse : KtBaseApiResponse() {

    /**
     * Base fields shared by the config responses: the "r_id" value and the server message.
     */
    @SerializedName("r_id")
    var rId: String? = null

    /**
     * Parcelling writes only a marker and drops these fields. Subclasses override writeToParcel
     * with the same single int.
     */
    @SerializedName("msg")
    var messagae: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceConfigBaseResponse> = MarketplaceConfigBaseResponseCreator()
    }

    /**
     * Always returns a new default instance. Subclasses need their own CREATOR, or the base type
     * would be recreated.
     */
    class MarketplaceConfigBaseResponseCreator :  Parcelable.Creator<MarketplaceConfigBaseResponse> {
        override fun createFromParcel(parcel: Parcel): MarketplaceConfigBaseResponse {
            parcel.readInt()
            return MarketplaceConfigBaseResponse()
        }

        override fun newArray(size: Int): Array<MarketplaceConfigBaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
