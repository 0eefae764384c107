/*
 * Computes per-item offsets for a grid list so items in a row are separated by the given spacing,
 * with no gap at the outer left and right edges and none above the first row. It keeps one flag
 * between calls, so a middle item's offsets depend on whether the row's first item was measured
 * just before it.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean startOfRowPending = false;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        float totalHorizontalArea = parent.getWidth();
        int itemHorizontalArea = (int) (
                (totalHorizontalArea - (float) spacing * (spanCount - 1)) / spanCount
        );
        // Slack each item gives up so cells end at equal widths; e.g. width 1000, spacing 20 and 3
        // spans give item area 320 and 333 - 320 = 13, so the first item gets right 13, the middle
        // left and right 7, the last left 13.
        int controlledItemHorizontalSpace = (int)
                (parent.getWidth() / spanCount - itemHorizontalArea);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int adapterPosition = layoutParams.getViewAdapterPosition();

        if (adapterPosition < spanCount ) { // top edge
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        if (adapterPosition % spanCount == 0) { // first in row & first edge
            outRect.left = 0;
            outRect.right = controlledItemHorizontalSpace;
            startOfRowPending = true;
        } else if ((adapterPosition + 1) % spanCount == 0) { // last in row & right edge
            outRect.right = 0;
            outRect.left = controlledItemHorizontalSpace;
            startOfRowPending = false;
        } else if (startOfRowPending) {
            startOfRowPending = false;
            outRect.left = spacing - controlledItemHorizontalSpace;
            if ( (adapterPosition + 2) % spanCount == 0 ) { // second to last in row
                outRect.right = spacing - controlledItemHorizontalSpace;
            } else {
                outRect.right = spacing / 2;
            }
        } else {
            if ( (adapterPosition + 2 ) % spanCount == 0 ) { // second to last in row
                outRect.left = spacing / 2;
                outRect.right = spacing - controlledItemHorizontalSpace;
            } else {
                // Interior items split the spacing evenly, half on each side.
                outRect.right = outRect.left = spacing / 2;
            }
            startOfRowPending = false;
        }
        outRect.bottom = 0;
    }
}
