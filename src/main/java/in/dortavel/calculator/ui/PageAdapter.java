/*
 * Feeds a grid RecyclerView with one row per question model, plus an optional header at the top.
 * Each model's UI type chooses both the view holder created in onCreateViewHolder and the grid
 * span it takes, which comes from a span lookup installed on the GridLayoutManager in the
 * constructor. Holders get the page listener, and most also get this adapter as their refresh
 * listener along with the shared initial selection map and selection type. When a holder reports a
 * choice, onRefreshView passes it to the page listener and can redraw every row. Call setData
 * before addPageTitle, because setData clears the list, header included.
 */
package in.dortavel.calculator.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dortavel.calculator.R;
import in.dortavel.calculator.listener.ViewRefreshListener;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.model.PagerModel;
import in.dortavel.calculator.model.Question;
import in.dortavel.calculator.ui.holder.AccordionViewHolder;
import in.dortavel.calculator.ui.holder.EditTextViewHolder;
import in.dortavel.calculator.ui.holder.HeaderViewHolder;
import in.dortavel.calculator.ui.holder.NewListSelectorHolder;
import in.dortavel.calculator.ui.holder.NewSelectorViewHolder;
import in.dortavel.calculator.ui.holder.NewSpinnerViewHolder;
import in.dortavel.calculator.ui.holder.SelectorViewHelpHolder;
import in.dortavel.calculator.ui.holder.SelectorViewHolder;
import in.dortavel.calculator.ui.holder.SpinnerViewHelpHolder;
import in.dortavel.calculator.ui.holder.SpinnerViewHolder;
import in.dortavel.calculator.ui.holder.VerticalListViewHelpHolder;
import in.dortavel.calculator.ui.holder.VerticalListViewHolder;
import in.dortavel.calculator.ui.holder.YesNoViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter to add Questions in Page
 */
public class PageAdapter extends RecyclerView.Adapter<PageViewHolder> implements ViewRefreshListener {

    /**
     * Rows in display order; getItemViewType, onBindViewHolder, the span lookup and notifyExtend
     * all index or scan this one list.
     */
    private final List<PagerModel> mQuestions = new ArrayList<>();
    private PageListener mListener;
    /**
     * Handed by reference to the holders created below; this adapter itself never changes it.
     */
    private Map<String, Integer> initialSelection;
    private String selectionType;

    /**
     * Receives every option selection passed on by onRefreshView.
     */
    public interface PageListener {
        void onOptionSelected(Question question, Option option, boolean triggerAnalytics);
    }

    public void addPageTitle(PagerModel model) {
        // Inserted at position 0 so the header comes before all questions; calling it twice adds
        // two headers.
        mQuestions.add(0, model);
        notifyDataSetChanged();
    }

    @Override
    public void notifyExtend(@NotNull Question question) {
        // Marks each row whose question id equals the given one as expanded and collapses all
        // others, then redraws every row. Example: with rows q1, q2, q3 and question q2, only q2
        // ends up expanded.
        for (PagerModel model : mQuestions) {
            if (question.getQuestionId().equals(model.getQuestionId())) {
                model.setExpanded(true);
                continue;
            }
            model.setExpanded(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onRefreshView(@NotNull Question question, @NotNull Option subQuestionOption, boolean resetDependencyTree) {
        // Selections that arrive without an analytics flag are passed on with triggerAnalytics
        // false.
        onRefreshView(question, subQuestionOption, resetDependencyTree, false);
    }

    public PageAdapter(RecyclerView recyclerView, PageListener listener, Map<String, Integer> initialSelection, String selectionType) {
        mListener = listener;
        this.initialSelection = initialSelection;
        this.selectionType = selectionType;
        // The RecyclerView must already have a GridLayoutManager; any other manager makes this
        // cast throw.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Plain selectors and their inverted, help and without-variation forms take one
                // span each. Repair selectors use the span stored on their own model. Every other
                // type, the header included, takes two spans.
                int viewType = getItemViewType(position);
                if (viewType == ViewType.UI_TYPE_SELECTOR.getViewType()
                        || viewType == ViewType.UI_TYPE_SELECTOR_INVERTED.getViewType()
                        || viewType == ViewType.UI_TYPE_SELECTION_WITHOUT_VARIATION.getViewType()
                        || viewType == ViewType.UI_TYPE_SELECTION_WITHOUT_VARIATION_INVERTED.getViewType()
                        || viewType == ViewType.UI_TYPE_SELECTOR_HELP.getViewType()
                        || viewType == ViewType.UI_TYPE_SELECTOR_INVERTED_HELP.getViewType()) {
                    return 1;
                } else if(viewType == ViewType.UI_TYPE_REPAIR_SELECTOR.getViewType()
                        || viewType == ViewType.UI_TYPE_REPAIR_SELECTOR_HELP.getViewType()){
                    // Indexing is within range here, because positions outside the list report
                    // UI_TYPE_UNKNOWN and so take the two-span branch.
                    return mQuestions.get(position).getSpanSize();
                } else {
                    return 2;
                }
            }
        });
    }

