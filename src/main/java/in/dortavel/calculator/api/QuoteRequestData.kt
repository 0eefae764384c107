/*
 * Collects the answers of a multi-page questionnaire and turns them into one quote request. Each
 * answer is keyed by an Int page index and a part name. Regular answers go into
 * productLineCategory and extra answers into extraParam, through addPartOption and addExtraParam.
 * getJson flattens both maps into SelectedOption lists and then serializes the object with Gson.
 * getSummary and getSelectedOption read the same maps for display, and removePageOnBack trims them
 * when the user goes back. Only the scalar fields travel through a Parcel.
 */
package `in`.dortavel.calculator.api

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

import `in`.dortavel.calculator.CalculatorUtil
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.core.common.api.BaseResponse

@Keep
open class QuoteRequestData() : BaseResponse(), Parcelable {

    /**
     * Evaluated once per instance, when the object is built; the Parcel constructor also
     * recomputes it through this().
     */
    @SerializedName("ri")
    private val rootedInfo = CalculatorUtil.deviceRootedString()

    /**
     * Maps a part name to its question title; getSummary uses these titles as inner keys.
     */
    @SerializedName("mQWT")
    private val mQuestionWithTitle: MutableMap<String, String?> = HashMap()

    @SerializedName("mPWT")
    private val mPageWithTitle: MutableMap<Int?, String?> = HashMap()

    /**
     * Holds page index, then part name, then the chosen options. Lists stored here are never null,
     * but one can be empty after addPartOption receives a null option for an existing part.
     */
    @SerializedName("plCategories")
    private val productLineCategory = HashMap<Int, HashMap<String, MutableList<Option>>>()

    /**
     * Holds page index, then part name, then a single option, so a newer answer replaces an older
     * one.
     */
    @SerializedName("extP")
    private val extraParam = HashMap<Int, Map<String, Option>>()

    /**
     * Derived from extraParam, and rebuilt from scratch on every getJson call.
     */
    @SerializedName("exp")
    private val extraParamOption = ArrayList<SelectedOption>()

    /**
     * Derived from productLineCategory, with background-test entries appended after it.
     */
    @SerializedName("plc")
    private val selectedOptions = ArrayList<SelectedOption>()

    /**
     * Kept separately because updatePartOption clears selectedOptions, which would otherwise lose
     * these entries.
     */
    private val bgTestData = ArrayList<SelectedOption>()

    var modelName: String? = null

    var variantNumber: Int? = null

    @Transient
    var buybackMaximumPrice = 0.0

    @SerializedName("rf")
    private var referrer: String? = null

    @SerializedName("did")
    var deviceId: String? = null

    @SerializedName("pin")
    var pincode: String? = null

    @SerializedName("pli")
    var productLineId = 0

    @SerializedName("pln")
    var productLineName: String? = null

    @SerializedName("bid")
    var brandId = 0

    @SerializedName("bn")
    var brandName: String? = null

    @SerializedName("pid")
    var productId: String? = null

    @SerializedName("pn")
    var productName: String? = null

    @SerializedName("cid")
    var calId: String? = null

    @SerializedName("sum")
    private var summaryRequire: Byte = 0

    @SerializedName("icd")
    var currentDevice = 0

    /**
     * Only written by setSelectedOption; getSelectedOption builds its result from
     * productLineCategory instead.
     */
    private var selectedOption: List<Int>? = null

    @SerializedName("gclid")
    private var gclid: String? = null

    @SerializedName("usrc")
    private var utmSource: String? = null

    @SerializedName("umdm")
    private var utmMedium: String? = null

    @SerializedName("ucgn")
    private var utmCampaign: String? = null

    @SerializedName("uctnt")
    private var utmContent: String? = null

    @SerializedName("utrm")
    private var utmTerm: String? = null

    @SerializedName("pqid")
    var partialQuoteId: String? = null

    @SerializedName("udid")
    var udid: String? = null

    @SerializedName("cece")
    var cecEnable: Boolean = false

    @SerializedName("epid")
    var exchangeProductId: Int? = null

    @SerializedName("ebid")
    var exchangeBrandId: Int? = null

    /**
     * An option with id -1 and a non-empty name yields its name, so id=-1,name="64GB" gives
     * ["64GB"]. Any other option yields its id as text, so id=7 gives ["7"]. A null option gives
     * an empty list.
     */
    private fun getPartVariations(option: Option?): List<String> {
        val list = ArrayList<String>()
        if (option == null) return list
        if (option.id == -1 && !TextUtils.isEmpty(option.name)) {
            option.name?.let { list.add(it) }
        } else {
            list.add(option.id.toString())
        }
        return list
    }

    /**
     * Adds an "imei" part with no variations; the next updateExtraPartOption call clears it again.
     */
    private fun setImei() {
        val option = SelectedOption().apply {
            this.part = "imei"
            this.partVariations = ArrayList()
        }
        extraParamOption.add(option)
    }

