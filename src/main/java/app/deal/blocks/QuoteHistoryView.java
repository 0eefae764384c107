/*
 * Shows a deal's quote history as a selectable list and compares exactly two chosen quotes through
 * the quote API. bind builds and validates a QuoteHistorySection, caches the list and compare
 * button, and sets a QuoteHistoryAdapter on the list. Pressing compare reads the adapter's
 * selected items and warns unless exactly two are chosen. It then sends a compare request and
 * opens the comparison page with the response. The loading indicator is turned on after the
 * request is started and turned off in onComplete.
 */
package app.deal.blocks;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.QuoteCompareRequest;
import com.solralio.partnersapp.app.api.response.QuoteCompareResponse;
import com.solralio.partnersapp.app.api.response.QuoteHistoryResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.ListViewUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.remote.api.QuoteApi;
import kotlinx.coroutines.Deferred;
import apierror.ApiCallback;
import app.constants.Constants;
import in.solralio.api.kotlin.exception.APIException;
import app.contracts.DealActionListener;
import app.deal.model.QuoteHistorySection;
import app.quote.QuoteHistoryAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import message.MessageType;

import retrofit2.Response;

public class QuoteHistoryView implements DealBlock<QuoteHistorySection>, View.OnClickListener {


    private ListView historyList;
    /**
     * Cast to Button on lookup but stored as View, since only a click listener is attached.
     */
    private View compareButton;
    private DealActionListener listener;


    public QuoteHistoryView(DealActionListener listener) {
        this.listener = listener;
    }

    private void bindHistory(@NonNull QuoteHistorySection quoteDetail) {

        showHistoryList(quoteDetail.getQuoteHistory());

    }

    /**
     * The whole response travels to the compare page as a Serializable under a fixed bundle key.
     */
    private void openQuoteCompare(@NotNull QuoteCompareResponse responseData) {

        Bundle data = new Bundle();

        data.putSerializable("key_quote_compare_response",
                responseData);

        if (listener != null) {
            listener.openPage(Constants.PageType.QUOTE_COMPARE_FRAGMENT, data);
        }

    }

    private void bindViews(@NonNull View view) {


        historyList = (ListView) view.findViewById(R.id.listViewHistoryQuote);

        compareButton = (Button) view.findViewById(R.id.compareRequoteHistory);

        setClickListeners();

    }

    /**
     * With no listener, no adapter, or an adapter that is not a QuoteHistoryAdapter, the method
     * returns without any message.
     */
    private void compareSelectedQuotes() {

        if (listener == null) {
            return;
        }

        ListAdapter listAdapter = historyList.getAdapter();

        if (listAdapter == null) {
            return;
        }

        if (listAdapter instanceof QuoteHistoryAdapter) {

            List<QuoteHistoryResponse> slectedItems = ((QuoteHistoryAdapter) listAdapter).getSelectedItems();

            // Covers a null selection and zero or one pick. For example, one selected quote shows
            // the "at least two" warning.
            if (slectedItems == null ||
                    slectedItems.size() < 2) {

                AppUtils.showMessageText(listener.getActivity(),
                        listener.getActivity().getString(R.string.select_atleat_two_quote_to_compare),
                        MessageType.WARNING);

                return;
            }

            // Three or more picks get a separate warning, so only a selection of exactly two
            // reaches the request.
            if (slectedItems.size() > 2) {

                AppUtils.showMessageText(listener.getActivity(),
                        listener.getActivity().getString(R.string.select_only_two_quote_to_compare),
                        MessageType.WARNING);

                return;
            }

            //requesting
            requestComparison(slectedItems);

        }


    }

    /**
     * The first two list entries become quote one and quote two, in the order getSelectedItems
     * returns them.
     */
    private void requestComparison(@NonNull List<QuoteHistoryResponse> quoteHistory) {

        if (listener == null) {
            return;
        }

        QuoteCompareRequest compareRequest = new QuoteCompareRequest();
        compareRequest.setQuoteOne(quoteHistory.get(0).getQuoteId());
        compareRequest.setQuoteTwo(quoteHistory.get(1).getQuoteId());


        (new UserModuleService<QuoteApi, QuoteCompareResponse>(QuoteApi.class, listener.getActivity())).execute(new ApiCallback<QuoteApi, QuoteCompareResponse>() {
            @Nullable
            @Override
            protected Activity getActivity() {
                // The callback asks the listener for its activity at call time rather than holding
                // one captured earlier.
                return listener.getActivity();
            }

            @NotNull
            @Override
            public Deferred<Response<QuoteCompareResponse>> getAPIAsync(@NotNull QuoteApi api) {
                return api.compareDeals(compareRequest);
            }

            @Override
            protected void onSuccess(@NotNull QuoteCompareResponse result) {

                openQuoteCompare(result);
            }

            @Override
            protected void onError(@NotNull APIException exception) {

            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.showLoading(false);
                }
            }
        });


        // Called after execute, so the loader is shown once the request has been started.
        listener.showLoading(true);


    }

    private void showHistoryList(@NotNull List<QuoteHistoryResponse> quoteHistory) {

        // The adapter is rebuilt on every bind, which resets any previous selection.
        QuoteHistoryAdapter adapter = new QuoteHistoryAdapter(historyList.getContext(), quoteHistory);
        historyList.setAdapter(adapter);
        ListViewUtils.setListViewHeightBasedOnChildren(historyList);
    }

    @Override
    public void bind(@Nullable View layoutView, @Nullable DealResponse response) {

        if (layoutView == null ||
                response == null) {
            return;
        }

        final QuoteHistorySection quoteDetail = createModel(response);

        if (quoteDetail == null ||
                !quoteDetail.validate()) {
            return;
        }

        bindViews(layoutView);
        bindHistory(quoteDetail);
    }

    @Override
    public QuoteHistorySection createModel(@NonNull DealResponse response) {
        final QuoteHistorySection quoteDetail = new QuoteHistorySection();
        quoteDetail.loadQuoteHistory(response);
        return quoteDetail;
    }

    @Nullable
    @Override
    public View inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootView) {
        // Attached to rootView when it is non-null, in which case the returned view is that
        // parent.
        View view = inflater.inflate(R.layout.requote_history_container, rootView);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.compareRequoteHistory: {
                compareSelectedQuotes();
                break;
            }

        }
    }

    private void setClickListeners() {
        compareButton.setOnClickListener(this);
    }

}
