// Stand-in for the sticky-header grid (its layout manager) that the maker's image uploader UI SDK
// carries in this package (not published): a grid of spanCount columns in which each section's
// header takes a whole row and each item the span its SpanSizeLookup gives for (section, position).
// Headers scroll with the grid here (they don't stick).
package in.dortavel.file_uploader_ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    /** The span of an item, by its section and its place in the section. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int section, int position);
    }

    private StickyHeaderGridAdapter adapter;

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }

    public void setSpanSizeLookup(final SpanSizeLookup lookup) {
        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int adapterPosition) {
                if (adapter == null) {
                    return 1;
                }
                int section = adapter.getAdapterPositionSection(adapterPosition);
                int offset = adapter.getItemSectionOffset(section, adapterPosition);
                return offset < 0 ? getSpanCount() : lookup.getSpanSize(section, offset);
            }
        });
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) newAdapter : null;
    }
}
