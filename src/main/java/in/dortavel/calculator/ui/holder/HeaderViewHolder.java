/*
 * Binds the page title, and shows the subtitle with the page help text only when that text is
 * non-empty; otherwise the subtitle keeps the visibility the layout or an earlier bind gave it.
 */
package in.dortavel.calculator.ui.holder;

import android.view.View;
import android.widget.TextView;

import in.dortavel.calculator.R;
import in.dortavel.calculator.model.PagerModel;
import in.dortavel.calculator.ui.PageViewHolder;

import org.jetbrains.annotations.NotNull;

public class HeaderViewHolder extends PageViewHolder {

    @Override
    public void onBindData(@NotNull PagerModel data) {
        TextView textView = itemView.findViewById(R.id.title);
        textView.setText(data.getPageTitle());
        String help = data.getPageHelpText();
        if (help != null && !help.isEmpty()) {
            textView = itemView.findViewById(R.id.sub_title);
            textView.setVisibility(View.VISIBLE);
            textView.setText(help);
        }
    }

    public HeaderViewHolder(@NotNull View itemView) {
        super(itemView);
    }


}