    private fun updateBgTest() {
        if (bgTestData.isNotEmpty()) {
            selectedOptions.addAll(bgTestData)
        }
    }

    /**
     * Every extraParam entry becomes one SelectedOption with a one-element variation list, taken
     * across all pages.
     */
    private fun updateExtraPartOption() {
        extraParamOption.clear()
        if (extraParam.size > 0) {
            val set = extraParam.keys
            for (integer in set) {
                val map: Map<String, Option> = extraParam[integer]!!
                for (s in map.keys) {
                    val option = SelectedOption().apply {
                        this.part = s
                        this.partVariations = getPartVariations(map[s])
                    }
                    extraParamOption.add(option)
                }
            }
        }
    }

    /**
     * Parts whose list is empty are skipped, so a cleared answer sends nothing. Iteration follows
     * HashMap order, not insertion order.
     */
    private fun updatePartOption() {
        selectedOptions.clear()
        if (productLineCategory.size > 0) {
            for (integer in productLineCategory.keys) {
                val map = productLineCategory[integer]!!
                for (s in map.keys) {
                    val list = map[s]
                    if (list == null || list.isEmpty()) continue
                    val option = SelectedOption().apply {
                        this.part = s
                        this.partVariations = getPartVariations(list)
                    }
                    selectedOptions.add(option)
                }
            }
        }
    }

    /**
     * Whether an existing entry is replaced or a new one is appended depends on how SelectedOption
     * defines equality.
     */
    fun addBgTestPartOption(testKey: String, result: Option) {
        val option = SelectedOption().apply {
            this.part = testKey
            this.partVariations = getPartVariations(result)
        }
        if (bgTestData.contains(option)) {
            bgTestData[bgTestData.indexOf(option)] = option
        } else {
            bgTestData.add(option)
        }
    }

    /**
     * The title is recorded even before the option is stored. An empty or missing page map is
     * swapped for a new HashMap, which is what makes the HashMap cast below hold.
     */
    fun addExtraParam(i: Int, partType: String, qName: String, partOption: Option) {
        mQuestionWithTitle[partType] = qName
        var map = extraParam[i]
        if (map == null || map.isEmpty()) map = HashMap()
        (map as HashMap<String, Option>)[partType] = partOption
        extraParam[i] = map
    }

    /**
     * An empty part name is ignored entirely; otherwise the title is recorded before any early
     * return.
     */
    fun addPartOption(i: Int, partType: String, s: String?, option: Option?) {
        if (TextUtils.isEmpty(partType)) return
        mQuestionWithTitle[partType] = s
        var map = productLineCategory[i]
        if (map == null || map.isEmpty()) map = HashMap()
        // An existing part keeps its list object but drops its previous options, so at most one
        // option remains. A null option here leaves the list empty.
        if (map.containsKey(partType)) {
            val list = map[partType]
            list?.clear()
            option?.let { list?.add(it) }
            return
        }
        // A new part with no option stores nothing. The page map is also not saved, so a new page
        // stays absent.
        if (option == null) return
        val list = ArrayList<Option>().apply { add(option) }
        map[partType] = list
        productLineCategory[i] = map
    }

