/*
 * Represents one question as a PagerModel: its display text, image references, diagnose ids, its
 * options and the options currently chosen as defaults. It can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must read and write fields
 * in the same order, and CREATOR rebuilds an instance from a parcel. Reading options sorts the
 * backing list in place by priority, and it needs options to have been set first. isComplete
 * reports whether a required question has at least one default option.
 */
package `in`.dortavel.calculator.model

import android.os.Parcel
import android.os.Parcelable

class Question : PagerModel,Parcelable {
    var type: Byte = 0
    var showLabel: Boolean = false
    var name: String? = null
    var imageBaseUrl: String? = null
    var imageUri: String? = null
    var imageName: String? = null
    var uniqueName: String? = null
    var isRequired: Boolean = false
    var helpText: String? = null
    var errorMessage: String? = null
    var diagnoseKey: String? = null
    var diagnosePassId: Int = 0
    var diagnoseFailId: Int = 0
    var diagnoseNoResultId: Int = 0
    /**
     * Backing list for options. It stays null until options is assigned, and reading options
     * before then throws through !!.
     */
    private var mOptions: MutableList<Option>? = null
    /**
     * The setDefaultOption overloads change this list's contents in place. Only the Parcel
     * constructor replaces the list object itself.
     */
    var defaultOption: ArrayList<Option> = ArrayList()
        private set
    var extraData:Map<String,String>?= null
    var isExtraPart: Boolean = false
    var order: Int  = 0
    var isQuestionSkip: Boolean = false
    /**
     * Assigned only through setPrompt or when read back from a parcel.
     */
    var prompt: Prompt? = null
        private set
    var variations: List<Int>? = null

    constructor() : super()

    /**
     * A null argument leaves the current defaults as they are, while an empty list clears them.
     */
    fun setDefaultOption(defaultOptions: List<Option>?) {
        if (defaultOptions == null) {
            return
        }
        defaultOption.clear()
        defaultOption.addAll(defaultOptions)
    }

    /**
     * Takes the current value of order. If order changes later, the stored prompt does not follow.
     */
    fun setPrompt(message: String) {
        this.prompt = Prompt(message, this.order, 1)
    }

    /**
     * Replaces every existing default with this one option.
     */
    fun setDefaultOption(defaultOption: Option?) {
        if (defaultOption == null) {
            return
        }
        this.defaultOption.clear()
        this.defaultOption.add(defaultOption)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the non-short-circuit or. A required question with no default gives false, and a
     * question that is not required always gives true.
     */
    fun isComplete(): Boolean = !isRequired or defaultOption.isNotEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the parcel constructor read order exactly, including uiType,
        // questionId, spanSize, isExpanded, pageTitle and pageHelpText from the superclass.
        dest.writeByte(type)
        // Booleans travel as a byte holding 1 or 0.
        dest.writeByte((if (showLabel) 1 else 0).toByte())
        dest.writeString(name)
        dest.writeString(imageBaseUrl)
        dest.writeString(imageUri)
        dest.writeString(imageName)
        dest.writeInt(uiType)
        dest.writeString(questionId)
        dest.writeString(uniqueName)
        dest.writeByte((if (isRequired) 1 else 0).toByte())
        dest.writeString(helpText)
        dest.writeString(errorMessage)
        dest.writeString(diagnoseKey)
        dest.writeInt(diagnosePassId)
        dest.writeInt(diagnoseFailId)
        dest.writeInt(diagnoseNoResultId)
        // A null mOptions is written as a null typed list, which createTypedArrayList reads back
        // as null.
        dest.writeTypedList(mOptions)
        dest.writeTypedList(defaultOption)
        dest.writeByte((if (isExtraPart) 1 else 0).toByte())
        dest.writeInt(order)
        dest.writeByte((if (isQuestionSkip) 1 else 0).toByte())
        dest.writeParcelable(prompt, flags)
        dest.writeInt(spanSize)
        dest.writeByte((if (isExpanded) 1 else 0).toByte())
        dest.writeString(pageTitle)
        dest.writeString(pageHelpText)
        // writeValue tags the value with its type, so the map and list come back through
        // readValue, and null comes back as null.
        dest.writeValue(extraData)
        dest.writeValue(variations)
    }

    protected constructor(parcel: Parcel) : super() {
        type = parcel.readByte()
        // Booleans are read back from the 1 or 0 bytes that writeToParcel wrote.
        showLabel = parcel.readByte().toInt() == 1
        name = parcel.readString()
        imageBaseUrl = parcel.readString()
        imageUri = parcel.readString()
        imageName = parcel.readString()
        uiType = parcel.readInt()
        questionId = parcel.readString()
        uniqueName = parcel.readString()
        isRequired = parcel.readByte().toInt() != 0
        helpText = parcel.readString()
        errorMessage = parcel.readString()
        diagnoseKey = parcel.readString()
        diagnosePassId = parcel.readInt()
        diagnoseFailId = parcel.readInt()
        diagnoseNoResultId = parcel.readInt()

        // If the written list was null, options is left unset and mOptions stays null.
        val option: ArrayList<Option>? =
            parcel.createTypedArrayList(Option.CREATOR)
        if (option != null) {
            options = option
        }

        // A null list keeps the empty list that the field was initialised with.
        val defaultOption: ArrayList<Option>? =
            parcel.createTypedArrayList(Option.CREATOR)
        if (defaultOption != null) {
            this.defaultOption = defaultOption
        }

        isExtraPart = parcel.readByte().toInt() != 0
        order = parcel.readInt()
        isQuestionSkip = parcel.readByte().toInt() == 1
        // Prompt's class loader is passed so that readParcelable can find its CREATOR.
        prompt = parcel.readParcelable(Prompt::class.java.classLoader)
        spanSize = parcel.readInt()
        isExpanded = parcel.readByte().toInt() == 1
        pageTitle = parcel.readString()
        pageHelpText = parcel.readString()
        extraData = parcel.readValue(Question::class.java.classLoader) as Map<String, String>?
        variations = parcel.readValue(Question::class.java.classLoader) as List<Int>?
    }

    var options: List<Option>
        get() {
            // Sorts mOptions itself on every read, in ascending priority. For example, priorities
            // 3, 1, 2 become 1, 2, 3. The sort is stable, so options with equal priority keep
            // their relative order.
            mOptions!!.sortWith(Comparator { option1, option2 ->
                option1.priority.compareTo(option2.priority)
            }
            )
            return mOptions!!
        }
        set(options) {
            // The list is stored after the cast without copying. The caller's list is therefore
            // reordered whenever the getter sorts it.
            this.mOptions = options as MutableList<Option>
        }

    /**
     * Android uses this creator to rebuild Question objects and arrays of them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
