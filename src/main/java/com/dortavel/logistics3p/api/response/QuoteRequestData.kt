/*
 * Records the option a user picks for each part type on each numbered page, then flattens those
 * per-page maps into SelectedOption lists just before Gson serializes the whole object to JSON.
 * addPartOption and addExtraParam fill the maps, and removePageOnBack drops every page after a
 * given one. getJson rebuilds the flat lists from the maps on each call, so it reflects only the
 * current state. Question and page titles stored beside the answers are used by summary. Only the
 * scalar fields cross an Android Parcel, and they are written and read in one fixed order.
 */
package com.dortavel.logistics3p.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.dortavel.calculator.CalculatorUtil
import `in`.dortavel.calculator.api.SelectedOption
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.core.common.api.BaseResponse

@Keep
class QuoteRequestData() : BaseResponse(), Parcelable {

	/**
	 * Evaluated on every construction, including the Parcel constructor, because that delegates to
	 * this(); it is not written to the parcel.
	 */
	@SerializedName("ri")
	private val rootedInfo = CalculatorUtil.deviceRootedString()

	@SerializedName("mQWT")
	private val mQuestionWithTitle: MutableMap<String, String?> = HashMap()

	@SerializedName("mPWT")
	private val mPageWithTitle: MutableMap<Int?, String?> = HashMap()

	@SerializedName("plCategories")
	private val productLineCategory: HashMap<Int, MutableMap<String, MutableList<Option>>> = HashMap()

	@SerializedName("extP")
	private val extraParam: HashMap<Int, MutableMap<String, Option>> = HashMap()

	@SerializedName("exp")
	private val extraParamOption = ArrayList<SelectedOption>()

	@SerializedName("plc")
	private val selectedOptions = ArrayList<SelectedOption>()
	/**
	 * Has no SerializedName, so Gson writes it under its field name; getJson also appends its
	 * entries to selectedOptions.
	 */
	private val bgTestData = ArrayList<SelectedOption>()

	var modelName: String? = null
	var variantNumber: Int? = null

	@SerializedName("rf")
	private var referrer: String? = null

	@SerializedName("did")
	var deviceId: String? = null

	@SerializedName("pin")
	var pincode: String? = null

	@SerializedName("pli")
	var productLineId: Int = 0

	@SerializedName("pqid")
	var partialQuoteId: String? = null

	@SerializedName("pln")
	var productLineName: String? = null

	@SerializedName("bid")
	var brandId: Int = 0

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

	@SerializedName("udid")
	var udid: String? = null

	@Transient
	var buybackMaximumPrice = 0.0

	@SerializedName("cece")
	var cecEnable: Boolean = false

	@SerializedName("epid")
	var exchangeProductId: Int? = null

	@SerializedName("ebid")
	var exchangeBrandId: Int? = null

	/**
	 * Must read in exactly the order writeToParcel writes. None of the maps or lists are parceled,
	 * so a restored instance starts with no recorded answers.
	 */
	constructor(parcel: Parcel) : this() {
		modelName = parcel.readString()
		// readValue returns a boxed Integer or null, and the safe cast keeps a missing value as
		// null.
		variantNumber = parcel.readValue(Int::class.java.classLoader) as? Int
		referrer = parcel.readString()
		deviceId = parcel.readString()
		pincode = parcel.readString()
		productLineId = parcel.readInt()
		partialQuoteId = parcel.readString()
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
		udid = parcel.readString()
		// The flag travels as one byte, 1 or 0.
		cecEnable = parcel.readByte() != 0.toByte()
		exchangeProductId = parcel.readValue(Int::class.java.classLoader) as? Int
		exchangeBrandId = parcel.readValue(Int::class.java.classLoader) as? Int
	}

