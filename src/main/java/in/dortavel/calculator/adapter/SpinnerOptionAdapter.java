/*
 * Shows a question's options as selection cards in a RecyclerView and marks the card whose option
 * id equals selectedId. The selection is fixed when the adapter is built. A tap only reports the
 * adapter position to the listener, so the caller must build a new adapter to move the mark.
 */
package in.dortavel.calculator.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dortavel.calculator.listener.RecyclerItemClickListener;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.ui.CalculatorSelectionItem;

import java.util.List;

/**
 * The options of a question as a list of selection cards, the chosen one marked; the list starts
 * scrolled to it. A tap is passed to the listener with the option's position.
 */
public class SpinnerOptionAdapter extends RecyclerView.Adapter<SpinnerOptionAdapter.OptionHolder> {

    private final List<Option> options;
    private final int selectedId;
    private final RecyclerItemClickListener listener;

    public SpinnerOptionAdapter(List<Option> options, int selectedId, RecyclerView recyclerView,
                                RecyclerItemClickListener listener) {
        this.options = options;
        this.selectedId = selectedId;
        this.listener = listener;
        // The loop has no break, so if several options share the selected id the list scrolls to
        // the last one. If none match, the list stays at the top.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getId() == selectedId) {
                recyclerView.scrollToPosition(i);
            }
        }
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cards are built in code and given the list's full width with their own height.
        CalculatorSelectionItem item = new CalculatorSelectionItem(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        Option option = options.get(position);
        // Only the option's label is shown; the other two values passed to the card are null.
        holder.item.setOptionData(null, option.getLabel(), null);
        holder.item.setSelection(option.getId() == selectedId);
        // The position is read when the tap happens rather than taken from the bound position, so
        // it stays correct after items move. It can be RecyclerView.NO_POSITION (-1) if the holder
        // has been removed.
        holder.item.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final CalculatorSelectionItem item;

        OptionHolder(CalculatorSelectionItem item) {
            super(item);
            this.item = item;
        }
    }
}
