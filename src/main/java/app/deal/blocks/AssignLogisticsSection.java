/*
 * Shows the logistics assignment block with two buttons and, after validating a status model built
 * from the deal response, wires both to one click handler. A click maps the pressed button to a
 * transaction status and asks the navigator to launch the matching fragment.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.constants.Constants;
import app.contracts.DealActionListener;
import app.deal.model.StatusSection;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class AssignLogisticsSection implements DealBlock<StatusSection>, View.OnClickListener {
    /**
     * Kept from the last bind; its id is copied into logisticsId.
     */
    private StatusSection model;
    private DealActionListener navigator;
    private Button assignButton;
    private Button doMyselfButton;
    private int logisticsId;

    public AssignLogisticsSection(DealActionListener navigator) {
        this.navigator = navigator;
    }

    private void bindViews(View view) {
        assignButton = view.findViewById(R.id.btnAssignToLogistics);
        doMyselfButton = view.findViewById(R.id.btnDoMyself);
        setListeners();
    }

    private void setListeners() {
        // Both buttons must exist in the layout, since they are used without a null check.
        assignButton.setOnClickListener(this);
        doMyselfButton.setOnClickListener(this);
    }

    @Override
    public void bind(View view, DealResponse data) {
        if (view == null || null == data) {
            return;
        }

        model = createModel(data);
        if (model == null || !model.validate()) {
            return;
        }
        // Views are looked up and listeners attached only once the model validates; an invalid
        // model leaves the buttons without handlers.
        bindViews(view);
        storeLogisticsId(model);
    }

    @Override
    public StatusSection createModel(DealResponse data) {
        StatusSection model = new StatusSection();
        model.loadStatus(data);
        return model;
    }

    @Override
    public void onClick(View v) {
        // NA stays as the status for any other view id, and the navigator is still asked to launch
        // with it.
        Constants.TransactionStatus status = Constants.TransactionStatus.NA;
        switch (v.getId()) {
            case R.id.btnAssignToLogistics:
                status = Constants.TransactionStatus.ASSIGN_TO_LOGISTICS;
                break;
            case R.id.btnDoMyself:
                status = Constants.TransactionStatus.DO_MYSELF;
                break;
        }
        if (null != navigator) {
            navigator.launchFragment(status, null);
        }
    }

    private void storeLogisticsId(StatusSection model) {
        logisticsId = model.getId();
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.assign_to_logidtics_container, parent);
    }
}
