/*
 * Turns a calculator response into a shared model of pages, questions and options, and chooses
 * which navigation strategy walks that model. The base constructor walks each product line
 * category once. It registers a Question and its Options for every part or extra parameter, and
 * adds a Page that lists the question ids shown together. On the current device, a diagnosable
 * part in a multi-item category gets its own page. Subclasses only implement navigation over the
 * finished model. getInstance picks rule-driven navigation when rules exist, and falls back to the
 * default sequential controller if that fails.
 */
package `in`.dortavel.calculator.controller

import android.text.TextUtils

import `in`.dortavel.calculator.api.response.CalculatorResponse
import `in`.dortavel.calculator.exception.ModelException
import `in`.dortavel.calculator.model.CalculatorModel
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.Page
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.model.master.ExtraParam
import `in`.dortavel.calculator.model.master.ParamItem
import `in`.dortavel.calculator.model.master.Part
import `in`.dortavel.calculator.model.master.ProductLineCategory
import `in`.dortavel.calculator.model.master.Variation

abstract class CalculatorController @Throws(ModelException::class) constructor(calculatorResponse: CalculatorResponse, val isCurrentDevice: Boolean) {
    /**
     * Filled completely during base construction; subclasses only read from it when they build
     * pages.
     */
    protected val mModel: CalculatorModel = CalculatorModel()

    /**
     * Runs before any subclass init block, so the model is already populated when, for example,
     * the rule engine is set up.
     */
    init {
        initModel(calculatorResponse.categories, calculatorResponse.userSelectionMap, calculatorResponse.selectionType)
    }

    /**
     * Pages returned by implementations carry resolved Question and Option objects, not just the
     * ids stored in the model.
     */
    @Throws(ModelException::class)
    abstract fun getNextPage(selectedData: List<Int>, initialSelection: Map<String, Int>?, selectionType: String?): Page?

    abstract fun getCurrentPageNumber(): Int

    abstract fun getPageCount(): Int

    @Throws(ModelException::class)
    abstract fun goToPage(pageNumber: Int): Page?

    @Throws(ModelException::class)
    abstract fun goBack()

    /**
     * Throws ModelException for a null or empty category list, and adds pages only for categories
     * that still have at least one question id.
     */
    @Throws(ModelException::class)
    private fun initModel(list: List<ProductLineCategory>?, initialSelection: Map<String, Int>?, selectionType: String?) {
        if (list == null || list.isEmpty()) {
            throw ModelException("Product Line Category can't be null or empty")
        }
        for (productLineCategory in list) {
            val page = Page()
            // Categories flagged with skipOnDiagnose equal to 1 are dropped only when running on
            // the current device; on other devices they are kept.
            if (isCurrentDevice && productLineCategory.skipOnDiagnose.toInt() == 1) {
                continue
            }
            page.title = productLineCategory.categoryName
            page.subTitle = productLineCategory.subTitle
            page.order = productLineCategory.productLineOrder
            if (!TextUtils.isEmpty(productLineCategory.prompt)) {
                page.setPrompt(productLineCategory.prompt!!)
            }
            // Besides returning ids, this call registers every Question and Option in the model,
            // including those of parts that go to separate diagnose pages. Example: two
            // diagnosable parts in one category on the current device yield two single-question
            // pages and an empty list here, so the category page is skipped.
            val questionIds = getQuestionIds(productLineCategory.getParamItemList(), initialSelection, selectionType)
            if (questionIds.isEmpty()) {
                continue
            }
            page.questionIds = questionIds
            page.initialSelection = initialSelection
            page.selectionType = selectionType
            mModel.addPage(page)
        }
        // Sorting happens once, after every category page and diagnose page has been added.
        mModel.sort()
    }

