/*
 * Base RecyclerView holder for pager pages: subclasses implement onBindData to fill their views
 * from a PagerModel, and they share the item view's context, a current Question and a listener.
 */
package `in`.dortavel.calculator.ui

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import `in`.dortavel.calculator.model.PagerModel
import `in`.dortavel.calculator.model.Question

abstract class PageViewHolder internal constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun onBindData(pagerModel: PagerModel)
    /**
     * This is lateinit, so setListener must run before mListener is read, or an
     * UninitializedPropertyAccessException is thrown.
     */
    protected lateinit var mListener: PageAdapter.PageListener
    protected var mContext: Context = itemView.context
    var mQuestion: Question? = null
    fun setListener(listener: PageAdapter.PageListener) {
        mListener = listener
    }
}
