/*
 * Gives every RecyclerView item the same inset on all four sides, derived from the parent width, a
 * spacing in pixels and a column count.
 */
package in.dortavel.calculator.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: this class calculates the space set in the dimens when multiple columns
 * are used in recycler view.
 */

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;
    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int sizeGridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = sizeGridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: width 1000 px, spacing 10, 2 columns gives total spacing 10, item width (1000 -
        // 10) / 2 = 495, and padding 1000 / 2 - 495 = 5 px on each side. A column count of zero
        // makes the integer division below throw ArithmeticException.
        float totalSpacing = ((float) mSizeGridSpacingPx * (mGridSize - 1));
        int gridItemWidth = (int) ((parent.getWidth() - totalSpacing) / (float) mGridSize);
        int padding = (parent.getWidth() / mGridSize) - gridItemWidth;
        outRect.right = padding;
        outRect.bottom = padding;
        outRect.top = padding;
        outRect.left = padding;
    }
}
