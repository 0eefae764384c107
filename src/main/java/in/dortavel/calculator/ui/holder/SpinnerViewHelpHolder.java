/*
 * Gives the spinner row a long-press help action. When the question's first option has variation
 * help, QuestionHelpDialog opens with that option under the key "data". Everything else comes from
 * SpinnerViewHolder.
 */
package in.dortavel.calculator.ui.holder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import in.dortavel.calculator.dialog.QuestionHelpDialog;
import in.dortavel.calculator.listener.ViewRefreshListener;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.model.master.VariationHelp;

import java.util.List;
import java.util.Map;

public class SpinnerViewHelpHolder extends SpinnerViewHolder implements View.OnLongClickListener {
    public SpinnerViewHelpHolder(View itemView, ViewRefreshListener listener, Map<String, Integer> initialSelection, String selectionType) {
        super(itemView, listener, initialSelection, selectionType);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        List<Option> options = getMQuestion().getOptions();
        if (options != null && !options.isEmpty()) {
            // Only the first option's help is used, whichever option is selected.
            Option option = options.get(0);
            if (option != null) {
                List<VariationHelp> help = option.getVariationHelp();
                if (help != null && !help.isEmpty()) {
                    // Requires the holder's context to be an AppCompatActivity.
                    FragmentManager manager = ((AppCompatActivity) getMContext()).getSupportFragmentManager();
                    QuestionHelpDialog dialog = new QuestionHelpDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", option);
                    dialog.setArguments(bundle);
                    dialog.show(manager, "");
                }

            }
        }

        // Returns true in every case, so the long press is consumed even when there is no help to
        // show.
        return true;
    }

}
