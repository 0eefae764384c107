/*
 * Describes one questionnaire page: its id, titles, display order, question ids and question
 * objects, selection type and an optional category prompt. It is Parcelable and writes and reads
 * its fields in the same fixed sequence. Nested questions and the prompt travel through their own
 * Parcelable implementations.
 */
package `in`.dortavel.calculator.model

import android.os.Parcel
import android.os.Parcelable

class Page() : Parcelable {
    var pageId: String? = null

    var title: String? = null

    var subTitle: String? = null

    var order = 0

    var prompt: Prompt? = null
        private set
    var questionIds: List<String>? = null
    var questions: List<Question>? = null
    var selectionType: String? = null
    var initialSelection: Map<String, Int>? = null
    var isFirstPage = false

    /**
     * The prompt is category-typed and copies order at call time, so set order before calling.
     */
    fun setPrompt(message: String?) {
        prompt = Prompt(message, order, Prompt.TYPE_CATEGORY)
    }

    protected constructor(`in`: Parcel) : this() {
        pageId = `in`.readString()
        title = `in`.readString()
        subTitle = `in`.readString()
        order = `in`.readInt()
        // Prompt's class loader is passed so the nested parcelable's class can be found when it is
        // recreated.
        prompt = `in`.readParcelable(Prompt::class.java.classLoader)
        questionIds = `in`.createStringArrayList()
        questions = `in`.createTypedArrayList(Question.CREATOR)
        selectionType = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageId)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(order)
        dest.writeParcelable(prompt, flags)
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // absence survives the round trip.
        dest.writeStringList(questionIds)
        dest.writeTypedList(questions)
        dest.writeString(selectionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            return Page(parcel)
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }
}
