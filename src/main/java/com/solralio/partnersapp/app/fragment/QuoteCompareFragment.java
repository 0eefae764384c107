/*
 * Shows a comparison of two price quotes: each quote's formatted amount and date, then category
 * blocks giving two values for each device function level. The comparison arrives as a
 * serializable argument. initData reads it, looks up the details container and calls
 * updateDetails. updateDetails binds the inner binder's views and, only when the device function
 * list has entries, makes the container visible and binds the response. The binder's onBind then
 * fills the two quote headers and rebuilds the category blocks inside the main container.
 */
package com.solralio.partnersapp.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.QuoteCompareDeviceFunctionCollResponse;
import com.solralio.partnersapp.app.api.response.QuoteCompareDeviceFunctionalResponse;
import com.solralio.partnersapp.app.api.response.QuoteCompareResponse;
import com.solralio.partnersapp.app.util.AppSettings;

import java.util.List;

import app.navigation.BaseFormController;

/**
 * Fragment comparing two price quotes and their device function details.
 */
public class QuoteCompareFragment extends BaseFragment {

    /**
     * Created in initData; its views are looked up from rootView on each updateDetails call.
     */
    private QuoteCompareBinder binder;
    /**
     * Null when no arguments were passed, in which case updateDetails leaves the details unbound.
     */
    private QuoteCompareResponse quoteCompareResponse;

    /**
     * The same layout view the binder holds as mainContainer; it is made visible only once a
     * non-empty function list is bound.
     */
    private View detailsContainerView;

    @Override
    public int getTitleResId() {
        return R.string.csh_mkp_compare;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Kept in rootView because initData and the binder look up every child view from it, so
        // this must run before initData.
        rootView = inflater.inflate(R.layout.fragment_requote_compare_screen, container, false);
        return rootView;
    }

    private void updateDetails() {
        // Views are bound before the early return so the binder's fields are set even when there
        // is nothing to show.
        binder.bindViews();
        if (quoteCompareResponse == null || quoteCompareResponse.getDeviceFunctionList() == null
                || quoteCompareResponse.getDeviceFunctionList().isEmpty())
            return;
        detailsContainerView.setVisibility(View.VISIBLE);
        binder.bind(quoteCompareResponse);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        binder = new QuoteCompareBinder();
        Bundle b = getArguments();
        if (b != null) {
            // A missing key leaves the response null and the screen unbound.
            quoteCompareResponse = (QuoteCompareResponse) getArguments().getSerializable(
                    "key_quote_compare_response");
        }
        detailsContainerView = rootView.findViewById(R.id.functionalDetailsMainContainer);
        updateDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private class QuoteCompareBinder extends BaseFormController<QuoteCompareResponse> {
        private LinearLayout mainContainer;
        private TextView quote1Text;
        private TextView quote2Text;


        /**
         * Inflates a centered category header and adds it to the given container, which is the
         * item_detail layout of the block being built.
         */
        private void addCategoryView(String category, LayoutInflater inflater, LinearLayout functionContainer) {
            View categoryItemView = inflater.inflate(R.layout.category_item, null);
            TextView categoryItemTextView = (TextView) categoryItemView.findViewById(R.id.category_text_view);
            categoryItemTextView.setGravity(Gravity.CENTER);
            categoryItemTextView.setText(category);
            functionContainer.addView(categoryItemView);

        }

        /**
         * Each row shows the level plus value1 and value2 in the levelVariation and
         * levelVariation2 views. After the loop the whole block is attached to mainContainer. A
         * null list returns before that step, so that category's block is never attached.
         */
        private void addFunctionalRows(List <QuoteCompareDeviceFunctionalResponse> list, LayoutInflater inflater, LinearLayout functionContainer) {
            if (list == null)
                return;
            for (QuoteCompareDeviceFunctionalResponse f : list) {
                View functionalItemView = inflater.inflate(R.layout.functional_item_quote_compare, null);

                // Looked up inside the block, not the row, so every row of one category is stacked
                // in the same item_detail layout as its header.
                LinearLayout itemDetailContainer = (LinearLayout) functionContainer.findViewById(R.id.item_detail);
                TextView levelTxtView = (TextView) functionalItemView.findViewById(R.id.levelTxt);
                TextView levelVariation1 = (TextView) functionalItemView.findViewById(R.id.levelVariation);
                TextView levelVariation2 = (TextView) functionalItemView.findViewById(R.id.levelVariation2);
                levelTxtView.setText(f.getLevel());

                String value1 = f.getValue1();
                String value2 = f.getValue2();
                levelVariation1.setText(value1);
                levelVariation2.setText(value2);
                itemDetailContainer.addView(functionalItemView);
            }
            mainContainer.addView(functionContainer);

        }

        /**
         * A null list hides the main container. Otherwise the container is cleared first, so
         * rebinding replaces blocks instead of appending duplicates.
         */
        private void populateDeviceFunctions(LayoutInflater inflater) {
            List<QuoteCompareDeviceFunctionCollResponse<QuoteCompareDeviceFunctionalResponse>> list = model.getDeviceFunctionList();
            if (list == null) {
                mainContainer.setVisibility(View.GONE);
                return;
            }

            mainContainer.setVisibility(View.VISIBLE);

            mainContainer.removeAllViews();

            for (QuoteCompareDeviceFunctionCollResponse<QuoteCompareDeviceFunctionalResponse> d : list) {
                // A fresh block per category, holding its own header and rows.
                LinearLayout functionContainer = (LinearLayout) inflater.inflate(
                        R.layout.item_layout_quote_compare, null);

                LinearLayout itemDetailContainer = (LinearLayout) functionContainer.findViewById(R.id.item_detail);

                addCategoryView(d.getCategory(), inflater, itemDetailContainer);
                addFunctionalRows(d.getData(), inflater, functionContainer);
            }
        }

        @Override
        public void onBind() {
            // Skips binding once the fragment is detached, since getActivity is needed below.
            if (!isAdded()) {
                return;
            }
            LayoutInflater inflater = ((LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            populateDeviceFunctions(inflater);
            AppSettings settings = AppSettings.Companion.getInstance(getActivity());
            // The date format follows the app's 24-hour setting. Each quote text becomes two
            // lines: the formatted price, then the date.
            String firstQuoteDate = settings.is24HourFormat() ? model.get24HrFormattedDate(getModel().getQuoteDate1()) : model.getFormattedDate(getModel().getQuoteDate1());
            String secondQuoteDate = settings.is24HourFormat() ? model.get24HrFormattedDate(getModel().getQuoteDate2()) : model.getFormattedDate(getModel().getQuoteDate2());
            quote1Text.setText(model.getFormattedPrice(model.getQuoteAmount1()) + "\n" + firstQuoteDate);
            quote2Text.setText(model.getFormattedPrice(model.getQuoteAmount2()) + "\n" + secondQuoteDate);
        }

        public void bindViews() {
            mainContainer = (LinearLayout) rootView.findViewById(
                    R.id.functionalDetailsMainContainer);
            quote1Text = (TextView) rootView.findViewById(R.id.quote1);
            quote2Text = (TextView) rootView.findViewById(R.id.quote2);

        }
    }

}
