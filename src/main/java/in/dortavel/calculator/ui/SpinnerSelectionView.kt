/*
 * Shows a question's title, help text and options as a two-column grid of CalculatorSelectionItem
 * cells, where only one option can be selected. bindData records the selection mode and initial
 * selection, pre-marks the first default option in the preSelect modes, and then gives the
 * listener and the options to the inner adapter. The holders read the outer view's selectionType,
 * deafultOptionid, initialSelection and isImageAllowed when they are created or bound, so these
 * must be set before the cells appear. Tapping an unselected cell calls the external listener
 * first, then the adapter marks that option as the only selected one.
 */
package `in`.dortavel.calculator.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.dortavel.calculator.R
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.Question

import imageurl.ImageUrlHelper as ImageHelper

class SpinnerSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Maps a key to an option id. Only its values are checked, against deafultOptionid, to decide
     * whether the grid is locked.
     */
    private var initialSelection: MutableMap<String, Int>? = null
    private var selectionType: String? = null
    private var isImageAllowed: Boolean = true
    private var recyclerView: RecyclerView? = null
    private val tvName:TextView
    private val tvTitle:TextView
    private var calculatorSelectionAdapter: CalculatorSelectionAdapter? = null
    private var deafultOptionid: Int?=null

    init {
        LayoutInflater.from(context).inflate(R.layout.csh_layout_spinner_selection, this)
        recyclerView = findViewById(R.id.options2)
        recyclerView?.layoutManager = GridLayoutManager(context, 2)
        calculatorSelectionAdapter = CalculatorSelectionAdapter()
        recyclerView?.adapter = calculatorSelectionAdapter

        // Adds one spacing decoration of csh_space_10dp for the grid's two columns.
        if (recyclerView?.itemDecorationCount == 0) {
            val decoration = ItemDecorationAlbumColumns(
                resources.getDimensionPixelSize(R.dimen.csh_space_10dp),
                2
            )
            recyclerView?.addItemDecoration(decoration)
        }
        tvName = findViewById(R.id.title)
        tvTitle = findViewById(R.id.sub_title)
    }
    /**
     * Works depth-first, so the group and every current descendant get the same clickable flag.
     * Cells attached later are not reached by this call.
     */
    private fun setClickable(view: View?, clickable: Boolean) {
        if (view == null) return
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child: View = view.getChildAt(i)
                setClickable(child, clickable)
            }
        }
        view.isClickable = clickable
    }


    /**
     * Example: defaultOption is [option id 7] and selectionType is "PRESELECT". The check ignores
     * case, so every option with id 7 gets isSelected = true. The isSelected flags of other
     * options are left as they were.
     */
    fun bindData(
            question: Question,
            listener: OnClickListener,
            initialSelection: MutableMap<String, Int>?,
            selectionType: String?
    ) {
        this.initialSelection = initialSelection
        this.selectionType = selectionType
        question.defaultOption?.let{

            if(it.size>0) {
                val option=it[0]
                deafultOptionid=option.id
                if (selectionType.equals("preSelect", ignoreCase = true) || selectionType.equals(
                    "preSelectDisabled",
                    ignoreCase = true
                )) {
                    for (i in 0 until question.options.size) {
                        if (question.options[i].id == option.id) {
                            question.options[i].isSelected = true
                        }
                    }
                }
            }
        }
        // A null or empty name or help text leaves whatever the text views already show.
        if (!question.name.isNullOrEmpty())
            tvName.text = question.name
        if (!question.helpText.isNullOrEmpty())
            tvTitle.text = question.helpText
        // The listener must be set before setData, because each holder captures the adapter's
        // listener when it is created.
        calculatorSelectionAdapter?.setListener(listener)
        calculatorSelectionAdapter?.setData(question.options)

        // The grid is locked only in preSelectDisabled mode, and only when initialSelection holds
        // deafultOptionid as one of its values. For example, initialSelection {"size": 7} with
        // default option 7 locks it.
        if (selectionType.equals("preSelectDisabled",true) && deafultOptionid?.let { initialSelection?.containsValue(it) } == true) {
            setClickable(recyclerView,false)
        }
    }

    fun enableImageDrawing(isImageAllowed: Boolean) {
        this.isImageAllowed = isImageAllowed
    }

    inner class CalculatorSelectionOptionHolder(
        var item: CalculatorSelectionItem,
        var listener: OnClickListener?
    ) : RecyclerView.ViewHolder(item), OnClickListener {
        init {

            // Uses the same lock test as bindData, evaluated when the holder is created. A cell
            // built while the grid is locked gets no click listener.
            if (selectionType.equals("preSelectDisabled",true) && deafultOptionid?.let { initialSelection?.containsValue(it) } == true) {
                item.setOnClickListener(null)
            }else {
                item.setOnClickListener(this@CalculatorSelectionOptionHolder)
            }
        }
        private var option: Option? = null


        /**
         * The cell's tag is set to the option id. The label must not be null. The image path is
         * built only when ImageHelper reports an image and images are allowed; otherwise it stays
         * empty.
         */
        fun bind(option: Option, position: Int) {
            this.option = option
            item.tag = option.id
            var imagePath = ""
            if (ImageHelper.hasImage(
                    option.imageBaseUrl,
                    option.imageUri,
                    option.imageName
                ) && isImageAllowed
            ) {
                imagePath = ImageHelper.buildUrl(
                    context,
                    option.imageBaseUrl,
                    option.imageUri,
                    option.imageName!!,
                    "thumb"
                )
            }
            item.setSelection(option.isSelected)
            item.setOptionData(null, option.label!!, imagePath)
        }

        /**
         * Tapping the cell that is already selected does nothing, so a selection can't be cleared
         * by tapping it again.
         */
        override fun onClick(v: View?) {
            if (option?.isSelected == true) {
                return
            }
            listener?.onClick(v)
            calculatorSelectionAdapter?.onOptionSelected(option)
        }
    }

    inner class CalculatorSelectionAdapter : RecyclerView.Adapter<CalculatorSelectionOptionHolder>() {
        private var optionList: List<Option> = emptyList()
        private var listener: OnClickListener? = null
        /**
         * Sets isSelected on every option: it becomes true only where the id matches, and a null
         * option clears them all. These Option objects are the ones given to setData, so the
         * question's options reflect the choice. All bound cells are then redrawn.
         */
        fun onOptionSelected(option: Option?) {
            for (i in optionList) {
                i.isSelected = option != null && option.id == i.id
            }
            notifyDataSetChanged()
        }

        fun setData(options: List<Option>) {
            this.optionList = options
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: CalculatorSelectionOptionHolder, position: Int) {
            holder.bind(optionList[position], position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CalculatorSelectionOptionHolder {
            // The holder captures the listener that is current at this moment. A later setListener
            // call does not reach holders that already exist.
            return CalculatorSelectionOptionHolder(CalculatorSelectionItem(context), listener)
        }

        override fun getItemCount(): Int {
            return optionList.size
        }

        fun setListener(listener: OnClickListener) {
            this.listener = listener
        }
    }
}
