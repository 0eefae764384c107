/*
 * Wires a re-upload button that asks the listener to fetch the quote status for the deal's id.
 * bind builds an IdSection; when it validates, bind attaches the click handler and then copies the
 * id into requoteId, which each click sends.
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

import app.deal.model.IdSection;

public class RequoteUploadBinder implements DealBlock<IdSection>, View.OnClickListener {
    private DealActionListener listener;
    private LayoutInflater inflater;

    // Model
    private IdSection model;

    // UI

    private Button uploadButton;

    // Values
    private int requoteId;

    public RequoteUploadBinder(DealActionListener listener) {
        this.listener = listener;
        Context context = MainApplication.instance;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void bindUploadButton(View container) {
        uploadButton = container.findViewById(R.id.btnRupload);
        attachClickListener();
    }


    @Override
    public void bind(View container, DealResponse deal) {
        if (container == null || deal == null) return;

        // Kept in a field as well as passed to applyModel.
        model = createModel(deal);
        if (model == null || !model.validate()) return;

        // The listener is attached before requoteId is set; both happen within this call, so a
        // later click sees the new id.
        bindUploadButton(container);
        applyModel(model);
    }

    @Override
    public IdSection createModel(DealResponse deal) {
        IdSection section = new IdSection();
        section.loadId(deal);
        return section;
    }

    private void attachClickListener() {
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Other view ids are ignored, and nothing happens without a listener.
        if (v.getId() != R.id.btnRupload) return;
        if (listener != null) {
            listener.fetchQuoteStatus(requoteId);
        }
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.reupload_requote_container, parent);
    }

    /**
     * requoteId keeps its previous value, zero initially, when a bind fails validation.
     */
    private void applyModel(IdSection model) {
        // Set the values from model

        this.requoteId = model.getId();
    }
}
