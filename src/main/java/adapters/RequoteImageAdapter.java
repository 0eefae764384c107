/*
 * Shows a list of requote images, one tile each, binding each MediaInfo through
 * app.media.MediaViewHolder with the listener given at construction.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.requote.response.MediaInfo;

import java.util.List;

import app.media.MediaViewHolder;
import mediaactions.MediaActionListener;

/**
 * The pictures of a requote as tiles with their review status; a null listener shows them only.
 */
public class RequoteImageAdapter extends RecyclerView.Adapter<MediaViewHolder> {

    private final MediaActionListener listener;
    private final List<MediaInfo> images;

    public RequoteImageAdapter(MediaActionListener listener, List<MediaInfo> images) {
        this.listener = listener;
        this.images = images;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_requote_image, parent, false);
        // Every tile holder shares this one listener, null included.
        return new MediaViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        holder.bind(images.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return images == null ? 0 : images.size();
    }
}
