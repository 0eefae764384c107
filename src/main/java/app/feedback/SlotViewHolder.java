/*
 * Shows a slot-time header row of the feedback list by writing "Slot Time: " followed by the
 * header's slot time into its label.
 */
package app.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;

import feedback.FeedbackItem;
import items.SlotHeaderItem;

public class SlotViewHolder extends RecyclerView.ViewHolder {
    private TextView slotLabel;

    public SlotViewHolder(@NonNull View itemView) {
        super(itemView);
        slotLabel = itemView.findViewById(R.id.tv_label);

    }


    /**
     * A null item or one that is not a SlotHeaderItem leaves the label unchanged, so a recycled
     * holder keeps its earlier text.
     */
    public void bind(FeedbackItem item){
        if (item == null){
            return;
        }

        if (item instanceof SlotHeaderItem){
            SlotHeaderItem headerItem = (SlotHeaderItem) item;

            String message = "Slot Time: "+ headerItem.getSlotTime();
            slotLabel.setText(message);
        }

    }
}
