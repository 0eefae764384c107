/*
 * Holds one selectable answer to a question: its display text, image references, help text,
 * priority, variation help and selection state. It can be passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order that writeToParcel writes
 * them. CREATOR is the entry point Android uses to rebuild instances.
 */
package `in`.dortavel.calculator.model

import android.os.Parcel
import android.os.Parcelable

import `in`.dortavel.calculator.model.master.VariationHelp

class Option() : Parcelable {
    var isSelected = false
    var id = 0
    var name: String? = null
    var imageBaseUrl: String? = null
    var imageUri: String? = null
    var imageName: String? = null
    var helpText: String? = null
    var priority = 0
    var variationHelp: List<VariationHelp>? = null
    var groupName: String? = null
    /**
     * Returns groupName whenever it is set and otherwise name. For example, a null groupName with
     * name "Screen" gives "Screen".
     */
    var label: String?
        get() {
            if (groupName != null) {
                return groupName
            }
            return name
        }
        set(label) {}
    var prompt: Prompt? = null
        private set

    /**
     * Builds a variation-type prompt that copies this option's current priority, so set priority
     * first. Changing priority later does not update an existing prompt.
     */
    fun setPrompt(message: String) {
        prompt = Prompt(message, priority, Prompt.TYPE_VARIATION)
    }

    /**
     * Must mirror writeToParcel field for field, because adding or reordering a field in only one
     * of them shifts every later read.
     */
    constructor(`in`: Parcel) : this() {
        isSelected = `in`.readByte().toInt() != 0
        id = `in`.readInt()
        name = `in`.readString()
        imageBaseUrl = `in`.readString()
        imageUri = `in`.readString()
        imageName = `in`.readString()
        helpText = `in`.readString()
        priority = `in`.readInt()
        variationHelp = `in`.createTypedArrayList(VariationHelp.CREATOR)
        groupName = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        dest.writeByte((if (isSelected) 1 else 0).toByte())
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(imageBaseUrl)
        dest.writeString(imageUri)
        dest.writeString(imageName)
        dest.writeString(helpText)
        dest.writeInt(priority)
        dest.writeTypedList(variationHelp)
        dest.writeString(groupName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(parcel)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
