/*
 * Renders a deal's condition section either as structured category blocks or as raw HTML in a web
 * view. bind builds a ConditionSection from the DealResponse and returns early if it fails
 * validation. Otherwise it looks up the four views inside the container and calls renderCondition,
 * which picks a branch by whether structured schedule data exists. The view fields are refilled by
 * bindViews on each bind, so the render methods depend on bindViews having run first. Row and gap
 * layouts are inflated with the application-wide inflater created in the constructor, not the one
 * passed to inflate.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.ItemGroup;
import com.solralio.partnersapp.app.api.response.LabelValue;
import com.solralio.partnersapp.app.api.response.ScheduleResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.deal.model.ConditionSection;

import java.util.List;

public class ConditionDetailsBinder implements DealBlock<ConditionSection> {

    /**
     * Obtained from the application context once at construction; used to inflate each category,
     * row and gap view.
     */
    private final LayoutInflater inflater;

    // UI
    private TextView detailTextView;
    private LinearLayout webContainer;
    private LinearLayout detailsContainer;
    private WebView webView;

    public ConditionDetailsBinder() {
        Context context = MainApplication.instance;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Rebuilds detailsContainer from scratch, so repeated binds do not stack old categories. Each
     * group becomes one category view followed by a gap view. A group with no items is shown only
     * if it carries a non-blank nextPage text, as a single row whose part layout is hidden.
     * Example: groups A (2 items), B (no items, blank nextPage) and C (1 item) give A, gap, C,
     * gap, and the trailing gap is then removed, leaving A, gap, C.
     */
    private void renderCategories(ConditionSection section) {
        if (inflater == null) return;
        detailsContainer.removeAllViews();

        ScheduleResponse response = section.getConditionDetailsJson();
        // Early returns here leave detailsContainer empty and its visibility unchanged.
        if (response == null) return;

        List<ItemGroup> groups = response.getGroups();
        if (groups == null || groups.size() == 0) return;

        // Tracks the most recently added separator so the one after the final shown category can
        // be dropped.
        View lastGap = null;

        for (ItemGroup group : groups) {
            LinearLayout categoryView = (LinearLayout) inflater
                    .inflate(R.layout.quote_category, null);

            // Category Name
            TextView tv = (TextView) categoryView.findViewById(R.id.categoryName);
            tv.setText(group.getName());

            // Parts
            List<LabelValue> items = group.getItems();

            if (items == null || items.size() == 0) {
                String nextPage = group.getNextPage();
                if (AppUtils.isBlank(nextPage)) continue;

                RelativeLayout categoryItemView = (RelativeLayout) inflater
                        .inflate(R.layout.empty_category_element, null);
                TextView nextPageTextView = categoryItemView.findViewById(R.id.categoryNoPartLabel);
                nextPageTextView.setVisibility(View.VISIBLE);
                nextPageTextView.setText(nextPage);

                View partView = categoryItemView.findViewById(R.id.partLayout);
                partView.setVisibility(View.GONE);

                categoryView.addView(categoryItemView);
                detailsContainer.addView(categoryView);

                lastGap = inflater.inflate(R.layout.empty_gap_view, null);
                detailsContainer.addView(lastGap);

                continue;
            }

            for (LabelValue item : items) {
                RelativeLayout categoryItemView = (RelativeLayout) inflater
                        .inflate(R.layout.empty_category_element, null);

                TextView part = (TextView) categoryItemView.findViewById(R.id.categoryPartName);
                part.setText(item.getLabel());

                TextView value = (TextView) categoryItemView.findViewById(R.id.categoryPartValue);
                value.setText(item.getValue());

                categoryView.addView(categoryItemView);
            }

            detailsContainer.addView(categoryView);

            // Line separator
            lastGap = inflater.inflate(R.layout.empty_gap_view, null);
            detailsContainer.addView(lastGap);
        }

        // Null when every group was skipped, in which case nothing is removed.
        if (lastGap != null) {
            detailsContainer.removeView(lastGap);
        }

        detailsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Structured data takes priority: when it is present the text view is hidden and the HTML path
     * is never taken.
     */
    private void renderCondition(ConditionSection section) {
        if (section.getConditionDetailsJson() != null) {
            detailTextView.setVisibility(View.GONE);
            renderCategories(section);
            return;
        }

        // No structured details: show the plain HTML details in the web view
        detailTextView.setVisibility(View.VISIBLE);
        String detail = section.getConditionDetails();
        if (detail != null) {
            detailsContainer.setVisibility(View.GONE);

            webContainer.setVisibility(View.VISIBLE);

            // Loads a local blank page before injecting the HTML string, which is rendered with an
            // empty base URL as UTF-8 text/html.
            webView.loadUrl("file:///android_asset/Empty.html");
            webView.loadDataWithBaseURL("", detail, "text/html", "utf-8", "");

            // Full width, with height sized to the loaded content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            webView.setLayoutParams(lp);
        }

    }

    /**
     * Must run before renderCondition, since both render methods write to these fields.
     */
    private void bindViews(View container) {
        detailsContainer = container.findViewById(R.id.dealConditionDetails);
        webContainer = container.findViewById(R.id.dealConditionDetailsWebContainer);
        webView = (WebView) container.findViewById(R.id.dealConditionDetailsHTML);
        detailTextView = (TextView) container.findViewById(R.id.textViewDetail);
    }

    @Override
    public void bind(View container, DealResponse deal) {
        // A null container or deal, or a section that fails validate, leaves the views untouched.
        if (container == null || deal == null) return;

        // loads the model from DealResponse in a section model
        ConditionSection model = createModel(deal);

        if (model == null || !model.validate()) return;

        bindViews(container);
        renderCondition(model);
    }

    @Override
    public ConditionSection createModel(DealResponse deal) {
        ConditionSection conditionSection = new ConditionSection();
        conditionSection.loadConditions(deal);
        return conditionSection;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.quote_condition_container, parent);
    }
}
