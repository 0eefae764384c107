// The sticky-header grid: a grid of spanCount columns in which each section's header takes a whole
// row and each item the span its SpanSizeLookup gives for (section, position). The header of the
// section at the top of the grid stays drawn at the top while its items scroll under it, until the
// next section's header pushes it up.
package in.dortavel.file_uploader_ui.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    /** The span of an item, by its section and its place in the section. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int section, int position);
    }

    private StickyHeaderGridAdapter adapter;

    public StickyHeaderGridLayoutManager(int spanCount) {
        // The two-argument constructor gives a vertical, non-reversed grid.
        super(null, spanCount);
    }

    public void setSpanSizeLookup(final SpanSizeLookup lookup) {
        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int adapterPosition) {
                // Until an adapter of the right type is set, every position takes one span.
                if (adapter == null) {
                    return 1;
                }
                int section = adapter.getAdapterPositionSection(adapterPosition);
                int offset = adapter.getItemSectionOffset(section, adapterPosition);
                // A header fills the row (3 spans when spanCount is 3). An item's span is looked
                // up by its offset within the section, not by adapter position.
                return offset < 0 ? getSpanCount() : lookup.getSpanSize(section, offset);
            }
        });
    }

    /** Draws the current section's header over the top of the grid. */
    private final RecyclerView.ItemDecoration stickyHeader = new RecyclerView.ItemDecoration() {
        // One holder, created on first use and rebound on every frame, so it always shows the
        // current section.
        private RecyclerView.ViewHolder header;

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The header shown belongs to the section of the first attached child.
            int position = getChildCount() == 0 ? RecyclerView.NO_POSITION : getPosition(getChildAt(0));
            int section = adapter == null || position == RecyclerView.NO_POSITION ? -1 : adapter.getAdapterPositionSection(position);
            if (section < 0) {
                return;
            }
            if (header == null) {
                header = adapter.onCreateHeaderViewHolder(parent);
            }
            adapter.onBindHeaderViewHolder(header, section);
            View view = header.itemView;
            // The holder is not in the view hierarchy, so nothing else measures or lays it out.
            // Each frame it takes the list's width and its own height.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // The next section's header pushes this one up as it reaches it.
            int top = 0;
            for (int i = 0; i < getChildCount(); i++) {
                int p = getPosition(getChildAt(i));
                int s = adapter.getAdapterPositionSection(p);
                if (s > section && adapter.getItemSectionOffset(s, p) < 0) {
                    // With a header 60 high and the next header's top at 40, this one is drawn at
                    // -20. When the next top is at 100, min(0, 40) keeps it at 0.
                    top = Math.min(0, getDecoratedTop(getChildAt(i)) - view.getMeasuredHeight());
                    break;
                }
            }
            // Save and restore keep the translation from affecting later drawing.
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
        }
    };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Paired with the removal on detach, so a reattach does not draw the header twice.
        view.addItemDecoration(stickyHeader);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(stickyHeader);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Any other adapter type leaves this null: spans are then 1 and no header is drawn.
        adapter = newAdapter instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) newAdapter : null;
    }
}
