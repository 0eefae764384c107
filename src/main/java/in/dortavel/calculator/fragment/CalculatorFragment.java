/*
 * Renders one questionnaire page. newInstance packs a Page into the fragment arguments.
 * onCreateView asks PageBuilder for a PageUI built from that page's questions, initial selection
 * and selection type, then adds the view it returns, headed by a title model, to the mainLayout
 * container. The built PageUI is kept so allowNextPage can ask it whether the user may move on.
 */
package in.dortavel.calculator.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import in.dortavel.calculator.R;
import in.dortavel.calculator.controller.PageBuilder;
import in.dortavel.calculator.databinding.CshCalculatorFragmentBinding;
import in.dortavel.calculator.model.Page;
import in.dortavel.calculator.model.PageRequiredData;
import in.dortavel.calculator.model.PagerModel;
import in.dortavel.calculator.model.Question;
import in.dortavel.calculator.ui.PageUI;
import in.dortavel.calculator.ui.ViewType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fragment used to display page
 */

public class CalculatorFragment extends QuestionnaireFragment<CshCalculatorFragmentBinding> {
    private PageUI mPageUi;

    /**
     * Builds the header row from the page title and subtitle, using an empty question id, span
     * size 2 and the header UI type.
     */
    private PagerModel getPageTitleModel() {
        PagerModel model = new PagerModel();
        model.setPageTitle(getMPage().getTitle());
        model.setPageHelpText(getMPage().getSubTitle());
        model.setQuestionId("");
        model.setSpanSize(2);
        model.setUiType(ViewType.UI_TYPE_HEADER.getViewType());
        return model;
    }

    @Override
    public void create(Bundle savedInstanceState) {
    }

    /**
     * Returns instance of Calculator Fragment
     *
     * @param page - page to be set
     * @return - Calculator fragment, null if invalid
     */
    public static CalculatorFragment newInstance(Page page) {
        // A null page gives null instead of a fragment, so callers must check the result.
        if (page == null)
            return null;

        // The page goes in as a parcelable argument under "page_data", which Android keeps when it
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("page_data", page);
        CalculatorFragment fragment = new CalculatorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.csh_calculator_fragment;
    }

    public PageRequiredData allowNextPage() {
        // Before onCreateView has built the page UI, the answer defaults to a PageRequiredData
        // constructed with true; after that the PageUI decides.
        if (null == mPageUi) {
            return new PageRequiredData(true);
        }
        return mPageUi.allowNextPage();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isLoaded = false;
        for (Question question : getMPage().getQuestions()) {
            if (isLoaded) {
                return;
            }
            if (question.getUiType() == ViewType.UI_TYPE_SELECTOR_INVERTED_HELP.getViewType()
                    || question.getUiType() == ViewType.UI_TYPE_REPAIR_SELECTOR_HELP.getViewType()
                    || question.getUiType() == ViewType.UI_TYPE_SELECTOR_HELP.getViewType()) {
                isLoaded = true;
            }
        }
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, @NotNull CshCalculatorFragmentBinding binding) {
        LinearLayout mainLayout = binding.getRoot().findViewById(R.id.mainLayout);
        // mPageUi is assigned before the null-view check, so allowNextPage delegates to it even
        // when no view gets added.
        mPageUi = new PageBuilder()
                .add(getMPage().getQuestions(), getMPage().getInitialSelection(), getMPage()
                        .getSelectionType())
                .build(getMQuestionnaireListener());
        View view = mPageUi.getUI(getActivity(), getPageTitleModel());

        // A null view from getUI leaves mainLayout empty.
        if (null == view) {
            return;
        }

        mainLayout.addView(view);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
