/*
 * Response model that holds a transaction id, error message, status and a set of identity and
 * address strings, and can travel between Android components as a Parcelable. Gson fills the
 * properties from short JSON keys. writeToParcel writes them one by one, and the Parcel
 * constructor reads them back in the same order, so both lists must change together. The status
 * Boolean travels as a single byte.
 */
package com.dortavel.logistics3p.resources.adhar.api

import android.os.Parcel
import android.os.Parcelable
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse
import com.google.gson.annotations.SerializedName

class L3pVerifyAdharDetailsResponse : KtBaseApiResponse, Parcelable {
    @SerializedName("txnid")
    var transactionId: String? = null

    /**
     * Calling this() first runs the property initializers, and the reads below then overwrite
     * every value in the order writeToParcel wrote them.
     */
    constructor(`in`: Parcel) : this() {
        transactionId = `in`.readString()
        errorMessage = `in`.readString()
        // Any nonzero byte reads as true, which matches the 1 or 0 written for status.
        status = `in`.readByte().toInt() != 0
        aadharNumber = `in`.readString()
        name = `in`.readString()
        dateOfBirth = `in`.readString()
        gender = `in`.readString()
        fatherName = `in`.readString()
        houseNumber = `in`.readString()
        street = `in`.readString()
        locality = `in`.readString()
        landmark = `in`.readString()
        postOffice = `in`.readString()
        villageTownCity = `in`.readString()
        state = `in`.readString()
        district = `in`.readString()
        subDistrict = `in`.readString()
        country = `in`.readString()
        pincode = `in`.readString()
        image = `in`.readString()
    }

    /**
     * The Parcel constructor delegates here, and Gson can use it to build an instance with the
     * defaults below before it sets the fields.
     */
    constructor() : super()

    @SerializedName("em")
    var errorMessage: String? = ""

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

    @SerializedName("s")
    var status = false

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel format. A new property needs a write here and a read
     * at the same position in the Parcel constructor, or every later field shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionId)
        dest.writeString(errorMessage)
        // Written as 1 or 0 because Parcel is given a byte here, and the constructor turns it back
        // into a Boolean.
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
    }

    /**
     * Named CREATOR so that Android finds it as the class's static Parcelable creator. newArray
     * returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<L3pVerifyAdharDetailsResponse> {
        override fun createFromParcel(`in`: Parcel): L3pVerifyAdharDetailsResponse {
            return L3pVerifyAdharDetailsResponse(`in`)
        }

        override fun newArray(size: Int): Array<L3pVerifyAdharDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
