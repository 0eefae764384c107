/*
 * Shows an Option's variation help as swipeable pages in a dialog, with left and right arrow icons
 * that step through them. onCreateView inflates the layout, hands it to findViews, and then
 * removes the dialog title and dims the screen behind it. findViews reads the Option passed in the
 * arguments under DATA and wires the arrows and a page-change listener, which all share the same
 * help list. It then attaches a QuestionHelpPager over that list. Arrow visibility is recomputed
 * after each arrow click and each page selection, so the left arrow hides on the first page and
 * the right arrow on the last.
 */
package in.dortavel.calculator.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import in.dortavel.calculator.R;
import in.dortavel.calculator.model.Option;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog used to show detailed help
 */
public class QuestionHelpDialog extends DialogFragment {

    /**
     * Argument key under which the caller puts a parcelable Option before the dialog is shown;
     * findViews reads it back from getArguments().
     */
    public static final String DATA = "data";

    private void findViews(View view) {
        // getArguments() is used directly, so the fragment needs an arguments Bundle; if it has no
        // Option under DATA, none of the views get wired.
        Option option = getArguments().getParcelable(DATA);
        if (null != option) {
            List mData = option.getVariationHelp();
            ViewPager viewPager = view.findViewById(R.id.vp_pages);
            final ImageView leftNav = view.findViewById(R.id.ic_left_arrow);
            final ImageView rightNav = view.findViewById(R.id.ic_right_arrow);

            // With zero or one help page there is nothing to navigate, so both arrows stay hidden.
            // The adapter is only set at the end, so the current item read below is still the
            // first page and the pos == 0 branch applies.
            if (mData.size() <= 1) {
                leftNav.setVisibility(View.GONE);
                rightNav.setVisibility(View.GONE);
            } else {
                int pos = viewPager.getCurrentItem();
                if (pos == 0) {
                    leftNav.setVisibility(View.GONE);
                    rightNav.setVisibility(View.VISIBLE);
                } else if (pos == (mData.size() - 1)) {
                    leftNav.setVisibility(View.VISIBLE);
                    rightNav.setVisibility(View.GONE);
                }
            }

            leftNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps back one page; on the first page it re-selects page 0 rather than
                    // going negative.
                    int pos = viewPager.getCurrentItem();
                    if (pos > 0) {
                        pos = pos - 1;
                        viewPager.setCurrentItem(pos);
                    } else if (pos == 0) {
                        viewPager.setCurrentItem(pos);
                    }

                    // Example with 3 pages: from page 1 a click lands on page 0, which hides the
                    // left arrow and shows the right one; from page 2 it lands on page 1 and both
                    // arrows show.
                    if (pos == 0) {
                        leftNav.setVisibility(View.GONE);
                        rightNav.setVisibility(View.VISIBLE);
                    } else if (mData.size() <= 1) {
                        leftNav.setVisibility(View.GONE);
                        rightNav.setVisibility(View.GONE);
                    } else {
                        leftNav.setVisibility(View.VISIBLE);
                        rightNav.setVisibility(View.VISIBLE);
                    }

                }
            });

            rightNav.setOnClickListener(view1 -> {
                // Example with 3 pages: from page 1 it moves to page 2, which equals size - 1, so
                // the right arrow hides and the left one shows.
                int pos = viewPager.getCurrentItem();
                pos = pos + 1;
                viewPager.setCurrentItem(pos);

                if (pos == (mData.size() - 1)) {
                    leftNav.setVisibility(View.VISIBLE);
                    rightNav.setVisibility(View.GONE);
                } else if (mData.size() <= 1) {
                    leftNav.setVisibility(View.GONE);
                    rightNav.setVisibility(View.GONE);
                } else {
                    leftNav.setVisibility(View.VISIBLE);
                    rightNav.setVisibility(View.VISIBLE);
                }

            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // on page scroll is called for every pixel scroll
                }

                @Override
                public void onPageSelected(int position) {
                    // Runs for swipes as well as for setCurrentItem calls that change the page, so
                    // arrow state follows the page however it was changed.
                    if (position == 0) {
                        leftNav.setVisibility(View.GONE);
                        rightNav.setVisibility(View.VISIBLE);
                    } else if (position == (mData.size() - 1)) {
                        leftNav.setVisibility(View.VISIBLE);
                        rightNav.setVisibility(View.GONE);
                    } else if (mData.size() <= 1) {
                        leftNav.setVisibility(View.GONE);
                        rightNav.setVisibility(View.GONE);
                    } else {
                        leftNav.setVisibility(View.VISIBLE);
                        rightNav.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Attached after the listeners, so the pages come from the same mData list that the
            // arrow logic measures.
            QuestionHelpPager viewPagerAdapter = new QuestionHelpPager(getContext(), mData);
            viewPager.setAdapter(viewPagerAdapter);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, which is why InflateParams is suppressed; the inflater
        // therefore does not apply the root layout params from the XML.
        View view = inflater.inflate(R.layout.csh_calculator_question_help_dialog, null);
        findViews(view);
        setCancelable(true);
        Dialog dialog = getDialog();
        // getDialog() can be null when the fragment is not shown as a dialog, so the window
        // changes are guarded; the title feature is requested here because requestFeature has to
        // run before the window's content is set.
        if (null != dialog && dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setStyle(STYLE_NO_TITLE, 0);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
