package listeners;

import in.dortavel.calculator.api.QuoteRequestData;

/**
 * The requote screen's steps: open the calculator again, submit the quote, show a new quote.
 */
public interface RequoteListener {
    void onRetry();

    void onNextClicked();

    /**
     * quote is the new quote to show.
     */
    void onQuoteUpdated(QuoteRequestData quote);
}
