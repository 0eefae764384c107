/*
 * ListView adapter for quote history rows, each a checkbox beside a date-and-amount text.
 * Selection lives on the QuoteHistoryResponse objects themselves. Each checkbox is tagged with its
 * current item and writes its checked state back on tap, and tapping the text forwards to the
 * checkbox. getSelectedItems then collects the flagged items from the list.
 */
package app.quote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.QuoteHistoryResponse;
import com.solralio.partnersapp.app.util.AppSettings;

import app.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class QuoteHistoryAdapter extends ArrayAdapter<QuoteHistoryResponse> {

    /**
     * This is the same list passed to super, so getSelectedItems reads the rows the adapter shows.
     */
    private List<QuoteHistoryResponse> items;
    private LayoutInflater inflater;

    private static class ViewHolder {
        private CheckBox checkBox;
        private TextView textView;

        public ViewHolder(TextView textView, CheckBox checkBox) {
            this.checkBox = checkBox;
            this.textView = textView;
        }

        public CheckBox getCheckBox() {
            return this.checkBox;
        }

        public TextView getTextView() {
            return this.textView;
        }
    }

    public QuoteHistoryAdapter(Context context, List<QuoteHistoryResponse> items) {
        super(context, R.layout.list_item_quote_history, R.id.rowTextView, items);
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public List<QuoteHistoryResponse> getSelectedItems() {
        List<QuoteHistoryResponse> selectedItems = new ArrayList<>();
        for (QuoteHistoryResponse response : items) {
            if (response.isSelected())
                selectedItems.add(response);
        }
        return selectedItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuoteHistoryResponse item = getItem(position);

        // The first and last items are always checked.
        if (position == 0 || position == (items.size() - 1)) {
            // The model flag is reapplied on every redraw, so a user's uncheck of these rows is
            // undone when the row is next drawn. With a single item, position 0 is also the last.
            item.setSelected(true);
        }
        CheckBox checkBox;
        TextView textView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_quote_history, null);
            textView = convertView.findViewById(R.id.rowTextView);
            checkBox = convertView.findViewById(R.id.CheckBox01);
            convertView.setTag(new ViewHolder(textView, checkBox));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    // The listener reads the tag instead of capturing item because a recycled row
                    // is retagged with a different item below.
                    QuoteHistoryResponse item = (QuoteHistoryResponse) cb.getTag();
                    item.setSelected(cb.isChecked());
                }
            });

            final CheckBox rowCheckBox = checkBox;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick toggles the box and runs its listener, so the model stays in
                    // step.
                    rowCheckBox.performClick();
                }
            });

        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            checkBox = viewHolder.getCheckBox();
            textView = viewHolder.getTextView();
        }
        // Retagging ties the reused checkbox to this position's item. setChecked does not fire the
        // click listener, so drawing leaves the model unchanged.
        checkBox.setTag(item);
        checkBox.setChecked(item.isSelected());
        AppSettings appSettings = AppSettings.Companion.getInstance(checkBox.getContext());
        // The date uses the 24-hour form when AppSettings asks for it and the other format
        // otherwise. The currency symbol and amount follow on a second line.
        textView.setText((appSettings.is24HourFormat() ? item.get24HrFormattedDate(item.getDate()) : item.getFormattedDate(item.getDate())) + "\n"+ Constants.CurrencySymbols.symbol+" "+item.getQuoteAmount());
        return convertView;
    }
}
