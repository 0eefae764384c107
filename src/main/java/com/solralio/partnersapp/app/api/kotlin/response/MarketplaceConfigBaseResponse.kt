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
     * Parcelled after a marker, with rId; a subclass writes its own fields after these.
     */
    @SerializedName("msg")
    var messagae: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeString(rId)
        out.writeString(messagae)
    }

    /** Reads what writeToParcel wrote, in its order. */
    protected fun readFromParcel(parcel: Parcel) {
        parcel.readInt()
        rId = parcel.readString()
        messagae = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceConfigBaseResponse> = MarketplaceConfigBaseResponseCreator()
    }

    /**
     * Subclasses need their own CREATOR, or the base type would be recreated.
     */
    class MarketplaceConfigBaseResponseCreator :  Parcelable.Creator<MarketplaceConfigBaseResponse> {
        override fun createFromParcel(parcel: Parcel): MarketplaceConfigBaseResponse {
            return MarketplaceConfigBaseResponse().apply { readFromParcel(parcel) }
        }

        override fun newArray(size: Int): Array<MarketplaceConfigBaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
