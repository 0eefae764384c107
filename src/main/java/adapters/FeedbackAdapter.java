/*
 * Shows a flat list of feedback items, where SlotHeaderItem entries become slot headers and all
 * other items become feedback rows. The item's class picks the view type, which picks the layout
 * and holder. Feedback rows also receive the reschedule listener and the showReSchedule flag. The
 * list is held as given, so when it changes the caller must notify the adapter.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;

import java.util.List;

import app.feedback.FeedbackViewHolder;
import app.feedback.SlotViewHolder;
import feedback.FeedbackItem;
import items.SlotHeaderItem;
import upload.events.ReScheduleListener;

/**
 * The daily feedback list: a header row per slot, then a row per deal of that slot with its accept
 * and reschedule choices.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SLOT = 0;
    private static final int VIEW_TYPE_DEAL = 1;

    private final List<FeedbackItem> items;
    private final ReScheduleListener listener;
    /** Whether the rows offer rescheduling: only when the server sent reasons to choose from. */
    private final boolean showReSchedule;

    public FeedbackAdapter(List<FeedbackItem> items, ReScheduleListener listener, boolean showReSchedule) {
        this.items = items;
        this.listener = listener;
        this.showReSchedule = showReSchedule;
    }

    @Override
    public int getItemViewType(int position) {
        // Types follow the item class alone: items [slot, deal, deal, slot, deal] give types 0, 1,
        // 1, 0, 1.
        return items.get(position) instanceof SlotHeaderItem ? VIEW_TYPE_SLOT : VIEW_TYPE_DEAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than VIEW_TYPE_SLOT gets a feedback row.
        if (viewType == VIEW_TYPE_SLOT) {
            View view = inflater.inflate(R.layout.list_item_feedback_slot, parent, false);
            return new SlotViewHolder(view);
        }
        View view = inflater.inflate(R.layout.list_item_feedback, parent, false);
        return new FeedbackViewHolder(view, listener, showReSchedule);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holders receive the plain FeedbackItem; each one only meets items of its own kind,
        // because holder types follow getItemViewType.
        if (holder instanceof SlotViewHolder) {
            ((SlotViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof FeedbackViewHolder) {
            ((FeedbackViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
