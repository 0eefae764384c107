/*
 * Displays a read-only summary of a QuoteData passed in its arguments and lets the user continue
 * to a confirmation dialog. createContentView inflates the layout, wires the continue button and
 * keeps the scroll view pinned to the top after each layout pass. initData creates the inner
 * SummaryPresenter, which finds the summary containers and draws one header row per category
 * followed by one row per item with its variation in parentheses. The quote is read from the
 * "data" argument that newInstance stores.
 */
package com.solralio.partnersapp.resource.requote.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.requote.dialog.RequoteConfirmationDialog;
import com.solralio.partnersapp.resource.requote.model.QuoteData;

import java.util.Map;

import app.navigation.BaseFormController;
import ui.FragmentTransactions;

/**
 * Fragment que muestra el resumen de todos los datos seleccionados por el usuario hasta el momento
 * en el que cargo este fragment
 */
public class DeviceReportFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initData, so it is null until the view has been inflated and initData has run.
     */
    private SummaryPresenter summaryPresenter;
    private ScrollView scrollView;
    /**
     * Points at the same view id the presenter stores as mainContainer, so both calls below act on
     * one view.
     */
    private View detailsContainerView;

    /**
     * Se crea una nueva instancia del fragment y se añade como paremtro el data con el producto
     *
     * @param parameter datos del presupuesto
     * @return Fragment
     */
    public static Fragment newInstance(QuoteData parameter) {
        Fragment fragment = new DeviceReportFragment();
        Bundle args = new Bundle();
        // Stored as a parcelable under "data", the key bindData reads back.
        args.putParcelable("data", parameter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Atualiza la información del formulario
     */
    private void bindData() {
        // Views must be bound before the value is set, because renderSummary writes into both containers.
        summaryPresenter.bindViews();
        // Made visible before the value is set; renderSummary hides it again when the quote has no
        // summary.
        detailsContainerView.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();
        // Without arguments no value is set, and the containers stay as inflated.
        if (bundle != null) {
            QuoteData quote = bundle.getParcelable("data");
            summaryPresenter.setValue(quote);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_quote;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created before bindData, which relies on rootView having been assigned
        // in createContentView.
        summaryPresenter = new SummaryPresenter();
        Bundle extrasUpdatedPpr = getArguments();
        detailsContainerView = rootView.findViewById(R.id.functionalDetailsMainContainer);
        bindData();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_device_report, container, false);
        rootView.findViewById(R.id.btnContinue).setOnClickListener(this);

        // Tras cada layout se lleva el scroll a la parte superior
        scrollView = (ScrollView) rootView.findViewById(R.id.mainScrollViewContainer);
        // Runs on every layout pass, so the view also returns to the top after summary rows are
        // added.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> scrollToTop());
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContinue:
                RequoteConfirmationDialog alertDialog = new RequoteConfirmationDialog();
                // The dialog is added only while an activity is attached and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    FragmentTransactions.addFragment(getActivity().getSupportFragmentManager(), alertDialog);
                }
                break;
        }
    }

    /**
     * Forza a scroll a la posición superior
     */
    private void scrollToTop() {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Renders the quote's summary map into the layout's two containers; bindViews must run before
     * any rendering.
     */
    private class SummaryPresenter extends BaseFormController<QuoteData> implements View.OnClickListener {

        private LinearLayout mainContainer, itemsContainer;


        private void addCategoryItem(String categoryName, LayoutInflater inflater) {
            // Each category header is inflated without a parent and appended to the items list.
            View view = inflater.inflate(R.layout.category_item, null);
            TextView categoryTxt = (TextView) view.findViewById(R.id.category_text_view);
            categoryTxt.setText(categoryName);
            itemsContainer.addView(view);
        }

        /**
         * A null item map adds nothing; otherwise each entry becomes one row, so "Screen" mapped
         * to "-10%" shows "Screen" and "(-10%)".
         */
        private void addFunctionalItems(Map<String, String> functionalMap, LayoutInflater inflater) {
            if (functionalMap == null) {
                return;
            }
            for (Map.Entry<String, String> entry : functionalMap.entrySet()) {
                View view = inflater.inflate(R.layout.functional_item, null);
                TextView levelTxt = (TextView) view.findViewById(R.id.levelTxt);
                TextView levelVariation = (TextView) view.findViewById(R.id.levelVariation);
                levelTxt.setText(entry.getKey());
                levelVariation.setText("(" + entry.getValue() + ")");
                itemsContainer.addView(view);
            }
        }

        private void renderSummary(LayoutInflater inflater) {

            // Maps each category name to its own map of item names and variations.
            Map<String, Map<String, String>> summaryMap = getValue().getSummary();
            if (summaryMap == null) {
                mainContainer.setVisibility(View.GONE);
                return;
            }

            mainContainer.setVisibility(View.VISIBLE);
            // Old rows are cleared first, so rendering again does not duplicate them.
            itemsContainer.removeAllViews();

            for (Map.Entry<String, Map<String, String>> entry : summaryMap.entrySet()) {
                addCategoryItem(entry.getKey(), inflater);
                addFunctionalItems(entry.getValue(), inflater);
            }
        }

        @Override
        public void bindData() {
            // Skipped while the fragment is detached, because getActivity would be needed for the
            // inflater.
            if (!isAdded()) {
                return;
            }
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            renderSummary(inflater);
        }

        public void bindViews() {
            mainContainer = (LinearLayout) rootView.findViewById(R.id.functionalDetailsMainContainer);
            itemsContainer = (LinearLayout) rootView.findViewById(R.id.functionalDetailsContainer);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
