/*
 * Lists document images for a RecyclerView, led by an add-image entry of view type -1, with image
 * entries of view type 1 after it, newest first. addDocument inserts new images behind the add
 * entry and drops that entry once the list holds four images; removeDocument puts it back when a
 * removal leaves three entries without it. View types from the items decide which holder is
 * created, and getDocumentNames returns the names of the image entries only.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import adapter.DocumentItem;
import app.image.AddImageViewHolder;
import app.image.ImageViewHolder;
import images.ImageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An Adapter for {@link RecyclerView} to display a list of
 * {@link DocumentItem} objects.
 */

public class DocumentAdapter extends RecyclerView.Adapter {
    /**
     * While present, the add-image entry sits at index 0; image entries follow it.
     */
    private List<DocumentItem> documents;
    private ImageListener listener;
    private boolean removable;

    public DocumentAdapter(ImageListener listener, boolean isRemovable) {
        this.listener = listener;
        removable = isRemovable;
        this.documents = new ArrayList<>();
        // The list starts with the add-image entry alone, so the first row offered is for adding a
        // document.
        documents.add(new DocumentItem(-1, "",
                null, false, 0));
    }

    public void addDocument(Bitmap image, String name) {
        // With only the add entry present, the image is appended; otherwise it goes to index 1,
        // ahead of older images. E.g. [add, d3, d2, d1] plus d4 makes five entries, and removing
        // index 0 drops the add entry, leaving [d4, d3, d2, d1].
        if (documents.size() == 1) {
            documents.add(new DocumentItem(1, name, image, false, 0));
        } else {
            documents.add(1, new DocumentItem(1, name, image, false, 0));
            if (documents.size() == 5) {
                documents.remove(0);
            }
        }
        // Positions shift on insert, so every row is rebound.
        notifyDataSetChanged();

    }

    public ArrayList<String> getDocumentNames() {
        ArrayList<String> names = new ArrayList<>();
        if (documents != null && !documents.isEmpty()) {
            for (DocumentItem item : documents) {
                // Only image entries have a positive view type, so the add entry contributes no
                // name; names come out newest first.
                if (item.getViewType() > 0)
                    names.add(item.getName());
            }
        }
        return names;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any view type other than 1 or -1 falls back to an add holder on the document layout.
        RecyclerView.ViewHolder vh = new AddImageViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.list_item_document, viewGroup, false),
                listener);
        switch (i) {
            case 1:
                vh = new ImageViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.list_item_document, viewGroup, false),
                        listener, removable);
                break;

            case -1:
                vh = new AddImageViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.list_item_add_document, viewGroup, false),
                        listener);
                break;
        }
        return (ImageViewHolder) vh;
    }

    public void removeDocument(DocumentItem item) {
        if (documents.isEmpty())
            return;

        // List.remove matches by equals; an item that is not in the list leaves it unchanged, but
        // the rows are still refreshed.
        documents.remove(item);
        // Restores the add entry when a full list of four images drops to three; e.g. [d4, d3, d2,
        // d1] minus d2 becomes [add, d4, d3, d1].
        if (documents.size() == 3 && documents.get(0).getViewType() != -1) {
            documents.add(0, new DocumentItem(-1,
                    "", null, false, 0));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (documents != null && !documents.isEmpty()) {
            return documents.get(position).getViewType();
        }
        // For an empty list, -1, the add-entry type, is reported.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ImageViewHolder) {
            ((ImageViewHolder) viewHolder).bind(documents.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }
}
