/*
 * Shows an array of instruction strings as a numbered list, one platform simple_list_item_1 row
 * per entry, with each row's number taken from its position rather than stored with the text.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * The numbered steps of an instruction list, one text row each.
 */
public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.StepHolder> {

    private final String[] instructions;

    public InstructionAdapter(String[] instructions) {
        this.instructions = instructions;
    }

    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new StepHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        // Numbering starts at one: position 0 holding "Wash" shows "1. Wash", with the digits
        // formatted for the default locale.
        holder.text.setText(String.format(Locale.getDefault(), "%d. %s", position + 1, instructions[position]));
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list, so onBindViewHolder is never called with it.
        return instructions == null ? 0 : instructions.length;
    }

    static class StepHolder extends RecyclerView.ViewHolder {
        final TextView text;

        StepHolder(View itemView) {
            super(itemView);
            // text1 is the single text view of the simple_list_item_1 layout inflated in
            // onCreateViewHolder.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
