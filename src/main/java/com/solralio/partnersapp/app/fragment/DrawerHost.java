/*
 * Operations a host provides to fetch lead requests and escalations page by page, update a lead's
 * status, post a comment and set an escalation's priority. Paged fetches answer through an
 * ApiCallback typed to their response. Lead and escalation actions answer through
 * EscalationActionListener, and commenting answers through a plain ResultCallback.
 */
package com.solralio.partnersapp.app.fragment;

import com.solralio.partnersapp.resource.escalation.response.EscalationResponse;
import com.solralio.partnersapp.resource.request_no.response.LeadRequestResponse;

import app.constants.Constants;
import app.model.Credentials;
import app.base.list.EscalationActionListener;
import filter.EscalationFilter;
import app.callback.ApiCallback;
import api.callback.ResultCallback;

public interface DrawerHost {
    /**
     * pageSize and page select one slice of the results.
     */
    void loadItems(Constants.ResolutionFilter filter, int pageSize, int page, Credentials credentials, ApiCallback<LeadRequestResponse> listener);
    /**
     * Pages the same way as loadItems, additionally narrowed by selectedFilter.
     */
    void fetchEscalations(Constants.ResolutionFilter filter, int pageSize, int page, EscalationFilter selectedFilter, ApiCallback<EscalationResponse> listener);

    void updateLeadStatus(int leadRequestId, EscalationActionListener listener);

    void postComment(int leadRequestId, int currentScreen, String query, ResultCallback resultCallback);

    void setEscalationPriority(int escalationId, EscalationActionListener listener);
}
