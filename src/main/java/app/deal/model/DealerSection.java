package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

/**
 * Holds the assigned agent and dealer names, ids and the deal id.
 */
public class DealerSection implements DealSection {
    private int agentId;
    private int id;
    private String agentName;
    private String dealerName;


    /**
     * A null response leaves all fields unchanged; the ids read 0 until loaded.
     */
    public void loadDealer(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        agentName = dealResponse.getAgentName();
        dealerName = dealResponse.getDealerName();
        agentId = dealResponse.getAgentId();
        id = dealResponse.getId();
    }

    public int getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getId() {
        return id;
    }

    public String getDealerName() {
        return dealerName;
    }


    @Override
    public boolean validate() {
        return true;
    }
}
