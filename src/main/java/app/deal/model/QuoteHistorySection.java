/*
 * Stores a deal's quote history and counts it as valid only with more than one entry: a list of 1
 * fails, a list of 2 passes, and null fails.
 */
package app.deal.model;

import com.solralio.partnersapp.app.api.response.QuoteHistoryResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.List;

public class QuoteHistorySection implements DealSection {
    private List<QuoteHistoryResponse> quoteHistory;

    public List<QuoteHistoryResponse> getQuoteHistory() {
        return quoteHistory;
    }

    public void loadQuoteHistory(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        quoteHistory = dealResponse.getQuoteHistory();
    }

    @Override
    public boolean validate() {
        return quoteHistory != null && quoteHistory.size() > 1;
    }
}
