/*
 * Reads the agent id from the arguments during data setup and asks the server for that agent at
 * once under the "agent_detail" scenario. A progress indicator shows until the call completes. On
 * success, if the fragment is still added, bindAgent fills the name, mobile and email fields, the
 * photo's approval status text and icon, and the photo itself.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.partner.response.PartnerAgentsResponse;

import org.jetbrains.annotations.NotNull;

import apierror.ApiCallback;
import app.constants.Constants;
import app.prefs.AppConfig;
import app.remote.api.PartnerApi;
import kotlinx.coroutines.Deferred;
import retrofit2.Response;
import ui.ImageRequest;

/**
 * One agent of a partner (ChildActivity's AGENT_DETAIL_FRAGMENT, AGENT_ID argument), opened from
 * the partner's agent list or an agent notification: the agent's name, mobile, email and profile
 * photo with its approval status.
 */
public class AgentDetailFragment extends BaseFragment {

    private int agentId;

    @Override
    public int getTitleResId() {
        return R.string.title_agent_detail;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_agent_detail, container, false);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments or without the AGENT_ID key the id is 0, and the request is still sent
        // with that id.
        agentId = args != null ? args.getInt(Constants.IntentKey.AGENT_ID.getIntentKeys(), 0) : 0;
        loadAgent();
    }

    private void loadAgent() {
        showProgress();
        new UserModuleService<PartnerApi, PartnerAgentsResponse>(PartnerApi.class, getActivity()).execute(new ApiCallback<PartnerApi, PartnerAgentsResponse>() {
            @NotNull
            @Override
            public Deferred<Response<PartnerAgentsResponse>> getAPIAsync(PartnerApi api) {
                // The id is read when the call runs, from the field initData set just before
                // loadAgent.
                return api.getAgentView(agentId);
            }

            @Override
            public String getScenario() {
                return "agent_detail";
            }

            @Override
            protected Activity getHostActivity() {
                return AgentDetailFragment.this.getActivity();
            }

            @Override
            protected void onSuccess(@NotNull PartnerAgentsResponse agent) {
                // A reply that arrives after the fragment has been removed is dropped instead of
                // filling views that are no longer shown.
                if (isAdded()) {
                    bindAgent(agent);
                }
            }

            @Override
            public void onComplete() {
                // The progress indicator is hidden when the call completes, whether it succeeded
                // or failed.
                hideProgress();
            }
        });
    }

    private void bindAgent(PartnerAgentsResponse agent) {
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(agent.getName());
        ((TextView) rootView.findViewById(R.id.tv_mobile)).setText(agent.getMobile());
        ((TextView) rootView.findViewById(R.id.tv_email)).setText(agent.getEmail());

        // The status code is mapped once and then used for both the text and the icon, so the two
        // agree.
        Constants.ImageApprovalStatus status = Constants.ImageApprovalStatus.search(agent.getProfileImageStatus());
        ((TextView) rootView.findViewById(R.id.tv_image_status)).setText(status.getValue());
        ((ImageView) rootView.findViewById(R.id.iv_image_status)).setImageResource(status.getImageID());

        // The photo is the image base URL, a slash and the stored name; without either, the
        // placeholder.
        ImageView agentImage = rootView.findViewById(R.id.agentImage);
        // The base URL is read from app config on each bind, not held in a constant.
        String baseUrl = AppConfig.getInstance().getString("ps_image_base_url");
        try {
            if (AppUtils.isBlank(agent.getProfileImage()) || AppUtils.isBlank(baseUrl)) {
                ImageRequest.fromResource(R.drawable.profile_pic).into2(agentImage);
            } else {
                ImageRequest.fromUrl(baseUrl + "/" + agent.getProfileImage()).placeholder2(R.drawable.profile_pic).into2(agentImage);
            }
        } catch (Exception e) {
            // A photo that can't be loaded leaves the view as it was.
        }
    }
}
