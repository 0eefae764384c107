package callback;

import com.solralio.partnersapp.resource.requote.response.QuoteResponse;

/**
 * The host of the requote approval dialogs: the media of a rejected requote to upload again, and
 * the end of the wait for the requote's approval.
 */
public interface RequoteListener {
    void onReuploadRequested(QuoteResponse quoteResponse);

    /**
     * dealId names the requote whose approval wait has ended.
     */
    void onRequoteTimeout(int dealId);
}
