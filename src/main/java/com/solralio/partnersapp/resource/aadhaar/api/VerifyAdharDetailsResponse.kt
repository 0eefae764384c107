/*
 * Gson model of Aadhaar verification details that is also Parcelable, so it can travel inside a
 * Bundle or Intent. The parcel constructor reads this class's fields in the same order
 * writeToParcel writes them. Adding, removing or reordering a field therefore needs the same
 * change in both places, or later values are read into the wrong fields. CREATOR rebuilds
 * instances by calling that constructor.
 */
package com.solralio.partnersapp.resource.aadhaar.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse

class VerifyAdharDetailsResponse : KtBaseApiResponse {
    constructor() : super() {}

    /**
     * Each readString must line up with the matching writeString below; reading one out of order
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        transactionId = parcel.readString()
        errorMessage = parcel.readString()
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        status = parcel.readByte() != 0.toByte()
        aadharNumber = parcel.readString()
        name = parcel.readString()
        dateOfBirth = parcel.readString()
        gender = parcel.readString()
        fatherName = parcel.readString()
        houseNumber = parcel.readString()
        street = parcel.readString()
        locality = parcel.readString()
        landmark = parcel.readString()
        postOffice = parcel.readString()
        villageTownCity = parcel.readString()
        state = parcel.readString()
        district = parcel.readString()
        subDistrict = parcel.readString()
        country = parcel.readString()
        pincode = parcel.readString()
        image = parcel.readString()
        msgCode = parcel.readString()
    }


    /**
     * Unlike the other strings, this starts as null rather than empty.
     */
    @SerializedName("txnid")
    var transactionId: String? = null

    @SerializedName("em")
    var errorMessage: String? = ""

    @SerializedName("s")
    var status: Boolean = false

    @SerializedName("an")
    var aadharNumber: String? = ""

    @SerializedName("n")
    var name: String? = ""

    @SerializedName("dob")
    var dateOfBirth: String? = ""

    @SerializedName("g")
    var gender: String? = ""

    @SerializedName("fn")
    var fatherName: String? = ""

    @SerializedName("hn")
    var houseNumber: String? = ""

    @SerializedName("str")
    var street: String? = ""

    @SerializedName("loc")
    var locality: String? = ""

    @SerializedName("lm")
    var landmark: String? = ""

    @SerializedName("po")
    var postOffice: String? = ""

    @SerializedName("vtw")
    var villageTownCity: String? = ""

    @SerializedName("st")
    var state: String? = ""

    @SerializedName("d")
    var district: String? = ""

    @SerializedName("sd")
    var subDistrict: String? = ""

    @SerializedName("c")
    var country: String? = ""

    @SerializedName("p")
    var pincode: String? = ""

    @SerializedName("img")
    var image: String? = ""

    @SerializedName("msgCode")
    var msgCode: String? = ""


    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(transactionId)
        dest.writeString(errorMessage)
        // The flag is written as a single byte, 1 for true and 0 for false, and the parcel
        // constructor reads it back the same way.
        dest.writeByte((if (status) 1 else 0).toByte())
        dest.writeString(aadharNumber)
        dest.writeString(name)
        dest.writeString(dateOfBirth)
        dest.writeString(gender)
        dest.writeString(fatherName)
        dest.writeString(houseNumber)
        dest.writeString(street)
        dest.writeString(locality)
        dest.writeString(landmark)
        dest.writeString(postOffice)
        dest.writeString(villageTownCity)
        dest.writeString(state)
        dest.writeString(district)
        dest.writeString(subDistrict)
        dest.writeString(country)
        dest.writeString(pincode)
        dest.writeString(image)
        dest.writeString(msgCode)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<VerifyAdharDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): VerifyAdharDetailsResponse {
            return VerifyAdharDetailsResponse(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the platform to populate.
         */
        override fun newArray(size: Int): Array<VerifyAdharDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
