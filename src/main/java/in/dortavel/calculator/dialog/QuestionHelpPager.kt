/*
 * ViewPager adapter with one page per VariationHelp entry. Each page inflates the item layout,
 * shows the entry's title and loads its image with rounded corners, resized to the image view.
 * Pages are added in instantiateItem and removed in destroyItem. The returned view itself is the
 * page key, which isViewFromObject matches by identity.
 */
package `in`.dortavel.calculator.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import `in`.dortavel.calculator.R
import `in`.dortavel.calculator.model.master.VariationHelp

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation as ImageTransform
import ui.ImageRequest as ImageLoader

class QuestionHelpPager(context: Context, private val variationHelp: List<VariationHelp>) :
    PagerAdapter() {

    private val mLayoutInflater: LayoutInflater
    private val mImageCatching: ImageLoader

    init {
        mLayoutInflater = LayoutInflater.from(context)
        mImageCatching = ImageLoader(context)
    }

    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching so the view can be added explicitly below and returned as the
        // page key.
        val itemView = mLayoutInflater.inflate(R.layout.csh_calculator_pager_item, container, false)
        // Referencing the image view from the item layout
        val helpImage = itemView.findViewById<ImageView>(R.id.helpImage)
        val helpText = itemView.findViewById<TextView>(R.id.helpText)
        val help = variationHelp[position]
        // Delayed so the image view has been measured before the image is sized to it
        helpImage.postDelayed({
            // A null imageUrl throws here when the posted runnable runs, not when the page is
            // created.
            mImageCatching.load(help.imageUrl!!)
                .placeholder(R.drawable.csh_calculator_empty_image)
                .transform(ImageTransform(1, 0))
                .resize(helpImage.measuredWidth, helpImage.measuredHeight)
                .into(helpImage)
        }, 100)
        helpText.text = help.title
        // The adapter itself attaches the page; destroyItem must remove this same view.
        container.addView(itemView)
        return itemView
    }

    /**
     * The cast requires the root of csh_calculator_pager_item to be a LinearLayout.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Remove the item view from the ViewPager
        container.removeView(`object` as LinearLayout)
    }

    /**
     * Positions index variationHelp directly, so the page count must equal the list size.
     */
    override fun getCount(): Int {
        return variationHelp.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because instantiateItem returns the inflated view itself.
        return view === `object`
    }

}
