/*
 * Adds spacing around RecyclerView items, sized by the space passed in. Under a GridLayoutManager
 * each item gets half the space above and below, and its side insets depend on its span size and
 * span index. Under any other LinearLayoutManager only vertical space is added.
 */
package `in`.dortavel.calculator.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AdapterSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)
        // Grid is checked first because GridLayoutManager extends LinearLayoutManager; with the
        // branches swapped, grids would take the linear path.
        if (parent.layoutManager is GridLayoutManager) {
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            // This holds the span size of this item, not the grid's span count.
            val totalSpans = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(
                position
            )
            outRect.top = space / 2
            outRect.bottom = space / 2

            if (totalSpans > 1) {
                outRect.right = 0
                outRect.left = 0
            } else {
                // Example with space 20 and span size 1: spanIndex 0 gets right 10 and left 5,
                // spanIndex 1 gets right 5 and left 10, and any other index gets 5 on both sides.
                outRect.right = if (spanIndex == 0) space / 2 else space / 4
                outRect.left = if (spanIndex == 1) space / 2 else space / 4
            }
        } else if (parent.layoutManager is LinearLayoutManager) {
            // Only the first item gets top space, so adjacent items are separated by a single
            // space instead of two.
            outRect.top = if (position == 0) space else 0
            outRect.bottom = space
        }
    }
}
