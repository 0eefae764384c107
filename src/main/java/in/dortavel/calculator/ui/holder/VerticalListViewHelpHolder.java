/*
 * Adds help to the vertical list row: option items that have variation help show a help icon and
 * open QuestionHelpDialog on long press. The option is read from the pressed view's tag, so only
 * views tagged with an Option can open help.
 */
package in.dortavel.calculator.ui.holder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import in.dortavel.calculator.R;
import in.dortavel.calculator.dialog.QuestionHelpDialog;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.model.master.VariationHelp;

import java.util.List;

public class VerticalListViewHelpHolder extends VerticalListViewHolder implements View.OnLongClickListener {
    public VerticalListViewHelpHolder(View view){
        super(view);
        // The holder's root view also gets this listener; it opens help only if its own tag is an
        // Option.
        view.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag();
        if (tag != null) {
            if (tag instanceof Option) {
                // No dialog is shown when the holder has no page listener.
                if (getMListener() != null) {
                    Option option = (Option) tag;
                    List<VariationHelp> help = option.getVariationHelp();
                    if (help != null && !help.isEmpty()) {
                        FragmentManager manager = ((AppCompatActivity) getMContext()).getSupportFragmentManager();
                        QuestionHelpDialog dialog = new QuestionHelpDialog();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", option);
                        dialog.setArguments(bundle);
                        dialog.show(manager, "");
                    }
                }
            }

        }

        return true;
    }

    @Override
    protected void updateItemView(View view, Option option) {
        // Parent setup runs first. Items without help keep whatever icon visibility and long-click
        // listener they already had.
        super.updateItemView(view, option);
        List<VariationHelp> help = option.getVariationHelp();
        if (help != null && !help.isEmpty()) {
            view.findViewById(R.id.helpIcon).setVisibility(View.VISIBLE);
            view.setOnLongClickListener(this);
        }



    }
}
