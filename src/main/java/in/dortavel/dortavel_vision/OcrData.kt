/*
 * Parcelable bundle of OCR capture settings: camera flags, the kind of result wanted, the image
 * source mode and an optional image URI. writeToParcel and createFromParcel must keep the same
 * field order: four booleans as ints, the two enum names, then the URI.
 */
package `in`.dortavel.dortavel_vision

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class OcrData(
        var autoFocus: Boolean = true,
        var useFlash: Boolean = false,
        var displayToast: Boolean = true,
        var finishOnCapture: Boolean = false,
        var resultType: OcrResultType = OcrResultType.NONE,
        var imageMode: OcrImageMode = OcrImageMode.NONE,
        var imageUri: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 and read back as != 0.
        out.writeInt(if (autoFocus) 1 else 0)
        out.writeInt(if (useFlash) 1 else 0)
        out.writeInt(if (displayToast) 1 else 0)
        out.writeInt(if (finishOnCapture) 1 else 0)
        // Enums travel by name, and valueOf throws for a name that is not a constant.
        out.writeString(resultType.name)
        out.writeString(imageMode.name)
        // The URI may be null, and it reads back as null.
        out.writeString(imageUri)
    }

    fun hasImageUri(): Boolean {
        // An empty string counts as having no URI.
        return !imageUri.isNullOrEmpty()
    }

    /**
     * A companion named CREATOR supplies the static CREATOR field that Android looks up for
     * Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<OcrData> {
        override fun createFromParcel(parcel: Parcel): OcrData {
            return OcrData(parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    OcrResultType.valueOf(parcel.readString()!!),
                    OcrImageMode.valueOf(parcel.readString()!!),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OcrData?> {
            return arrayOfNulls(size)
        }
    }

}
