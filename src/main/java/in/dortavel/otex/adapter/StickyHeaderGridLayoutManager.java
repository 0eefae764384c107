package in.dortavel.otex.adapter;

/**
 * The test list's grid: the uploader's sticky-header grid (a heading row per group of tests).
 */
public class StickyHeaderGridLayoutManager extends in.dortavel.file_uploader_ui.adapter.StickyHeaderGridLayoutManager {

    public StickyHeaderGridLayoutManager(int spanCount) {
        // spanCount is the grid's column count and goes unchanged to the uploader's grid.
        super(spanCount);
    }
}