    /**
     * Returns the ids to show on the category page, in list order; parts moved onto their own
     * diagnose page are excluded.
     */
    private fun getQuestionIds(paramItemList: List<ParamItem>, initialSelection: Map<String, Int>?, selectionType: String?): List<String> {
        val questionIds = ArrayList<String>()
        for (paramItem in paramItemList) {
            var selectedOption: Option? = null
            // Pre-select the option whose variation id appears in the initial selection
            if ("preSelect".equals(selectionType, ignoreCase = true) || "preSelectDisabled".equals(selectionType, ignoreCase = true)) {
                // Every variation is checked and selectedOption is overwritten on each hit, so the
                // last match wins. Example: initial values {a=5, b=7} with variation ids 5 then 7
                // select the option for 7. A null variation id is tested as 0.
                val tData = paramItem.variations?.count() ?: 0
                for (i in 0..tData - 1) {
                    if (initialSelection != null && initialSelection!!.containsValue(paramItem.variations?.get(i)?.id ?: 0)) {
                        selectedOption = getMatchedOptionForPart(paramItem.variations, paramItem.variations?.get(i)?.id, paramItem.contentDeliveryNetwork)
                    }
                }
            }
            // The question is registered before the diagnose check, so the separate diagnose page
            // can still find it by id.
            if (paramItem is Part) {
                addQuestionWithPart(paramItem, selectedOption)
                if (isAddNewPageForDiagnose(paramItem, paramItemList)) {
                    addNewPageForDiagnose(paramItem, initialSelection, selectionType)
                    continue
                }
            }
            if (paramItem is ExtraParam) {
                addQuestionWithExtraParam(paramItem, selectedOption)
            }
            // Items that are neither Part nor ExtraParam still contribute their id, but no
            // Question is registered for them; a null id throws here.
            questionIds.add(paramItem.id!!)
        }
        return questionIds
    }

    /**
     * A diagnosable part that is the only item in its category stays on the category page rather
     * than getting a page of its own.
     */
    private fun isAddNewPageForDiagnose(part: Part, paramItemList: List<ParamItem>): Boolean {
        return isCurrentDevice && !TextUtils.isEmpty(part.diagnoseKey) && paramItemList.size > 1
    }

    /**
     * The page has no title or subtitle; it takes the part's order and prompt and holds that
     * single question.
     */
    private fun addNewPageForDiagnose(part: Part, initialSelection: Map<String, Int>?, selectionType: String?) {
        val page = Page()
        page.order = part.order
        if (!TextUtils.isEmpty(part.prompt)) {
            page.setPrompt(part.prompt!!)
        }
        val questionIds = ArrayList<String>()
        questionIds.add(part.id!!)
        page.questionIds = questionIds
        page.initialSelection = initialSelection as MutableMap<String, Int>?
        page.selectionType = selectionType
        mModel.addPage(page)
    }

    /**
     * Copies the part's display, validation and diagnose fields onto a new Question. Its
     * variations become id references, and the matching Options are stored in the part pool.
     */
    private fun addQuestionWithPart(part: Part, option: Option?) {
        val question = Question()
        question.questionId = part.id
        question.isQuestionSkip = part.isQuestionSkip
        question.uniqueName = part.expressionName
        question.name = part.label
        question.showLabel = part.showLable
        question.type = part.partVisibility
        question.helpText = part.helpText
        question.imageBaseUrl = part.contentDeliveryNetwork
        question.imageUri = part.imageUri
        question.imageName = part.imageName
        question.uiType = part.type
        question.isRequired = part.isRequired
        question.errorMessage = part.errorMessage
        question.diagnoseKey = part.diagnoseKey
        question.diagnosePassId = part.diagnoseSuccessId
        question.diagnoseFailId = part.diagnoseFailureId
        question.diagnoseNoResultId = part.diagnoseNoResultId
        question.extraData = part.extraData
        question.variations = getVariationIds(part.contentDeliveryNetwork, part.variations, false)
        question.order = part.order
        if (!TextUtils.isEmpty(part.prompt)) {
            question.setPrompt(part.prompt!!)
        }
        if (option != null) {
            question.setDefaultOption(option)
        }
        mModel.addQuestion(question)
    }

