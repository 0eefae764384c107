package listeners;

import com.solralio.partnersapp.app.api.response.AgentResponse;

/**
 * Actions on a row of the agent list: open the agent to edit, or ask to delete it.
 */
public interface AgentActionListener {

    void openAgentDetails(AgentResponse agent);

    /**
     * A request only; the row does not delete the agent itself.
     */
    void onDeleteRequested(AgentResponse agent);
}