	/**
	 * Any field added here needs a matching read at the same position in the Parcel constructor,
	 * or later reads shift.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(modelName)
		parcel.writeValue(variantNumber)
		parcel.writeString(referrer)
		parcel.writeString(deviceId)
		parcel.writeString(pincode)
		parcel.writeInt(productLineId)
		parcel.writeString(partialQuoteId)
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
		parcel.writeString(udid)
		parcel.writeByte(if (cecEnable) 1 else 0)
		parcel.writeValue(exchangeProductId)
		parcel.writeValue(exchangeBrandId)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * A null option gives an empty list. Otherwise the result holds one entry: the name when id is
	 * -1 and the name is non-empty, else the id as text. For example, id -1 with name "x" gives
	 * ["x"], and id 7 gives ["7"].
	 */
	private fun getPartVariations(option: Option?): List<String> {
		val partVariations = ArrayList<String>()
		option ?: return partVariations
		partVariations.add(if (option.id == -1 && !android.text.TextUtils.isEmpty(option.name)) option.name!! else option.id.toString())
		return partVariations
	}

	/**
	 * Applies the same id-or-name rule to each option in order. A null or empty input gives an
	 * empty list.
	 */
	private fun getPartVariations(options: List<Option>?): List<String> {
		val partVariations = ArrayList<String>()
		if (options != null && !options.isEmpty()) {
			for (number in options) {
				partVariations.add(if (number.id == -1 && !android.text.TextUtils.isEmpty(number.name)) number.name!! else number.id.toString())
			}
		}
		return partVariations
	}

	private fun setImei() {
		val selectedOption = SelectedOption()
		selectedOption.part = "imei"
		selectedOption.partVariations = ArrayList()
		extraParamOption.add(selectedOption)
	}

	/**
	 * Must run after updatePartOption, because that method clears selectedOptions; run first,
	 * these entries would be wiped.
	 */
	private fun updateBgTest() {
		if (bgTestData.isNotEmpty()) {
			selectedOptions.addAll(bgTestData)
		}
	}

	/**
	 * Rebuilt from scratch on each call. It emits one SelectedOption per page and part type, so a
	 * part type present on two pages appears twice.
	 */
	private fun updateExtraPartOption() {
		extraParamOption.clear()
		if (extraParam.size > 0) {
			for (num in extraParam.keys) {
				for (str in extraParam[num]!!.keys) {
					val selectedOption = SelectedOption()
					selectedOption.part = str
					selectedOption.partVariations = getPartVariations(extraParam[num]!![str])
					extraParamOption.add(selectedOption)
				}
			}
		}
	}

	/**
	 * Clears first, so repeated getJson calls do not accumulate entries. Part types with an empty
	 * list are left out.
	 */
	private fun updatePartOption() {
		selectedOptions.clear()
		if (productLineCategory.size > 0) {
			for (number in productLineCategory.keys) {
				for (str in productLineCategory[number]!!.keys) {
					val list = productLineCategory[number]!![str]
					if (list != null && list.isNotEmpty()) {
						val selectedOption = SelectedOption()
						selectedOption.part = str
						selectedOption.partVariations = getPartVariations(list)
						selectedOptions.add(selectedOption)
					}
				}
			}
		}
	}

	/**
	 * Whether an entry counts as already present depends on SelectedOption's equality. A match is
	 * replaced at its index, and anything else is appended.
	 */
	fun addBgTestPartOption(testKey: String, result: Option) {
		val selectedOption = SelectedOption()
		selectedOption.part = testKey
		selectedOption.partVariations = getPartVariations(result)
		if (bgTestData.contains(selectedOption)) {
			bgTestData[bgTestData.indexOf(selectedOption)] = selectedOption
		} else {
			bgTestData.add(selectedOption)
		}
	}

	/**
	 * A later call with the same page and partType replaces the earlier option. An empty page map
	 * is swapped for a fresh one before storing.
	 */
	fun addExtraParam(page: Int, partType: String, qName: String, partOption: Option) {
		mQuestionWithTitle[partType] = qName
		var map = extraParam[page]
		if (map == null || map.isEmpty()) {
			map = HashMap()
		}
		map[partType] = partOption
		extraParam[page] = map
	}

