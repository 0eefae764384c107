/*
 * Shows a list of document entries in a RecyclerView, one DocumentImageViewHolder per entry, and
 * hands each holder the verification API and submit listener given to the adapter.
 * DocumentViewHolder owns one instance and swaps its list with setItems when the selected category
 * changes.
 */
package logistics.documents.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.resources.fragment.DocumentImageViewHolder;
import com.dortavel.logistics3p.resources.fragment.L3PDocumentInfo;

import callback.UploadListener;
import verification.VerificationApi;

import java.util.List;

public class DocumentImageAdapter extends RecyclerView.Adapter<DocumentImageViewHolder> {
    private List<L3PDocumentInfo> items;
    private VerificationApi verificationApi;
    private SubmitListener submitListener;

    DocumentImageAdapter(List<L3PDocumentInfo> items, VerificationApi verificationApi, UploadListener uploadListener, SubmitListener submitListener) {
        this.items = items;
        this.verificationApi = verificationApi;
        this.submitListener = submitListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same view type, so any holder can be reused for any entry.
        return 1;
    }

    @NonNull
    @Override
    public DocumentImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocumentImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gadget_horizonatal,parent,false),verificationApi,null,submitListener);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentImageViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public List<L3PDocumentInfo> getItems() {
        // Returns the live list, not a copy; DocumentViewHolder.submit reads image ids from it.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<L3PDocumentInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearImageData(){
        // Clears the image id, bitmap path and URL of each entry so it must be captured again; a
        // null or empty list is left alone and nothing is redrawn.
        if(items != null && !items .isEmpty()) {
            for (L3PDocumentInfo info : items) {
                info.setImageId(null);
                info.setBitmapPath(null);
                info.setURL(null);
            }
            notifyDataSetChanged();
        }
    }
}
