/*
 * Adds per-question help to the selector row: the help icon shows only when the question's first
 * option has variation help. A long press on the row then opens QuestionHelpDialog for that
 * option. Binding, selection and everything else come from SelectorViewHolder.
 */
package in.dortavel.calculator.ui.holder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import in.dortavel.calculator.dialog.QuestionHelpDialog;
import in.dortavel.calculator.listener.ViewRefreshListener;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.model.PagerModel;
import in.dortavel.calculator.model.Question;
import in.dortavel.calculator.model.master.VariationHelp;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SelectorViewHelpHolder extends SelectorViewHolder implements View.OnLongClickListener {
    public SelectorViewHelpHolder(View itemView, ViewRefreshListener listener, Map<String, Integer> initialSelection, String selectionType) {
        super(itemView, listener, initialSelection, selectionType);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onBindData(@NotNull PagerModel data) {
        // The parent binding runs first, so the question is already set when the icon is decided.
        super.onBindData(data);
        if (data instanceof Question) {
            Question question = (Question) data;
            final List<Option> options = question.getOptions();
            boolean visible = false;
            if (options != null && !options.isEmpty()) {
                final Option option = options.get(0);
                if (option != null) {
                    List<VariationHelp> variationHelp = option.getVariationHelp();
                    if (variationHelp != null && !variationHelp.isEmpty()) {
                        visible = true;
                    }

                }
            }
            // Only the first option is checked, so help on later options does not show the icon.
            getIvHelpIcon().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public boolean onLongClick(View v) {
        List<Option> options = getMQuestion().getOptions();
        if (options != null && !options.isEmpty()) {
            Option option = options.get(0);
            if (option != null) {
                List<VariationHelp> help = option.getVariationHelp();
                if (help != null && !help.isEmpty()) {
                    // The holder's context must be an AppCompatActivity for this cast to succeed.
                    FragmentManager manager = ((AppCompatActivity) getMContext()).getSupportFragmentManager();
                    QuestionHelpDialog dialog = new QuestionHelpDialog();
                    Bundle bundle = new Bundle();
                    // The whole option is passed as a Parcelable under the key "data".
                    bundle.putParcelable("data", option);
                    dialog.setArguments(bundle);
                    dialog.show(manager, "");
                }

            }
        }

        // Always consumes the long press, even when no dialog was shown.
        return true;
    }

}