    @NotNull
    @Override
    public PageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        // Most holders get this adapter as ViewRefreshListener plus the shared selection state;
        // the vertical list and edit text holders are built from the view alone. Every branch
        // except the unknown type gives the holder mListener.
        switch (ViewType.valueOfInt(viewType)) {

            case UI_TYPE_HEADER:
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself; passing parent lets the XML layout params resolve.
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csh_calculator_adapter_header, parent, false);
                return new HeaderViewHolder(headerView);

            case UI_TYPE_SELECTOR:
                View selectorView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .csh_calculator_adapter_item_selector, parent, false);
                PageViewHolder selectorViewHolder = new SelectorViewHolder(selectorView, this, initialSelection, selectionType);
                selectorViewHolder.setListener(mListener);
                return selectorViewHolder;

            // Same layout and class as the plain selector; only the inverted flag differs.
            case UI_TYPE_SELECTOR_INVERTED:
                View invertedSelectorView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .csh_calculator_adapter_item_selector, parent, false);
                SelectorViewHolder invertedSelectorViewHolder = new SelectorViewHolder(invertedSelectorView, this, initialSelection, selectionType);
                invertedSelectorViewHolder.setListener(mListener);
                invertedSelectorViewHolder.setIsInvertedSelector(true);
                return invertedSelectorViewHolder;

            case UI_TYPE_SELECTOR_HELP:
                View selectorHelpView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .csh_calculator_adapter_item_selector, parent, false);
                PageViewHolder selectorViewHelpHolder = new SelectorViewHelpHolder(selectorHelpView, this, initialSelection, selectionType);
                selectorViewHelpHolder.setListener(mListener);
                return selectorViewHelpHolder;

            // Help form of the inverted selector: a SelectorViewHelpHolder with the inverted flag
            // set.
            case UI_TYPE_SELECTOR_INVERTED_HELP:
                View invertedSelectorHelpView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .csh_calculator_adapter_item_selector, parent, false);
                SelectorViewHelpHolder invertedSelectorViewHelpHolder = new SelectorViewHelpHolder(invertedSelectorHelpView, this, initialSelection, selectionType);
                invertedSelectorViewHelpHolder.setListener(mListener);
                invertedSelectorViewHelpHolder.setIsInvertedSelector(true);
                return invertedSelectorViewHelpHolder;

            case UI_TYPE_SPINNER:
                View spinnerView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .csh_calculator_spinner_list_item, parent, false);
                PageViewHolder spinnerViewHolder = new SpinnerViewHolder(spinnerView, this, initialSelection, selectionType);
                spinnerViewHolder.setListener(mListener);
                return spinnerViewHolder;

            case UI_TYPE_ACCORDION:
                View accordianView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .csh_calculator_ui_radio_group, parent, false);
                PageViewHolder accordianViewHolder = new AccordionViewHolder(accordianView, this, initialSelection, selectionType);
                accordianViewHolder.setListener(mListener);
                return accordianViewHolder;

            case UI_TYPE_SPINNER_HELP:
                View spinnerHelpView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .csh_calculator_spinner_list_item, parent, false);
                PageViewHolder spinnerHelpViewHolder = new SpinnerViewHelpHolder(spinnerHelpView, this, initialSelection, selectionType);
                spinnerHelpViewHolder.setListener(mListener);
                return spinnerHelpViewHolder;

            // Built in code instead of inflated: a vertical LinearLayout that matches the parent's
            // width and wraps its content.
            case UI_TYPE_LIST_VERTICAL:
                LinearLayout newView = new LinearLayout(parent.getContext());
                newView.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                newView.setLayoutParams(lp);
                PageViewHolder newViewHolder = new VerticalListViewHolder(newView);
                newViewHolder.setListener(mListener);
                return newViewHolder;

            case UI_TYPE_LIST_VERTICAL_HELP:
                LinearLayout newViewHelp = new LinearLayout(parent.getContext());
                newViewHelp.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                newViewHelp.setLayoutParams(lp2);
                PageViewHolder newViewHelpHolder = new VerticalListViewHelpHolder(newViewHelp);
                newViewHelpHolder.setListener(mListener);
                return newViewHelpHolder;

            // The toggle and UI_TYPE_SELECTION_WITH_VARIATION both use SpinnerSelectionView with
            // NewSpinnerViewHolder; only the toggle turns off image drawing.
            case UI_TYPE_TOGGLE:
                SpinnerSelectionView spinnerSelectionView = new SpinnerSelectionView(parent.getContext());
                spinnerSelectionView.enableImageDrawing(false);
                PageViewHolder toggleViewHolder = new NewSpinnerViewHolder(spinnerSelectionView, this, initialSelection, selectionType);
                toggleViewHolder.setListener(mListener);
                return toggleViewHolder;

            case UI_TYPE_YES_NO:
                View yesNoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csh_calculator_view_yes_no, parent, false);
                YesNoViewHolder yesNoViewHolder = new YesNoViewHolder(yesNoView, this, initialSelection, selectionType);
                yesNoViewHolder.setListener(mListener);
                // Only the yes/no holder has click-on-next turned on.
                yesNoViewHolder.setClickOnNext(true);
                return yesNoViewHolder;

            case UI_TYPE_EDIT_TEXT:
                View editTextView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.csh_calculator_view_edit_text, parent, false);
                PageViewHolder editTextViewHolder = new EditTextViewHolder(editTextView);
                editTextViewHolder.setListener(mListener);
                return editTextViewHolder;

            case UI_TYPE_SELECTION_WITH_VARIATION:
                SpinnerSelectionView spinnerSelectionView1 = new SpinnerSelectionView(parent.getContext());
                PageViewHolder toggleViewHolder1 = new NewSpinnerViewHolder(spinnerSelectionView1, this, initialSelection, selectionType);
                toggleViewHolder1.setListener(mListener);
                return toggleViewHolder1;

            case UI_TYPE_SELECTION_WITHOUT_VARIATION:
                CalculatorSelectionItem2 selectionItem = new CalculatorSelectionItem2(parent.getContext());
                // Both without-variation forms turn off bottom updates. The inverted case reuses
                // these locals with a CalculatorSelectionItemInverted, which the assignment
                // requires to be a CalculatorSelectionItem2.
                selectionItem.setAllowBottomUpdate(false);
                PageViewHolder noVayiationHolder = new NewSelectorViewHolder(selectionItem, this, initialSelection, selectionType);
                noVayiationHolder.setListener(mListener);
                return noVayiationHolder;

            case UI_TYPE_SELECTION_WITHOUT_VARIATION_INVERTED:
                selectionItem = new CalculatorSelectionItemInverted(parent.getContext());
                selectionItem.setAllowBottomUpdate(false);
                noVayiationHolder = new NewSelectorViewHolder(selectionItem, this, initialSelection, selectionType);
                noVayiationHolder.setListener(mListener);
                return noVayiationHolder;

            case UI_TYPE_SELECTION_WITH_LIST:
                // Reuses the vertical-list locals declared in earlier cases, since all cases of a
                // Java switch share one scope.
                newView = new LinearLayout(parent.getContext());
                newView.setOrientation(LinearLayout.VERTICAL);
                lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                newView.setLayoutParams(lp2);
                PageViewHolder newViewListHolder = new NewListSelectorHolder(newView, this, initialSelection, selectionType);
                newViewListHolder.setListener(mListener);
                return newViewListHolder;

            // Types without their own case show a centred message and bind nothing.
            case UI_TYPE_UNKNOWN:
            default:
                TextView textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(10, 10, 10, 10);
                textView.setText(textView.getContext().getString(R.string.csh_mkp_calc_invalid_uitype));
                return new PageViewHolder(textView) {
                    @Override
                    public void onBindData(@NotNull PagerModel mData) {

                    }
                };

        }
    }

    @Override
    public void onRefreshView(@NotNull Question mData, @Nullable Option subQuestionOption, boolean
            shouldResetView, boolean triggerAnalytics) {
        // The listener is optional; if none is set, only the optional redraw happens.
        if (null != mListener) {
            mListener.onOptionSelected(mData, subQuestionOption, triggerAnalytics);
        }
        // Redraws every row only when asked; otherwise only the listener hears of the choice.
        if (shouldResetView) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a position past the end maps to UI_TYPE_UNKNOWN, which lands in the
        // default branch of onCreateViewHolder.
        if (mQuestions.isEmpty() || position >= mQuestions.size()) {
            return ViewType.UI_TYPE_UNKNOWN.getViewType();
        } else {
            return mQuestions.get(position).getUiType();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder pageViewHolder, int position) {
        // Matches the guard in getItemViewType and leaves holders for positions outside the list
        // unbound.
        if (mQuestions.isEmpty() || position >= mQuestions.size()) {
            return;
        }
        pageViewHolder.onBindData(mQuestions.get(position));
    }

    @Override
    public int getItemCount() {
        return mQuestions.size();
    }

    public void setData(List<Question> questionList) {
        // A null or empty list is ignored and the current rows stay. Otherwise all rows are
        // replaced, which also drops any header added earlier.
        if (null != questionList && !questionList.isEmpty()) {
            mQuestions.clear();
            mQuestions.addAll(questionList);
            notifyDataSetChanged();
        }
    }
}
