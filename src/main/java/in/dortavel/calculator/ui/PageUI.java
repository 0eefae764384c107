/*
 * Builds one questionnaire page as a two-column RecyclerView of questions and checks whether the
 * user may move past it. getUI creates the layout manager and scroller that allowNextPage uses
 * later, so getUI must run first with a non-empty list. Option picks come back from PageAdapter
 * through onOptionSelected. They are forwarded to the questionnaire listener, split between extra
 * parameters and regular parts.
 */
package in.dortavel.calculator.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import in.dortavel.calculator.R;
import in.dortavel.calculator.listener.OnQuestionnaireComplete;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.model.PageRequiredData;
import in.dortavel.calculator.model.PagerModel;
import in.dortavel.calculator.model.Question;

import java.util.List;
import java.util.Map;

public class PageUI implements PageAdapter.PageListener {

    private List<Question> questionList;
    private OnQuestionnaireComplete mListener;
    private GridLayoutManager layoutManager;
    private SmoothScrollSpeed smoothScrollSpeed;
    private Map<String, Integer> initialSelection;
    private String selectionType;

    public PageUI(List<Question> questionList, OnQuestionnaireComplete listener, Map<String, Integer> initialSelection,
                  String selectionType) {
        this.questionList = questionList;
        mListener = listener;
        this.initialSelection = initialSelection;
        this.selectionType = selectionType;
    }

    /**
     * Walks the questions in list order and stops at the first incomplete one. That question's
     * error message is returned, the next page is refused, and the grid scrolls so the question's
     * row sits at the top. When every question is complete, the result keeps the allowed flag it
     * was built with.
     */
    public PageRequiredData allowNextPage() {
        PageRequiredData data = new PageRequiredData(true);
        for (int index = 0; index < questionList.size(); index++) {
            Question question = questionList.get(index);
            if (!question.isComplete()) {
                data.setErrorMessage(question.getErrorMessage());
                data.setAllowNextPage(false);
                // The scroll target is one past the list index: the question at index 2 is
                // scrolled to adapter position 3.
                smoothScrollSpeed.setTargetPosition(index + 1);
                layoutManager.startSmoothScroll(smoothScrollSpeed);
                break;
            }
        }

        return data;
    }

    /**
     * Returns null when the list is null or empty, so a page with no questions gets no view.
     */
    public View getUI(Context context, PagerModel model) {
        LayoutInflater.from(context);
        if (questionList != null && !questionList.isEmpty()) {
            LinearLayout view = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER | Gravity.CENTER_VERTICAL;
            view.setLayoutParams(layoutParams);
            view.setOrientation(LinearLayout.VERTICAL);

            smoothScrollSpeed = new SmoothScrollSpeed(context);
            RecyclerView recyclerView = new RecyclerView(view.getContext());
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            // Two spans per row; how many spans each item takes is not set here.
            layoutManager = new GridLayoutManager(view.getContext(), 2);
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            float space = view.getContext().getResources().getDimension(R.dimen.csh_space_15dp);
            recyclerView.addItemDecoration(new AdapterSpaceDecoration((int) space));
            PageAdapter adapter = new PageAdapter(recyclerView, this, initialSelection, selectionType);
            recyclerView.setAdapter(adapter);
            adapter.setData(questionList);
            adapter.addPageTitle(model);
            view.addView(recyclerView, layoutParams);
            return view;
        }

        return null;
    }


    @Override
    public void onOptionSelected(Question question, Option param, boolean isRefreshRequired) {
        if (mListener == null) {
            return;
        }

        if (question.isExtraPart()) {
            mListener.onCompleteExtraParam(question.getUniqueName(), question.getName(), param);
        } else {
            mListener.onCompletePart(question.getUniqueName(), question.getName(), param, isRefreshRequired);
        }

    }

    /**
     * Smooth scroller that brings a target item to the list's top padding at a fixed pace.
     */
    private class SmoothScrollSpeed extends LinearSmoothScroller {
        private final float MILLISECONDS_PER_INCH = 50f;

        public SmoothScrollSpeed(Context context) {
            super(context);
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null) {
                return 0;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
            final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            final int start = layoutManager.getPaddingTop();
            // Target box has the item's own height, so the item lines up with the top padding
            final int end = start + (bottom - top);
            return calculateDtToFit(top, bottom, start, end, snapPreference);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }


    }
}