	/**
	 * An empty partType is ignored. For an existing part type, the stored list is cleared in place
	 * and gets at most the new option, so a null option leaves it empty.
	 */
	fun addPartOption(page: Int, partType: String, qName: String?, option: Option?) {
		if (android.text.TextUtils.isEmpty(partType)) {
			return
		}
		mQuestionWithTitle[partType] = qName
		var map = productLineCategory[page]
		if (map == null || map.isEmpty()) {
			map = HashMap()
		}
		val list: MutableList<Option>?
		if (map.containsKey(partType)) {
			list = map[partType]
			if (list != null) {
				list.clear()
			}
			if (option != null && list != null) {
				list.add(option)
				return
			}
			return
		}
		// For a new part type, a null option stores nothing, not even an empty list.
		option ?: return
		list = java.util.ArrayList()
		list.add(option)
		map[partType] = list
		productLineCategory[page] = map
	}

	/**
	 * The order matters: part options are rebuilt first, extra params second, and background-test
	 * entries are appended last.
	 */
	fun getJson(): String {
		updatePartOption()
		updateExtraPartOption()
		updateBgTest()
		return com.google.gson.GsonBuilder().create().toJson(this)
	}

	/**
	 * Collects the ids of every stored option across all pages in HashMap iteration order, not
	 * page order. It returns an empty list, never null.
	 */
	fun getSelectedOption(): List<Int?>? {
		val list = ArrayList<Int?>()
		if (productLineCategory.isEmpty()) {
			return list
		}
		for (number in productLineCategory.keys) {
			for (str in productLineCategory[number]!!.keys) {
				val list2 = productLineCategory[number]!![str]
				if (list2 != null && list2.isNotEmpty()) {
					val it = list2.iterator()
					while (it.hasNext()) {
						list.add(it.next().id)
					}
				}
			}
		}
		return list
	}

	/**
	 * Maps each page title to question title and first option name. A page or question with no
	 * recorded title becomes a null key, so several untitled ones overwrite each other.
	 */
	val summary: Map<String?, Map<String?, String?>>?
		get() {
			val map = HashMap<String?, Map<String?, String?>>()
			if (productLineCategory.size > 0) {
				for (num in productLineCategory.keys) {
					val map2 = productLineCategory[num]!!
					val keys = map2.keys
					val hashMap = HashMap<String?, String?>()
					for (str in keys) {
						val list = map2[str]!!
						if (list.isNotEmpty()) {
							hashMap[mQuestionWithTitle[str]] = list[0].name
						}
					}
					map[mPageWithTitle[num]] = hashMap
				}
			}
			return map
		}

	val isEmptyExtraParam: Boolean
		get() = extraParam.isEmpty()

	val isEmptyPart: Boolean
		get() = productLineCategory.isEmpty()

	fun putPageTitle(currentPageNo: Int?, title: String?) {
		mPageWithTitle[currentPageNo] = title
	}

	/**
	 * Removes pages numbered strictly above currentPage; with currentPage 2, pages 3 and 4 go and
	 * page 2 stays. Titles and background-test data are left as they are.
	 */
	fun removePageOnBack(currentPage: Int) {
		val iterator = productLineCategory.entries.iterator()
		while (iterator.hasNext()) {
			if (iterator.next().key > currentPage) {
				iterator.remove()
			}
		}
		val mapIterator = extraParam.entries.iterator()
		while (mapIterator.hasNext()) {
			if (mapIterator.next().key > currentPage) {
				mapIterator.remove()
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

	/**
	 * Sent in the JSON as "sum" and carried across the Parcel as one byte.
	 */
	fun setSummaryRequire(s: Byte) {
		summaryRequire = s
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
	 * Distinct from selectedOptions and set only by setSelectedOption. Gson writes it under its
	 * own field name, and it is not parceled.
	 */
	private var selectedOption: List<Int>? = null

	/**
	 * Android looks up this object by the name CREATOR when it rebuilds the class from a Parcel.
	 */
	@Keep
	companion object CREATOR : Parcelable.Creator<QuoteRequestData> {
		override fun createFromParcel(parcel: Parcel): QuoteRequestData {
			return QuoteRequestData(parcel)
		}

		/**
		 * Returns an array of the requested size with every slot null.
		 */
		override fun newArray(size: Int): Array<QuoteRequestData?> {
			return arrayOfNulls(size)
		}
	}
}
