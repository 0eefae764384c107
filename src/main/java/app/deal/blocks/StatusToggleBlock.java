/*
 * Shows a deal's captured serial number, or the text Not Captured when it is empty. When the block
 * is built with hideIfEmpty true, an empty serial number hides the whole container instead. bind
 * builds a SerialNumberSection and, after validation, looks up both views before choosing a path.
 */
package app.deal.blocks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import app.deal.model.SerialNumberSection;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class StatusToggleBlock implements DealBlock<SerialNumberSection> {
    private TextView serialView;
    private View container;
    private boolean hideIfEmpty;

    public StatusToggleBlock(boolean hideIfEmpty){
        this.hideIfEmpty = hideIfEmpty;
    }

    private void showSerial(SerialNumberSection model) {
        // TextUtils.isEmpty treats null and "" the same, so both show the placeholder text.
        String serialNumber = TextUtils.isEmpty(model.getSerialNumber()) ? "Not Captured" : model.getSerialNumber();
        serialView.setText(serialNumber);
    }

    private void findViews(View view){
        serialView = view.findViewById(R.id.serialNumber);
        container = view.findViewById(R.id.capturedSerialNoContainer);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.captured_serial_number_block, root);
    }

    @Override
    public void bind(View view, DealResponse response) {
        if(view == null || response == null)
            return;

        SerialNumberSection model = createModel(response);
        if(model == null || !model.validate())
            return;

        findViews(view);

        // In the hide path the serial text view is never written. The null check means a layout
        // without the container skips hiding, and bind still returns without showing anything.
        if(hideIfEmpty && TextUtils.isEmpty(model.getSerialNumber())){
            if(container != null) container.setVisibility(View.GONE);
            return;
        }
        showSerial(model);
    }

    @Override
    public SerialNumberSection createModel(DealResponse response) {
        SerialNumberSection model = new SerialNumberSection();
        model.loadSerialNumber(response);
        return model;
    }
}
