/*
 * Holds a grid of captured document images behind a capture tile. The constructor and setDocuments
 * put an item of view type -1 at index 0, which opens image capture, and each added document
 * follows it with view type 1. getDocumentPaths reads back only items with a positive type. Each
 * change edits or replaces the list and then calls notifyDataSetChanged, so the whole list is
 * rebound.
 */
package adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;

import java.util.ArrayList;
import java.util.List;

import app.image.CaptureImageViewHolder;
import app.image.SizedImageViewHolder;

import listeners.CaptureImageListener;

public class DocumentAdapter  extends RecyclerView.Adapter {
    private List<DocumentItem> items;
    private CaptureImageListener actions;
    private boolean editable;
    /**
     * Passed unchanged to the view holder in each branch of onCreateViewHolder.
     */
    Integer maxCount;


    public DocumentAdapter(CaptureImageListener actions, boolean editable, Integer maxCount) {
        this.actions = actions;
        this.editable = editable;
        this.items = new ArrayList<>();
        DocumentItem item = new DocumentItem(-1, "", null, false, 0);
        this.items.add(item);
        this.maxCount = maxCount;
    }

    public void addDocument(Bitmap bitmap, String path) {

        DocumentItem item1;

        // Both branches put the new document at index 1, right after the capture tile, so the
        // newest document shows first; with only the tile present, add and add(1, …) reach the
        // same place.
        if(this.items.size() == 1){
            item1 = new DocumentItem(1, path, bitmap, false, 0);
            this.items.add(item1);
        }else{
            item1 = new DocumentItem(1, path, bitmap, false, 0);
            this.items.add(1, item1);
        }


        notifyDataSetChanged();
    }

    public ArrayList<String> getDocumentPaths() {

        ArrayList docPaths = new ArrayList<String>();

        if (this.items == null || this.items.isEmpty()) {
            return docPaths;
        }

        for (DocumentItem item : this.items) {
            // Skips the capture tile (type -1), so only document paths are returned.
            if(item.getViewType() > 0) {
                docPaths.add(item.getName());
            }
        }

        return docPaths;
    }

    @Override
    public SizedImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_document, parent, false);
        // Types -1 and 1 pick their layouts; any other type falls through to a sized holder over
        // the add-document layout.
        switch (viewType) {
            case -1:
                // Returned as a SizedImageViewHolder, so onBindViewHolder also binds it, with the
                // tile item.
                return new CaptureImageViewHolder(view, this.actions, maxCount);
            case 1:
                View sizedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_document, parent, false);
                return new SizedImageViewHolder(sizedView, this.actions, editable, maxCount );
        }

        return new SizedImageViewHolder(view, this.actions, editable, maxCount);
    }

    public void removeDocument(DocumentItem item) {
        if(items.isEmpty()) {return ;}
        this.items.remove(item);
        notifyDataSetChanged();
    }

    public void setDocuments(List<DocumentItem> items) {
        // A non-empty list is kept as given and the tile is inserted into it, so the caller's own
        // list gains the entry at index 0; a null or empty list is swapped for a new list holding
        // only the tile.
        this.items = items;
        if (items == null || items.isEmpty()) {
            this.items = new ArrayList<>();
            DocumentItem item = new DocumentItem(-1, "", null, false, 0);
            this.items.add(item);
        } else{
            DocumentItem item = new DocumentItem(-1, "", null, false, 0);
            this.items.add(0, item);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        if (this.items == null || this.items.isEmpty()) {
            return -1;
        }

        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof  SizedImageViewHolder) {
            ((SizedImageViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
