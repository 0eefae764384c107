/*
 * Holds the image location, coupon code and help text for a promotional coupon, and passes them
 * through a Parcel as four strings in a fixed order.
 */
package `in`.dortavel.calculator.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class PromotionalCouponData : BaseResponse, Parcelable {

    @SerializedName("piu")
    var imageUri: String?

    @SerializedName("pin")
    var imageName: String?

    @SerializedName("pcc")
    var couponCode: String?

    @SerializedName("ht")
    var helpText: String?

    constructor(source: Parcel) {
        // Reads the four strings in the order writeToParcel writes them; any of them may be null.
        imageUri = source.readString()
        imageName = source.readString()
        couponCode = source.readString()
        helpText = source.readString()
    }

    /**
     * The order here is image uri, image name, coupon code, help text; changing it without
     * changing the constructor swaps values on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUri)
        dest.writeString(imageName)
        dest.writeString(couponCode)
        dest.writeString(helpText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionalCouponData> {
        override fun createFromParcel(source: Parcel): PromotionalCouponData {
            return PromotionalCouponData(source)
        }

        override fun newArray(size: Int): Array<PromotionalCouponData?> {
            return arrayOfNulls(size)
        }
    }
}
