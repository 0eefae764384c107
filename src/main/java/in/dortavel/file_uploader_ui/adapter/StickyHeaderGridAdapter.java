// The adapter of the sticky-header grid (StickyHeaderGridLayoutManager): a list of sections, each a
// header row followed by its items, laid out flat for the RecyclerView. Subclasses give the
// sections and bind headers and items.
package in.dortavel.file_uploader_ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each position lookup below rescans the sections from the first one, so its cost grows with the
 * section count.
 */
public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types handed back to onCreateViewHolder, so headers and items never share a holder.
     */
    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ITEM = 1;

    public abstract int getSectionCount();

    /**
     * Counts items only; the base class adds the header row itself.
     */
    public abstract int getSectionItemCount(int section);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // Each section adds its header plus its items: sections of 2 and 3 items give 3 + 4 =
            // 7 positions.
            count += 1 + getSectionItemCount(s);
        }
        return count;
    }

    /** The section of an adapter position. */
    public int getAdapterPositionSection(int adapterPosition) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // end is one past the section's last position; with sections of 2 and 3 items,
            // position 4 falls in section 1, which spans positions 3 to 6.
            int end = start + 1 + getSectionItemCount(s);
            if (adapterPosition < end) {
                return s;
            }
            start = end;
        }
        // Positions at or past getItemCount match no section.
        return -1;
    }

    /** The item's place within its section; -1 for the section's header. */
    public int getItemSectionOffset(int section, int adapterPosition) {
        int start = 0;
        for (int s = 0; s < section; s++) {
            start += 1 + getSectionItemCount(s);
        }
        // In section 1 of the example above (start 3), position 3 gives -1, the header, and
        // position 4 gives 0, the first item.
        return adapterPosition - start - 1;
    }

    @Override
    public int getItemViewType(int position) {
        int section = getAdapterPositionSection(position);
        return getItemSectionOffset(section, position) < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int section = getAdapterPositionSection(position);
        int offset = getItemSectionOffset(section, position);
        if (offset < 0) {
            onBindHeaderViewHolder(holder, section);
        } else {
            onBindItemViewHolder(holder, section, offset);
        }
    }
}
