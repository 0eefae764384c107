package quote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import app.quote.SwitchEvents;

/**
 * Spinner adapter for the device-received question. The last option is the prompt: it shows while
 * nothing is chosen and is left out of the drop-down. Choosing the first option tells the listener
 * yes, any other option no.
 */
public class FeedbackOptionAdapter extends ArrayAdapter<String> {

    private final SwitchEvents.SwitchListener listener;
    /**
     * -1, so the first real choice is always reported.
     */
    private int reportedPosition = -1;

    public FeedbackOptionAdapter(Context context, int resource, List<String> options,
                                 SwitchEvents.SwitchListener listener) {
        super(context, resource, options);
        this.listener = listener;
    }

    /** The options without the prompt; the prompt sits at this position. */
    @Override
    public int getCount() {
        int count = super.getCount();
        // Example: three options and the prompt make 4 items, so the count is 3 and the prompt
        // sits at position 3.
        return count > 0 ? count - 1 : 0;
    }

    /** The spinner asks for the view of its selected item: a chosen option is reported once. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView runs on every redraw; only a new position among the options is reported, never
        // the prompt.
        if (position < getCount() && position != reportedPosition) {
            reportedPosition = position;
            if (listener != null) {
                listener.onToggle(position == 0);
            }
        }
        return super.getView(position, convertView, parent);
    }
}
