/*
 * Wires a button that asks the listener to show the re-quote detail. bind builds a RequoteSection
 * and attaches the click handler only when it validates, so the button stays inert for deals whose
 * section fails validation.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.contracts.DealActionListener;

import app.deal.model.RequoteSection;

/**
 * Action binder for handling Requote Status Detail Display
 */
public class RequoteStatusBinder implements DealBlock<RequoteSection>, View.OnClickListener {

    /**
     * May be null; clicks are then ignored.
     */
    private DealActionListener listener;
    private Button detailButton;
    private LayoutInflater inflater;

    public RequoteStatusBinder(DealActionListener listener) {
        this.listener = listener;
        Context context = MainApplication.instance;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Looked up in the passed container on each bind, replacing any button from an earlier bind.
     */
    private void bindDetailButton(View container) {
        detailButton = container.findViewById(R.id.btnRequoteDetail);
        attachClickListener();
    }

    @Override
    public void bind(View container, DealResponse deal) {
        if (container == null || deal == null) return;
        // Uses the same section type and loading as RequoteActionBinder, so both blocks share the
        // same validation rule.
        RequoteSection section = createModel(deal);
        if (section == null || !section.validate()) return;
        bindDetailButton(container);
        updateFromModel(section);
    }

    @Override
    public RequoteSection createModel(DealResponse deal) {
        RequoteSection section = new RequoteSection();
        section.load(deal);
        return section;
    }

    private void attachClickListener() {
        detailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the detail button's id is handled.
        if (v.getId() != R.id.btnRequoteDetail) return;
        if (listener != null) {
            listener.showRequoteDetail();
        }
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.requote_status_container, parent);
    }

    private void updateFromModel(RequoteSection model) {

    }
}
