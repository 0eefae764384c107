/*
 * Shows a call feedback button for a deal. When the button is tapped, the block asks the
 * DealActionListener to launch the call feedback submission screen. bind builds a DealIdSectionAlt
 * from the response. Only if it validates does bind find the button, register this block as its
 * click listener and record the section's id.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import app.constants.Constants;
import app.contracts.DealActionListener;
import app.deal.model.DealIdSectionAlt;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class CallFeedbackBlock implements DealBlock<DealIdSectionAlt>, View.OnClickListener {
    private Button button;
    private Context context;
    private DealActionListener listener;
    private LayoutInflater inflater;
    private int feedbackId;

    public CallFeedbackBlock(Context ctx, DealActionListener callback) {
        context = ctx;
        listener = callback;
        inflater = (LayoutInflater) MainApplication.a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void findViews(View view) {
        button = (Button) view.findViewById(R.id.btnCallFeedback);
        // The listener is attached only here, after validation, so a bind whose model fails
        // validation leaves the button without a click handler.
        setClickListener();
    }

    @Override
    public void bind(View view, DealResponse response) {
        if(view == null || response == null)
            return;

        DealIdSectionAlt model = createModel(response);
        if(model == null || !model.validate())
            return;

        findViews(view);

        showFeedback(model);
    }

    @Override
    public DealIdSectionAlt createModel(DealResponse response) {
        DealIdSectionAlt model = new DealIdSectionAlt();
        model.loadId(response);
        return model;
    }

    @Override
    public void onClick(View view) {
        // Handling is chosen by view id. Only btnCallFeedback is handled, and with no listener a
        // tap does nothing.
        switch (view.getId()) {
            case R.id.btnCallFeedback:
                if(listener != null)
                    listener.launchFragment(Constants.TransactionStatus.SUBMIT_CALL_FEEDBACK, null);
                break;
        }
    }

    private void showFeedback(DealIdSectionAlt model) {
        feedbackId = model.getId();
    }

    private void setClickListener(){
        button.setOnClickListener(this);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.call_feedback_container, root);
    }
}
