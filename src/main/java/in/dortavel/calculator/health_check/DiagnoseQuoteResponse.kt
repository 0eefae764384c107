/*
 * Holds the quote id returned by the quote endpoints and lets it pass between Android components
 * as a Parcelable.
 */
package `in`.dortavel.calculator.health_check

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.dortavel.core.common.api.BaseResponse

class DiagnoseQuoteResponse() : BaseResponse(), Parcelable {
    @SerializedName("quote_id")
    var quoteId: String? = null

    /**
     * Reads fields in the same order that writeToParcel writes them, so a field added to one must
     * also be added to the other.
     */
    constructor(parcel: Parcel) : this() {
        quoteId = parcel.readString()
    }

    /**
     * Returns true whatever the arguments, so no field is checked.
     */
    override fun isValid(condition: String?, isStrict: Boolean): Boolean {
        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quoteId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiagnoseQuoteResponse> {
        override fun createFromParcel(parcel: Parcel): DiagnoseQuoteResponse {
            return DiagnoseQuoteResponse(parcel)
        }

        override fun newArray(size: Int): Array<DiagnoseQuoteResponse?> {
            return arrayOfNulls(size)
        }
    }

}
