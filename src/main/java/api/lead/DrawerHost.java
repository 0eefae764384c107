package api.lead;

import com.solralio.partnersapp.resource.escalation.response.EscalationResponse;
import com.solralio.partnersapp.resource.request_no.response.LeadRequestResponse;

import app.constants.Constants;
import app.model.Credentials;
import app.base.list.EscalationActionListener;
import filter.EscalationFilter;
import app.callback.ApiCallback;
import api.callback.ResultCallback;

/**
 * Operations the lead screens ask their host to perform. Results come back through each method's
 * listener or callback, not as return values.
 */
public interface DrawerHost {
    /**
     * page and pageSize select one slice of the results.
     */
    void fetchLeadRequests(Constants.ResolutionFilter filter, int page, int pageSize, Credentials credentials, ApiCallback<LeadRequestResponse> listener);
    void requestEscalation(Constants.ResolutionFilter filter, int page, int pageSize, EscalationFilter selectedFilter, ApiCallback<EscalationResponse> listener);

    void updateLeadStatus(int leadRequestId, EscalationActionListener listener);

    void postComment(int leadRequestId, int currentScreen, String query, ResultCallback resultCallback);
}
