/*
 * Renders the agent-assignment block of a deal screen and lets the user assign, reassign or
 * unassign an agent. inflate adds the layout to the parent. bind then builds a DealerSection from
 * the DealResponse and validates it, caches the widgets, and shows or hides the dealer and agent
 * rows by the viewer's role. Clicks on the assign button log an analytics event and open the agent
 * list page with the stored deal and agent ids. Clicks on the unassign button ask for confirmation
 * before calling the listener. bind must succeed before any click, because the widgets and ids are
 * set only there.
 */
package app.deal.blocks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.constants.Constants;
import app.contracts.DealActionListener;
import app.deal.model.DealerSection;

/**
 * Acts as the click listener for both of its buttons, so onClick tells them apart by view id.
 */
public class AgentAssignView implements DealBlock<DealerSection>, View.OnClickListener {


    private LinearLayout dealerNameContainer;
    private LinearLayout agentNameContainer;
    private TextView dealerNameView;
    private TextView assignAgentNameView;
    private Button assignButton;
    private Button unassignButton;
    /**
     * The viewer's role, fixed at construction, which decides which rows and buttons appear.
     */
    private Constants.UserRole agentType;
    /**
     * Both ids are copied from the model in bindDetails and stay 0 until a valid bind; they are
     * passed to the agent list and to unassign.
     */
    private int agentId;
    private int dealId;
    private DealActionListener listener;
    private LayoutInflater inflater
            = (LayoutInflater) MainApplication.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public AgentAssignView(@NonNull DealActionListener listener, Constants.UserRole agentType){
        this.listener = listener;
        this.agentType = agentType;
    }

    /**
     * A non-empty agent name shows that name, labels the button ReAssign and reveals unassign. An
     * empty or null name shows "NA" with the assign label. openAgentList later reads this label
     * back to pick the mode.
     */
    private void updateAssignButtons(@NonNull DealerSection agentDetails) {
        if (!StringUtilsKt.isNullOrEmpty(agentDetails.getAgentName())) {
            assignAgentNameView.setText(agentDetails.getAgentName());
            assignButton.setText(listener.getActivity().getString(R.string.ReAssign));
            unassignButton.setVisibility(View.VISIBLE);
        } else {
            assignAgentNameView.setText("NA");
            assignButton.setText(listener.getActivity().getString(R.string.assign));
        }
    }

    /**
     * Visibility is applied before the ids are stored, and relies on bindViews having already
     * cached the widgets.
     */
    private void bindDetails(@NonNull DealerSection agent) {
        applyVisibilityByType(agent);
        dealId = agent.getId();
        agentId = agent.getAgentId();
    }

    private void applyVisibilityByType(@NonNull DealerSection agentDetails) {

        // AGENT_TYPE hides both rows. DEALER_TYPE shows only the agent row. MANAGER_TYPE and
        // SR_MANAGER_TYPE show both, though the dealer row appears only if a dealer name exists.
        // Any other role leaves the layout's own visibility untouched.
        switch (agentType) {
            case AGENT_TYPE:
                dealerNameContainer.setVisibility(View.GONE);
                agentNameContainer.setVisibility(View.GONE);
                break;
            case DEALER_TYPE:
                showAgentSection(agentDetails);
                dealerNameContainer.setVisibility(View.GONE);
                break;
            case MANAGER_TYPE:
            case SR_MANAGER_TYPE:
                showDealerSection(agentDetails);
                showAgentSection(agentDetails);
                break;

        }

    }

    private void openAgentList() {

        Bundle bundle = new Bundle();
        bundle.putInt(Constants.IntentKey.ASSIGN_AGENT_ID.getIntentKeys(), agentId);
        bundle.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);

        // The mode comes from the button's current text. Text equal to the assign string, ignoring
        // case, sends "Assign"; anything else, such as the ReAssign label, sends "ReAssign".
        String assignMode = assignButton.getText().toString().trim();

        bundle.putString(Constants.IntentKey.ASSIGN_MODE.getIntentKeys(),
                assignMode.equalsIgnoreCase(listener.getActivity().getString(R.string.assign)) ? "Assign" : "ReAssign");