    /**
     * The order matters: updatePartOption clears selectedOptions, so updateBgTest must run after
     * it or the test entries would be wiped. Gson is set to include only fields carrying an Expose
     * annotation.
     */
    fun getJson(): String {
        updatePartOption()
        updateExtraPartOption()
        updateBgTest()
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    /**
     * Flattens the option ids of every page and part into one list; duplicates are kept and order
     * follows HashMap iteration. Returns an empty list, never null, when no answers exist.
     */
    fun getSelectedOption(): List<Int>? {
        val list = ArrayList<Int>()
        if (productLineCategory.isEmpty()) return list
        for (integer in productLineCategory.keys) {
            val map = productLineCategory[integer]!!
            for (s in map.keys) {
                val list1 = map[s]
                if (list1 != null && list1.isNotEmpty()) {
                    for (option in list1) {
                        list.add(option.id)
                    }
                }
            }
        }
        return list
    }

    /**
     * Gives page title, then question title, then the first option's name. A missing title becomes
     * a null key, so two untitled pages overwrite each other's summary. Empty parts are left out,
     * but the page still gets an entry.
     */
    fun getSummary(): Map<String?, Map<String?, String?>>? {
        val map: MutableMap<String?, Map<String?, String?>> = HashMap()
        if (productLineCategory.size > 0) {
            for (integer in productLineCategory.keys) {
                val map1 = productLineCategory[integer]!!
                val set = map1.keys
                val map2: MutableMap<String?, String?> = HashMap()
                for (s in set) {
                    val list = map1[s]
                    if (list!!.isNotEmpty()) map2[mQuestionWithTitle[s]] = list[0].name
                }
                map[mPageWithTitle[integer]] = map2
            }
        }
        return map
    }

    fun isEmptyExtraParam(): Boolean {
        return extraParam.isEmpty()
    }

    fun isEmptyPart(): Boolean {
        return productLineCategory.isEmpty()
    }

    fun putPageTitle(page: Int?, title: String?) {
        mPageWithTitle[page] = title
    }

    // Drops the answers of every page after the given one.
    fun removePageOnBack(i: Int) {
        // Removal goes through the iterator, because deleting from the map while looping over it
        // would throw ConcurrentModificationException. Keys strictly greater than i go, so i=2
        // removes pages 3 and 4 and keeps 2. Titles and background-test data are left untouched.
        val iterator1: MutableIterator<MutableMap.MutableEntry<Int, HashMap<String, MutableList<Option>>>> =
            productLineCategory.entries.iterator()
        while (iterator1.hasNext()) {
            val (key, _) = iterator1.next()
            if (key > i) {
                iterator1.remove()
            }
        }
        val iterator2: MutableIterator<MutableMap.MutableEntry<Int, Map<String, Option>>> =
            extraParam.entries.iterator()
        while (iterator2.hasNext()) {
            val (key, _) = iterator2.next()
            if (key > i) {
                iterator2.remove()
            }
        }
    }

    fun setGclid(gclid: String) {
        this.gclid = gclid
    }

    fun setReferrer(referrer: String) {
        this.referrer = referrer
    }

    fun setSelectedOption(selectedOption: List<Int>?) {
        this.selectedOption = selectedOption
    }

    fun setSummaryRequire(summaryRequire: Byte) {
        this.summaryRequire = summaryRequire
    }

    fun setUtmCampaign(utmCampaign: String) {
        this.utmCampaign = utmCampaign
    }

    fun setUtmContent(utmContent: String) {
        this.utmContent = utmContent
    }

    fun setUtmMedium(utmMedium: String) {
        this.utmMedium = utmMedium
    }

    fun setUtmSource(utmSource: String) {
        this.utmSource = utmSource
    }

    fun setUtmTerm(utmTerm: String) {
        this.utmTerm = utmTerm
    }

    /**
     * The write order must match the Parcel constructor exactly. Answer maps, derived lists,
     * selectedOption and buybackMaximumPrice are not written, so a restored instance starts with
     * no answers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelName)
        // writeValue keeps a null Int distinct from 0, unlike writeInt.
        parcel.writeValue(variantNumber)
        parcel.writeString(referrer)
        parcel.writeString(deviceId)
        parcel.writeString(pincode)
        parcel.writeInt(productLineId)
        parcel.writeString(productLineName)
        parcel.writeInt(brandId)
        parcel.writeString(brandName)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(calId)
        parcel.writeByte(summaryRequire)
        parcel.writeInt(currentDevice)
        parcel.writeString(gclid)
        parcel.writeString(utmSource)
        parcel.writeString(utmMedium)
        parcel.writeString(utmCampaign)
        parcel.writeString(utmContent)
        parcel.writeString(utmTerm)
        parcel.writeString(partialQuoteId)
        parcel.writeString(udid)
        parcel.writeByte(if (cecEnable) 1 else 0)
        parcel.writeValue(exchangeProductId)
        parcel.writeValue(exchangeBrandId)
    }

    /**
     * Applies the same id-or-name rule as the single-option overload to each option, in list
     * order; a null or empty list gives an empty result.
     */
    private fun getPartVariations(options: List<Option>?): List<String> {
        val list = ArrayList<String>()
        if (options != null && options.isNotEmpty()) {
            for (option in options) {
                if (option.id == -1 && !TextUtils.isEmpty(option.name)) {
                    option.name?.let { list.add(it) }
                } else {
                    list.add(option.id.toString())
                }
            }
        }
        return list
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        modelName = parcel.readString()
        // The safe cast turns a null that was written by writeValue back into null.
        variantNumber = parcel.readValue(Int::class.java.classLoader) as? Int
        referrer = parcel.readString()
        deviceId = parcel.readString()
        pincode = parcel.readString()
        productLineId = parcel.readInt()
        productLineName = parcel.readString()
        brandId = parcel.readInt()
        brandName = parcel.readString()
        productId = parcel.readString()
        productName = parcel.readString()
        calId = parcel.readString()
        summaryRequire = parcel.readByte()
        currentDevice = parcel.readInt()
        gclid = parcel.readString()
        utmSource = parcel.readString()
        utmMedium = parcel.readString()
        utmCampaign = parcel.readString()
        utmContent = parcel.readString()
        utmTerm = parcel.readString()
        partialQuoteId = parcel.readString()
        udid = parcel.readString()
        // Reverses the 1/0 byte that writeToParcel uses for the flag.
        cecEnable = parcel.readByte().toInt() != 0
        exchangeProductId = parcel.readValue(Int::class.java.classLoader) as? Int
        exchangeBrandId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<QuoteRequestData> {
        override fun createFromParcel(parcel: Parcel): QuoteRequestData {
            return QuoteRequestData(parcel)
        }

        override fun newArray(size: Int): Array<QuoteRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
