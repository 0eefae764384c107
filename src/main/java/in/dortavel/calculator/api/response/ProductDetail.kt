/*
 * Describes one product from the response: names, image location, brand and product-line ids with
 * their master counterparts, a price ceiling and sold text. It moves through a Parcel field by
 * field, and isValid treats a product as usable only when its id is non-empty.
 */
package `in`.dortavel.calculator.api.response

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class ProductDetail : BaseResponse, Parcelable {

    @SerializedName("pn")
    var productName: String?

    @SerializedName("iu")
    var imageUri: String?

    @SerializedName("in")
    var imageName: String?

    @SerializedName("pln")
    var productLineName: String?

    @SerializedName("bn")
    var brandName: String?

    @SerializedName("put")
    var priceUpTo: Int

    @SerializedName("ast")
    var alreadySoldText: String?

    @SerializedName("cdn")
    var baseUrl: String?

    @SerializedName("bi")
    var brandId: String?

    @SerializedName("id")
    var id: String?

    @SerializedName("plid")
    var productLineId: Int

    @SerializedName("mbi")
    var masterBrandId: String?

    @SerializedName("mid")
    var masterId: String?

    @SerializedName("mplid")
    var masterProductLineId: Int

    /**
     * Reads fourteen values in exactly the order writeToParcel writes them, with ints at positions
     * six, eleven and fourteen; adding a field to only one of the two methods shifts every later
     * read.
     */
    protected constructor(source: Parcel) {
        productName = source.readString()
        imageUri = source.readString()
        imageName = source.readString()
        productLineName = source.readString()
        brandName = source.readString()
        priceUpTo = source.readInt()
        alreadySoldText = source.readString()
        baseUrl = source.readString()
        brandId = source.readString()
        id = source.readString()
        productLineId = source.readInt()
        masterBrandId = source.readString()
        masterId = source.readString()
        masterProductLineId = source.readInt()
    }

    override fun isValid(condition: String?, isStrict: Boolean): Boolean {
        // TextUtils.isEmpty is true for both null and "", so an id of null or "" makes the product
        // invalid, while " " passes.
        return !TextUtils.isEmpty(id)
    }

    /**
     * Any field added here needs a matching read at the same position in the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productName)
        dest.writeString(imageUri)
        dest.writeString(imageName)
        dest.writeString(productLineName)
        dest.writeString(brandName)
        dest.writeInt(priceUpTo)
        dest.writeString(alreadySoldText)
        dest.writeString(baseUrl)
        dest.writeString(brandId)
        dest.writeString(id)
        dest.writeInt(productLineId)
        dest.writeString(masterBrandId)
        dest.writeString(masterId)
        dest.writeInt(masterProductLineId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetail> {
        override fun createFromParcel(source: Parcel): ProductDetail {
            return ProductDetail(source)
        }

        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}
