/*
 * Builds on StickyHeaderGridAdapter, which flattens the sections into adapter positions and calls
 * back here with a section index and an offset within it. The section list is held by reference
 * and replaced whole by updateSections; both it and setErrorState rebind every row through
 * notifyDataSetChanged. One item layout serves three roles (photo, empty slot, add tile), told
 * apart by comparing the position with the section's image list and by null entries in it. Clicks
 * only go out to the AdapterListener; the adapter never changes the sections itself.
 */
package in.dortavel.file_uploader_ui.adapter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;

import java.util.ArrayList;

import model.ImageItem;
import model.ImageSection;

/**
 * The sections of the extra-images screen: each section's heading, then its photo slots (an
 * empty slot is a required photo not yet taken) and, while it takes more, a tile to add one.
 * Tapping a slot (re)takes its photo, the delete mark asks to remove it.
 */
public class ExtraImageAdapter extends StickyHeaderGridAdapter {

    public interface AdapterListener {
        /**
         * Called with the section index and the photo's place within that section, the same offset
         * the row was bound with.
         */
        void showDeleteConfirm(int sectionPos, int imagePos);

        /** offset: the slot to fill or replace; -1 to add a photo. */
        void onAddImageRequested(int position, int offset);
    }

    private final AdapterListener listener;
    /**
     * May be null, in which case no sections are shown; it is the caller's list, not a copy.
     */
    private ArrayList<ImageSection> sections;
    /** 1: the sections that lack a required photo are shown in error. */
    private int errorState;

    public ExtraImageAdapter(AdapterListener listener, ArrayList<ImageSection> sections) {
        this.listener = listener;
        this.sections = sections;
    }

    /**
     * Swaps the list reference and rebinds everything, since no finer change notifications are
     * worked out.
     */
    public void updateSections(ArrayList<ImageSection> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    /**
     * Any value other than 1 turns the red headings off again at the next bind.
     */
    public void setErrorState(int errorState) {
        this.errorState = errorState;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        ArrayList<ImageItem> images = sections.get(section).getImages();
        // One extra cell for the add tile while the section is below its maximum: 2 photos with
        // max 3 gives 3 cells, 3 photos with max 3 gives 3 cells and no tile.
        return images.size() + (images.size() < sections.get(section).getMax() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; the views are looked
        // up by id at each bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_image_header, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_image_item, parent, false)) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ImageSection s = sections.get(section);
        TextView head = holder.itemView.findViewById(R.id.tv_section_head);
        TextView label = holder.itemView.findViewById(R.id.tv_section_label);
        head.setText(s.getHead());
        label.setText(s.getExtra());
        // The heading turns red only while errorState is 1 and the section is short of its minimum
        // or holds an empty slot.
        head.setTextColor(errorState == 1 && isIncomplete(s) ? Color.RED : Color.BLACK);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int section, final int position) {
        ArrayList<ImageItem> images = sections.get(section).getImages();
        ImageView image = holder.itemView.findViewById(R.id.iv_extra_image);
        TextView add = holder.itemView.findViewById(R.id.tv_add_image);
        View progress = holder.itemView.findViewById(R.id.pb_uploading);
        View delete = holder.itemView.findViewById(R.id.iv_delete_image);
        // Positions past the list (the add tile) and null entries (empty slots) both take the
        // empty branch.
        ImageItem item = position < images.size() ? images.get(position) : null;
        if (item == null) {
            // Clearing the image matters because the holder may be recycled from a row that showed
            // a photo.
            image.setImageDrawable(null);
            add.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            // the add tile after the slots appends; an empty slot is filled in place
            final int offset = position < images.size() ? position : -1;
            // The lambda captures this bind's section and offset; a recycled row gets a new
            // listener at its next bind.
            holder.itemView.setOnClickListener(v -> listener.onAddImageRequested(section, offset));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, so a 4000x3000 photo becomes a 1000x750
        // bitmap.
        options.inSampleSize = 4;
        image.setImageBitmap(BitmapFactory.decodeFile(item.getPath(), options));
        add.setVisibility(View.GONE);
        // The progress view shows over the thumbnail while the item reports an upload in progress.
        progress.setVisibility(item.isUploading() ? View.VISIBLE : View.GONE);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(v -> listener.showDeleteConfirm(section, position));
        // Tapping a photo passes its own position as the offset, so the listener replaces that
        // photo instead of appending one.
        holder.itemView.setOnClickListener(v -> listener.onAddImageRequested(section, position));
    }

    /**
     * Incomplete means fewer entries than the minimum, or any null slot; for example, min 2 with
     * [photo, null] is incomplete even though its size meets the minimum.
     */
    private static boolean isIncomplete(ImageSection section) {
        if (section.getImages().size() < section.getMin()) {
            return true;
        }
        for (ImageItem item : section.getImages()) {
            if (item == null) {
                return true;
            }
        }
        return false;
    }
}