    /**
     * Builds a fresh Option from the first variation whose id matches. It returns null for a null
     * or non-positive id, a null or empty list, or no match. Unlike getVariationIds, it sets no
     * priority, prompt or group name.
     */
    private fun getMatchedOptionForPart(variations: List<Variation>?, optionId: Int?, contentDeliveryNetwork: String?): Option? {
        if (optionId != null && optionId > 0 && variations != null && variations.isNotEmpty()) {
            for (variation in variations) {
                if (variation.id == optionId) {
                    val option = Option()
                    option.imageBaseUrl = contentDeliveryNetwork
                    option.imageUri = variation.imageUri
                    option.imageName = variation.imageName
                    option.helpText = variation.helpText
                    option.id = variation.id
                    option.name = variation.name
                    option.variationHelp = variation.variationHelpList
                    return option
                }
            }
        }
        return null
    }

    /**
     * isExtraPart is set before getVariationIds runs, so these options go to the extra-part pool.
     * Diagnose and question image fields are not copied for extra parameters.
     */
    private fun addQuestionWithExtraParam(extraParam: ExtraParam?, option: Option?) {
        val question = Question()
        question.isExtraPart = true
        question.questionId = extraParam!!.id
        question.isQuestionSkip = extraParam.isQuestionSkip
        question.uniqueName = extraParam.expressionName
        question.name = extraParam.label
        question.showLabel = extraParam.showLable
        question.type = extraParam.extraParamVisibility
        question.uiType = extraParam.type
        question.helpText = extraParam.helpText
        question.isRequired = extraParam.isRequired
        question.errorMessage = extraParam.errorMessage
        question.variations = getVariationIds(extraParam.contentDeliveryNetwork, extraParam.variations, question.isExtraPart!!)
        question.extraData = extraParam.extraData
        question.order = extraParam.order
        if (!TextUtils.isEmpty(extraParam.prompt)) {
            question.setPrompt(extraParam.prompt!!)
        }
        if (option != null) {
            question.setDefaultOption(option)
        }
        mModel.addQuestion(question)
    }

    /**
     * Returns the variation ids in list order, or an empty list for null or empty input. It also
     * registers one Option per variation, and sets image fields only when contentNetwork is
     * non-null.
     */
    private fun getVariationIds(contentNetwork: String?, variations: List<Variation>?, isExtraPart: Boolean): List<Int> {
        val variationIds = ArrayList<Int>()
        if (variations != null && variations!!.isNotEmpty()) {
            for (variation in variations!!) {
                variationIds.add(variation.id)
                val option = Option()
                option.id = variation.id
                option.name = variation.name
                if (contentNetwork != null) {
                    option.imageBaseUrl = contentNetwork
                    option.imageUri = variation.imageUri
                    option.imageName = variation.imageName
                }
                option.priority = variation.promptPriority
                if (!TextUtils.isEmpty(variation.prompt)) {
                    option.setPrompt(variation.prompt!!)
                }
                option.groupName = variation.groupName
                option.helpText = variation.helpText
                option.variationHelp = variation.variationHelpList
                // The two pools are kept separate; subclasses pass a question's isExtraPart to
                // findOptions so that the lookup uses the matching pool.
                if (isExtraPart) {
                    mModel.addEPartOptions(option)
                } else {
                    mModel.addPartOptions(option)
                }
            }
        }
        return variationIds
    }

    companion object {
        @Throws(ModelException::class)
        fun getInstance(calculatorResponse: CalculatorResponse, isCurrentDevice: Boolean): CalculatorController {
            // Null or empty rules skip the rule engine entirely.
            if (calculatorResponse.rules == null || calculatorResponse.rules!!.isEmpty()) {
                return DefaultController(calculatorResponse, isCurrentDevice)
            }
            // Any exception from RuleController, including a wrapped engine init failure, falls
            // back to a newly built DefaultController. Exceptions from DefaultController itself
            // propagate to the caller.
            try {
                return RuleController(calculatorResponse, isCurrentDevice)
            } catch (e: Exception) {
                return DefaultController(calculatorResponse, isCurrentDevice)
            }

        }
    }
}
