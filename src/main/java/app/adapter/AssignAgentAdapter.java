/*
 * Backs a single-choice list of agents, each row a radio button labelled with the agent's name.
 * The chosen agent is tracked two ways: selectedId, which is preset by the caller and updated on
 * tap, and selectedPosition, which getView sets whenever it binds the row whose item carries that
 * id. A tap records the new id and position and redraws every row, so the previously checked
 * button clears. Each new row is inflated into the shared rowView field before its holder looks up
 * its radio button, so that order must stay.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.AssignAgentResponse;
import app.navigation.BaseFormController;

import java.util.List;

public class AssignAgentAdapter extends ArrayAdapter<AssignAgentResponse> {

    /**
     * -1 means no position is known yet; it becomes a position when a row with selectedId is bound
     * or a radio button is tapped.
     */
    private int selectedPosition = -1;
    private int selectedId;
    /**
     * Most recently inflated row; bindViews reads it, so it must be assigned before bindViews
     * runs.
     */
    private View rowView;
    private final LayoutInflater inflater;

    public AssignAgentAdapter(final Context context, int selectedId) {
        super(context, R.layout.list_item_assign_agent);
        this.selectedId = selectedId;
        setSelectedId(selectedId);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the contents rather than appending; a null list leaves the adapter empty.
     * selectedId and selectedPosition are left unchanged.
     */
    public void replaceItems(List<AssignAgentResponse> agents) {
        this.clear();
        if (agents != null) {
            for (AssignAgentResponse agent : agents) {
                super.add(agent);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AssignAgentResponse item = getItem(position);
        AssignAgentViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_assign_agent, parent, false);
            holder = new AssignAgentViewHolder();
            // Assigned before bindViews so the new holder finds its radio button inside this row.
            rowView = convertView;
            convertView.setTag(holder);
            holder.bindViews();
            holder.setItem(item);
        } else {
            holder = (AssignAgentViewHolder) convertView.getTag();
        }
        // Set again on every call, so a recycled row's holder refers to the item now at this
        // position.
        holder.setItem((AssignAgentResponse) getItem(position));
        // The preselected id is compared on every bind, a recycled row's as well as a new one's.
        if (getSelectedId() == holder.getItem().getId()) {
            selectedPosition = position;
        }
        // The row position is stored on the button so onClick can tell which row was tapped.
        holder.radioButton.setTag(position);
        // At most one row is checked, the one at selectedPosition; e.g. after row 2 is tapped,
        // every other row binds as unchecked.
        holder.radioButton.setChecked(selectedPosition == position);
        return convertView;
    }

    @Override
    public void addAll(AssignAgentResponse... items) {
        super.addAll(items);
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    private class AssignAgentViewHolder extends BaseFormController<AssignAgentResponse> implements View.OnClickListener {
        private RadioButton radioButton;

        public void bindViews() {
            radioButton = (RadioButton) rowView.findViewById(R.id.singleitemRadioBtn);
            attachClickListener();
        }

        @Override
        public void onClick(View v) {
            // Both the id and the position are updated, then every row is redrawn so that only the
            // tapped row stays checked.
            setSelectedId(item.getId());
            selectedPosition = (Integer) v.getTag();
            notifyDataSetChanged();
        }

        private void attachClickListener() {
            radioButton.setOnClickListener(this);
        }

        @Override
        public void bindName() {
            // The agent's name becomes the radio button's label.
            radioButton.setText(item.getName());
        }
    }
}
