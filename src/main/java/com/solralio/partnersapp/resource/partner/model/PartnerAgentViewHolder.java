/*
 * Shows one partner agent row and opens that agent's details on tap. The constructor finds the
 * name, mobile and email views and registers itself as the row's click listener. bind fills those
 * views and keeps the agent, and onClick starts ChildActivity with the agent detail fragment type
 * and that agent's id.
 */
package com.solralio.partnersapp.resource.partner.model;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.resource.partner.fragment.PartnerAgentListFragment;
import com.solralio.partnersapp.resource.partner.response.PartnerAgentsResponse;

import app.constants.Constants;

public class PartnerAgentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView companyNameText;
    private TextView mobileText;
    private TextView emailText;

    private PartnerAgentsResponse agent;
    private PartnerAgentListFragment fragment;

    public PartnerAgentViewHolder(View itemView, PartnerAgentListFragment fragment) {
        super(itemView);

        itemView.setOnClickListener(this);

        companyNameText = itemView.findViewById(R.id.tv_company_name);
        mobileText = itemView.findViewById(R.id.tv_mobile);
        emailText = itemView.findViewById(R.id.tv_email);

        this.fragment = fragment;
    }

    public void bind(PartnerAgentsResponse agent) {
        this.agent = agent;

        companyNameText.setText(agent.getName());
        mobileText.setText(agent.getMobile());
        emailText.setText(agent.getEmail());
    }

    /**
     * Does nothing when the fragment is absent or detached from its activity, since both the
     * intent and the launch need that activity; it sends the agent stored by the latest bind.
     */
    @Override
    public void onClick(View view) {
        if(fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), ChildActivity.class);
            intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(),
                    Constants.ChildFragmentType.AGENT_DETAIL_FRAGMENT.getChildFragmentType());
            intent.putExtra(Constants.IntentKey.AGENT_ID.getIntentKeys(), agent.getId());
            fragment.getActivity().startActivity(intent);
        }
    }
}
