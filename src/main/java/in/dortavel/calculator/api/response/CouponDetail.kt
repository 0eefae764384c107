/*
 * Holds a coupon's code, transaction id and amount as read from the response, and moves them
 * through a Parcel in a fixed order: code, transaction id, amount.
 */
package `in`.dortavel.calculator.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class CouponDetail : BaseResponse, Parcelable {

    @SerializedName("cc")
    val couponCode: String?

    @SerializedName("txnId")
    val transactionId: String?

    @SerializedName("ca")
    val couponAmount: Double

    /**
     * Must read in the same order writeToParcel writes; swapping the two string reads would
     * silently exchange the code and the transaction id.
     */
    protected constructor(source: Parcel) {
        couponCode = source.readString()
        transactionId = source.readString()
        couponAmount = source.readDouble()
    }

    /**
     * Accepts every instance, whatever the condition and strictness.
     */
    override fun isValid(condition: String?, isStrict: Boolean): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponCode)
        dest.writeString(transactionId)
        dest.writeDouble(couponAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponDetail> {
        override fun createFromParcel(source: Parcel): CouponDetail {
            return CouponDetail(source)
        }

        override fun newArray(size: Int): Array<CouponDetail?> {
            return arrayOfNulls(size)
        }
    }
}
