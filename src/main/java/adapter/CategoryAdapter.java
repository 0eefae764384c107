/*
 * Shows category items as check-box rows and keeps each row's tick in the item's own selected
 * flag. getView reuses row views through a ViewHolder kept in the view's tag. On every bind it
 * points the check box at the current item, so the click listeners set up once per row view write
 * to the item now shown. setAllSelected and getSelectedIds work straight on that shared list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.partner.response.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ArrayAdapter<CategoryInfo> {
    /**
     * The same list given to the super constructor, so flags set here are the ones the rows read
     * when they bind.
     */
    private List<CategoryInfo> categories;
    private LayoutInflater inflater = null;

    public void setAllSelected(boolean selected) {
        for (CategoryInfo item : categories) {
            item.setSelected(selected);
        }

        // Rebinds the visible rows so their check boxes show the new flags.
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedIds() {
        List<Integer> categoryIds = new ArrayList<>();

        // Ids come back in list order; an empty list or no ticked item gives an empty list.
        for (CategoryInfo categoryInfo : categories) {
            if (categoryInfo.isSelected()) {
                categoryIds.add(categoryInfo.getId());
            }
        }

        return categoryIds;
    }

    public CategoryAdapter(Context context, List<CategoryInfo> objects) {
        super(context, R.layout.list_item_quote_history, R.id.rowTextView, objects);

        this.categories = objects;
        inflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        private CheckBox checkBox;
        private TextView labelView;

        public ViewHolder(TextView labelView, CheckBox checkBox) {
            this.checkBox = checkBox;
            this.labelView = labelView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public TextView getLabelView() {
            return labelView;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckBox checkBox;
        TextView labelView;

        final CategoryInfo categoryInfo = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_quote_history, null);
            labelView = convertView.findViewById(R.id.rowTextView);
            checkBox = convertView.findViewById(R.id.CheckBox01);
            convertView.setTag(new ViewHolder(labelView, checkBox));

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    // The tag is reset on each bind, so this is the item the row shows at click
                    // time, not the one the row was built for.
                    CategoryInfo category = (CategoryInfo) cb.getTag();
                    category.setSelected(cb.isChecked());
                }
            });

            final CheckBox cbx = checkBox;
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the label toggles the box and runs its listener, just as a click on
                    // the box itself would.
                    cbx.performClick();
                }
            });
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            checkBox = viewHolder.getCheckBox();
            labelView = viewHolder.getLabelView();
        }

        checkBox.setTag(categoryInfo);
        // setChecked fires no click listener, so binding does not write back into the item.
        checkBox.setChecked(categoryInfo.isSelected());
        labelView.setText(categoryInfo.getLabel());

        return convertView;
    }

}
