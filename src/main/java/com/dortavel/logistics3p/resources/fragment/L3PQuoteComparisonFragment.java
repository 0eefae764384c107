/*
 * Shows an initial quote and a final quote side by side, followed by one row per compared
 * question. The static factory stores the response in the fragment arguments, and onCreate reads
 * it back into quoteResponse. onViewCreated looks up the header views and the row container, then
 * calls populateQuote. That call depends on both earlier steps: the response loaded in onCreate
 * and the view fields found just before it.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PQuoteComparisonResponse;

import app.constants.Constants;

import java.util.Locale;

public class L3PQuoteComparisonFragment extends BaseL3PFragment {

    private TextView initialAmountText, finalAmountText, initialDeviceText, finalDeviceText;
    private LinearLayout compareContainer;

    private L3PQuoteComparisonResponse quoteResponse;

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_l3p_quote_comparison, container, false);
    }

    /**
     * The argument key must match the one onCreate reads. Arguments are kept when the system
     * recreates the fragment, so the response survives recreation without a constructor parameter.
     */
    public static L3PQuoteComparisonFragment newInstance(L3PQuoteComparisonResponse response) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_quote_response", response);
        L3PQuoteComparisonFragment fragment = new L3PQuoteComparisonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getArguments();
        // With no arguments, quoteResponse stays null and populateQuote leaves every view with its
        // layout default.
        if (data == null) {
            return;
        }

        quoteResponse = data.getParcelable("key_quote_response");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the base class has substituted its error view for the content layout, none of the
        // ids below exist in it, so binding is skipped.
        if (errorView != null && view == errorView.getView()) {
            return;
        }

        initialAmountText = view.findViewById(R.id.tv_old_amount_value);
        finalAmountText = view.findViewById(R.id.tv_new_amount_value);
        initialDeviceText = view.findViewById(R.id.tv_old_device);
        finalDeviceText = view.findViewById(R.id.tv_new_device);

        // The container is a LinearLayout, and rows are added to it directly with addView.
        compareContainer = view.findViewById(R.id.rv_old_report);

        populateQuote(quoteResponse);
    }

    private void populateQuote(L3PQuoteComparisonResponse quote) {

        if (quote != null && quote.getInitialQuoteResponse() != null) {
            // %d needs an integral amount, and Locale.US fixes the digit style, so an amount of
            // 1200 appears right after the currency symbol as 1200, with no grouping separator.
            initialAmountText.setText(String.format(Locale.US,"%s%d", Constants.CurrencySymbols.symbol, quote.getInitialQuoteResponse().getAmount()));
            initialDeviceText.setText(quote.getInitialQuoteResponse().getProductName());
        }

        if (quote != null && quote.getFinalQuoteResponse() != null) {
            finalAmountText.setText(String.format(Locale.US, "%s%d", Constants.CurrencySymbols.symbol, quote.getFinalQuoteResponse().getAmount()));
            finalDeviceText.setText(quote.getFinalQuoteResponse().getProductName());
        }

        //noinspection ConstantConditions
        if (quote != null) {
            // Rows are appended in list order, and an empty list adds nothing. The view was
            // freshly inflated for this onViewCreated, so the container starts empty.
            for (L3PQuoteComparisonResponse.CompareItem item : quote.getCompareList()) {
                View inflate = createCompareRow(item);
                compareContainer.addView(inflate);
            }
        }
    }

    @NonNull
    private View createCompareRow(L3PQuoteComparisonResponse.CompareItem item) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Passing the container gives the row the correct layout params. attachToRoot is false
        // because populateQuote adds the row itself.
        View inflate = layoutInflater.inflate(R.layout.list_item_device_report_new, compareContainer, false);

        TextView question = inflate.findViewById(R.id.tv_question);
        TextView initialAnswer = inflate.findViewById(R.id.tv_ans1);
        TextView finalAnswer = inflate.findViewById(R.id.tv_ans2);

        // Each answer colour depends only on its own status flag, green when true and red when
        // false, so the initial and final columns can differ on the same question.
        initialAnswer.setTextColor(getResources().getColor(item.getInitialStatus() ? R.color.l3p_text_color_green : R.color.l3p_text_color_red));
        finalAnswer.setTextColor(getResources().getColor(item.getFinalStatus() ? R.color.l3p_text_color_green : R.color.l3p_text_color_red));

        question.setText(item.getQuestion());
        initialAnswer.setText(item.getInitialAnswer());
        finalAnswer.setText(item.getFinalAnswer());

        return inflate;
    }
}