        if (listener != null)
            listener.openPage(Constants.PageType.AGENT_LIST_FRAGMENT, bundle);

    }

    /**
     * Must run before applyVisibilityByType, which uses every widget cached here.
     */
    private void bindViews(@NonNull View view) {

        dealerNameContainer = (LinearLayout) view.findViewById(R.id.dealerNameContainer);
        agentNameContainer = (LinearLayout) view.findViewById(R.id.agentNameContainer);
        dealerNameView = (TextView) view.findViewById(R.id.dealerName);

        assignAgentNameView = (TextView) view.findViewById(R.id.assignAgentName);

        assignButton = (Button) view.findViewById(R.id.btnAssign);
        unassignButton = (Button) view.findViewById(R.id.btnUnAssign);
        setClickListeners();

    }

    /**
     * dialog and which are unused; the call relies only on the dealId stored during bind.
     */
    private void onUnassignConfirmed(DialogInterface dialog, int which) {


        if (listener != null) {
            listener.unassignAgent(dealId);
        }


    }

    /**
     * The assign button is hidden only for MANAGER_TYPE, so SR_MANAGER_TYPE and the dealer role
     * still see it.
     */
    private void updateAssignVisibility() {

        if (!isManagerType()) {
            assignButton.setVisibility(View.VISIBLE);
        } else {
            assignButton.setVisibility(View.GONE);
        }

    }

    private void setClickListeners() {
        assignButton.setOnClickListener(this);
        unassignButton.setOnClickListener(this);
    }

    private void showAgentSection(@NonNull DealerSection agentDetails) {

        agentNameContainer.setVisibility(View.VISIBLE);
        updateAssignVisibility();
        updateAssignButtons(agentDetails);

    }

    private void showDealerSection(@NonNull DealerSection agentDetails) {
        if (!StringUtilsKt.isNullOrEmpty(agentDetails.getDealerName())) {
            dealerNameContainer.setVisibility(View.VISIBLE);
            dealerNameView.setText(agentDetails.getDealerName());
        } else {
            dealerNameContainer.setVisibility(View.GONE);
        }
    }


    /**
     * A null argument, a null model or a model that fails validate() returns before any widget is
     * looked up, so the block keeps its inflated defaults.
     */
    @Override
    public void bind(@Nullable View layoutView, @Nullable DealResponse response) {

        if (layoutView == null ||
                response == null) {
            return;
        }

        final DealerSection agentDetails = createModel(response);
        if (agentDetails == null ||
                !agentDetails.validate()) {
            return;
        }

        bindViews(layoutView);
        bindDetails(agentDetails);
    }

    @Nullable
    @Override
    public View inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootView) {

         // Because rootView is passed as parent, the returned view is the root when rootView is
         // non-null, and the lookups below search within it.
         View view = inflater.inflate(R.layout.dealer_agent_details_container, rootView);
        view.findViewById(R.id.dealerAgentContainer).setVisibility(View.VISIBLE);
        view.findViewById(R.id.assignAgentName).setVisibility(View.VISIBLE);
        return view;
    }

    @Nullable
    @Override
    public DealerSection createModel(@NonNull DealResponse response) {
        // Always returns a fresh instance; whether it is usable is decided by validate() in bind.
        DealerSection agentDetails = new DealerSection();
        agentDetails.loadDealer(response);
        return agentDetails;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAssign:
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL, AnalyticsConstants.AnalyticsCategory.NONE,
                        "Assign Button clicked");
                if (listener != null) {
                    openAgentList();
                }
                break;

            case R.id.btnUnAssign:

                String unAssignTitle = v.getContext().getString(R.string.unassign_deal);
                String unAssignDescription = v.getContext().getString(R.string.unassign_lead_description);

                // OK routes to onUnassignConfirmed; Cancel only dismisses the dialog, so nothing
                // is sent.
                new AlertDialog.Builder(listener.getActivity(),androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setTitle(unAssignTitle)
                        .setMessage(unAssignDescription)
                        .setPositiveButton(v.getContext().getString(R.string.text_ok), (dialog, which) -> AgentAssignView.this.onUnassignConfirmed(dialog, which))
                        .setNegativeButton(v.getContext().getString(R.string.csh_mkp_cancel),
                                (dialog, which) -> {
                                    dialog.dismiss();
                                })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();


                break;

        }
    }


    /**
     * True only for MANAGER_TYPE; every other role, including SR_MANAGER_TYPE, gets false.
     */
    private boolean isManagerType() {
        switch (agentType) {
            case MANAGER_TYPE:
                return true;
            default:
                return false;
        }
    }


}
