/*
 * Shows requote videos, each row holding label and status text and a play button. The holder keeps
 * its bound video so onClick can choose a source: the local file path, flagged true, when the
 * video has a file, or else its url, flagged false. One listener, possibly null, is shared by all
 * rows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.resource.requote.response.MediaInfo;

import java.util.List;

import media.MediaActionListener;

/**
 * The videos of a requote, one row each with its label and review status; a tap plays the video
 * through the listener, from the device when it was taken here, else from its url.
 */
public class RequoteVideoAdapter extends RecyclerView.Adapter<RequoteVideoAdapter.VideoViewHolder> {

    private final MediaActionListener listener;
    private final List<MediaInfo> videos;

    public RequoteVideoAdapter(MediaActionListener listener, List<MediaInfo> videos) {
        this.listener = listener;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_requote_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.bind(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView labelView;
        private final TextView statusView;
        /**
         * The video last bound to this row, read by onClick.
         */
        private MediaInfo video;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tvName);
            statusView = itemView.findViewById(R.id.video_status);
            // Only the play button reacts to taps, not the whole row.
            itemView.findViewById(R.id.btnPlayPause).setOnClickListener(this);
        }

        void bind(MediaInfo video) {
            this.video = video;
            labelView.setText(video.getLabel());
            statusView.setText(video.getStatusMessage());
        }

        @Override
        public void onClick(View v) {
            // Taps before the first bind, or with no listener, do nothing.
            if (listener == null || video == null) {
                return;
            }
            // The local file wins even when a url is also present; the second argument tells the
            // listener which kind of source it gets, true for a file path.
            if (video.getFile() != null) {
                listener.playMedia(video.getFile().getAbsolutePath(), true);
            } else if (!StringUtilsKt.isNullOrEmpty(video.getUrl())) {
                listener.playMedia(video.getUrl(), false);
            }
        }
    }
}
