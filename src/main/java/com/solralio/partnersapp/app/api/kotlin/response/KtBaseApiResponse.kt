/*
 * Base for API responses that Gson fills from JSON and that can be passed through a Parcel. Only
 * trackUrl is written to and read from the Parcel, so dortavelAlert and the transient fields are
 * lost on parceling. Map helpers write a count and then the entries, and formatting helpers turn
 * dates and prices into display strings.
 */
package com.solralio.partnersapp.app.api.kotlin.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.response.ActionResponse
import com.solralio.partnersapp.app.api.response.AppAlert

import app.constants.Constants

import `in`.solralio.api.kotlin.response.APIResponse

import org.joda.time.DateTime

import java.io.Serializable

open class KtBaseApiResponse : APIResponse, Parcelable, Serializable {

    @SerializedName("turl")
    var trackUrl: String? = null

    @SerializedName("__ca")
    var dortavelAlert: AppAlert? = null

    @Transient
    var isBalanceLow: Boolean = false

    @Transient
    var actionResponse: ActionResponse? = null

    constructor() : super()

    constructor(`in`: Parcel) : this() {
        trackUrl = `in`.readString()
    }

    /**
     * Reads an int count and then that many key and value string pairs into the map. This matches
     * writeMap(dest, map), so {"a" to "b"} is read back as 1, "a", "b".
     */
    protected fun readMap(`in`: Parcel, map: MutableMap<String, String>) {
        val n = `in`.readInt()
        for (i in 0 until n) {
            map.put(`in`.readString()!!, `in`.readString()!!)
        }
    }

    protected fun writeMap(dest: Parcel, map: Map<String, String>?) {
        // A null map writes nothing at all, not even a count, so the reading side must know not to
        // call readMap for it.
        if (map == null) return
        dest.writeInt(map.size)
        for ((key, value) in map) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    protected fun readMap(map: MutableMap<String, Any>, `in`: Parcel) {
        val n = `in`.readInt()
        for (i in 0 until n) {
            val key = `in`.readString()
            val `val` = `in`.readValue(null)
            if (`val` is Int) {
                map.put(key!!, `in`.readInt())
            } else {
                map.put(key!!, `in`.readString()!!)
            }
        }
    }

    protected fun writeMap(map: Map<String, *>?, dest: Parcel) {
        if (map == null) return
        dest.writeInt(map.size)
        for ((key, value) in map) {
            dest.writeString(key)
            if (value is Int) {
                dest.writeInt(value.toInt())
            } else if (value is String) {
                dest.writeString(value)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Uses a 24-hour clock. getFormattedDate uses 12-hour hh with an AM/PM marker. A null date
     * gives null.
     */
    open fun get24HrFormattedDate(dateTime: DateTime?): String? = dateTime?.toString("d MMM yyyy, HH:mm")

    open fun getFormattedDate(dateTime: DateTime?): String? = dateTime?.toString("d MMM yyyy, hh:mm a")

    open fun getFormattedPrice(value: Double?): String? {
        return if (value == null) {
            null
        } else
            Constants.CurrencySymbols.symbol + value
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trackUrl)
    }

    companion object CREATOR : Parcelable.Creator<KtBaseApiResponse> {
        override fun createFromParcel(`in`: Parcel): KtBaseApiResponse {
            return KtBaseApiResponse(`in`)
        }

        override fun newArray(size: Int): Array<KtBaseApiResponse?> {
            return arrayOfNulls(size)
        }
    }

}
