/*
 * Lists a deal's re-quotes and comments from the ScheduleResponse inside a
 * ConditionDetailsSection. bindRequotes clears both containers and inflates two category layouts
 * with headers. It then sorts each RequoteData into a comment row or a re-quote row. addSections
 * attaches each category only when it has gained enough children. Dates in re-quote rows follow
 * the 24-hour or 12-hour setting from AppSettings.
 */
package app.deal.blocks;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.RequoteData;
import com.solralio.partnersapp.app.api.response.ScheduleResponse;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.List;

import app.deal.model.ConditionDetailsSection;

import org.joda.time.DateTime;

public class RequoteSummaryPresenter implements DealBlock<ConditionDetailsSection> {

  private LayoutInflater inflater;
  private LinearLayout requoteContainer;
  private LinearLayout commentContainer;

  public RequoteSummaryPresenter() {
    inflater = (LayoutInflater)
            MainApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  private void addSections(LinearLayout requoteView, LinearLayout commentView) {
    // A category is kept only when its layout has more than two children. Rows are appended after
    // the inflated quote_category children, so the count includes those. A hidden container
    // receives no view.
    if (requoteView.getChildCount() > 2) {
      this.requoteContainer.addView(requoteView);
      this.requoteContainer.setVisibility(View.VISIBLE);
    } else {
      this.requoteContainer.setVisibility(View.GONE);
    }

    if (commentView.getChildCount() > 2) {
      this.commentContainer.addView(commentView);
      this.commentContainer.setVisibility(View.VISIBLE);
    } else {
      this.commentContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Builds one re-quote row with date, amount and comment; the amount becomes text through string
   * concatenation.
   */
  private void addRequoteRow(LayoutInflater inflater, LinearLayout requoteView, RequoteData data) {
    RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.empty_requotes_element, null);
    TextView dateView = (TextView) row.findViewById(R.id.requoteDate);

    String dateText = null;
    AppSettings appSettings = AppSettings.Companion.getInstance(dateView.getContext());
    if (appSettings.is24HourFormat()) {
      dateText = formatDateTime24h(data.getDate());
    } else {
      dateText = formatDateTime12h(data.getDate());
    }

    // A null date yields null text, and the date view then keeps its layout text.
    if (dateText != null) {
      dateView.setText(dateText);
    }

    TextView amountView = (TextView) row.findViewById(R.id.requoteAmount);
    amountView.setText(data.getAmount() + "");

    TextView commentView = (TextView) row.findViewById(R.id.requoteComment);
    commentView.setText(data.getComment());

    requoteView.addView(row);
  }

  private void addCommentRow(LayoutInflater inflater, LinearLayout commentView, RequoteData data) {
    View row = inflater.inflate(R.layout.text_view_line, null);
    TextView txtDot = (TextView) row.findViewById(in.dortavel.calculator.R.id.dot);
    TextView value = (TextView) row.findViewById(R.id.value);
    // The dot view gets a bullet from an HTML entity, and the value view gets the comment text.
    txtDot.setText(Html.fromHtml("&#8226"));
    value.setText(data.getComment());
    commentView.addView(row);
  }

  private void bindRequotes(ScheduleResponse scheduleResponse, LayoutInflater inflater) {
    // Clearing first keeps repeated binds from stacking old categories.
    requoteContainer.removeAllViews();
    commentContainer.removeAllViews();
    List<RequoteData> requoteDataList = scheduleResponse.getRequotes();

    // Made visible here, though addSections may hide it again when no comment rows were added.
    commentContainer.setVisibility(View.VISIBLE);
    LinearLayout headerLayout = (LinearLayout) inflater.inflate(R.layout.quote_category, null);

    TextView header = (TextView) headerLayout.findViewById(R.id.categoryName);
    header.setText(commentContainer.getContext().getString(R.string.RE_QUOTES));

    LinearLayout commentHeaderLayout = (LinearLayout) inflater.inflate(R.layout.quote_category,
            null);
    TextView commentHeader = (TextView) commentHeaderLayout.findViewById(R.id.categoryName);
    commentHeader.setText(commentContainer.getContext().getString(R.string.COMMENTS));
    for (int i = 0; i < requoteDataList.size(); i++) {
      RequoteData requoteData = requoteDataList.get(i);
      // Each entry lands in exactly one category: comments under COMMENTS and the rest under
      // RE_QUOTES.
      if (requoteData.isComment()) {
        addCommentRow(inflater, commentHeaderLayout, requoteData);
      } else {
        addRequoteRow(inflater, headerLayout, requoteData);
      }
    }
    addSections(headerLayout, commentHeaderLayout);
  }

  private void bindState(ConditionDetailsSection conditionDetailsSection) {
    ScheduleResponse response = conditionDetailsSection.getConditionDetailsJson();
    // With no schedule response, both containers are left as they were found.
    if (response == null) {
      return;
    }
    bindRequotes(response, inflater);
  }

  private void bindViews(View view) {
    requoteContainer = (LinearLayout) view.findViewById(R.id.reqouteContainer);
    commentContainer = (LinearLayout) view.findViewById(R.id.reqouteCommentContainer);
  }

  @Override
  public void bind(View view, DealResponse dealResponse) {
    if (view == null || dealResponse == null) {
      return;
    }
    ConditionDetailsSection conditionDetailsSection = createModel(dealResponse);
    if (conditionDetailsSection == null || !conditionDetailsSection.validate()) {
      return;
    }
    bindViews(view);
    bindState(conditionDetailsSection);
  }

  @Override
  public ConditionDetailsSection createModel(DealResponse dealResponse) {
    ConditionDetailsSection conditionState = new ConditionDetailsSection();
    conditionState.loadConditionDetails(dealResponse);
    return conditionState;
  }

  @Override
  public View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.requote_summury_container, viewGroup);
  }

  public String formatDateTime24h(DateTime date) {
    if (date != null) {
      // Returns null for a null date. The pattern gives day, short month name, year and 24-hour
      // time.
      return date.toString("d MMM yyyy, HH:mm");
    }
    return null;
  }

  public String formatDateTime12h(DateTime date) {
    if (date != null) {
      // Same as formatDateTime24h, but with a 12-hour clock followed by an AM/PM marker.
      return date.toString("d MMM yyyy, hh:mm a");
    }
    return null;
  }
}
