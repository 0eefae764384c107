/*
 * Shows the original pickup date and time of a deal from an OriginalPickupSection. bind builds and
 * validates the section and binds the date and time views, and applyState then formats
 * originalDateTime into them. The time uses a 24-hour or 12-hour form chosen by AppSettings.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.deal.model.OriginalPickupSection;

import org.joda.time.DateTime;

public class OriginalPickupPresenter implements DealBlock<OriginalPickupSection> {

  /**
   * Starts as the current time, and applyState falls back to the current time again when the
   * section has no original pickup, so the format calls get a non-null value.
   */
  private DateTime originalDateTime = DateTime.now();
  private TextView dateView;
  private TextView timeView;
  private TextView statusView;
  private OriginalPickupSection state;

  private void bindViews(View view) {
    this.statusView = (TextView) view.findViewById(R.id.btnUpdateStatus);
    this.dateView = (TextView) view.findViewById(R.id.dealOrignalDate);
    this.timeView = (TextView) view.findViewById(R.id.dealOrignalTime);
  }

  private void applyState(OriginalPickupSection dealState) {
    this.originalDateTime = dealState.getOriginalPickupDateTime() == null ? DateTime.now()
            : dealState.getOriginalPickupDateTime();
    updateDateText();
    updateTimeText();
  }

  private void updateTimeText() {
    AppSettings appPreferences = AppSettings.Companion.getInstance(timeView.getContext());
    // The 24-hour setting picks formatHourMinute; otherwise formatTimeOfDay is used.
    timeView.setText(appPreferences.is24HourFormat() ? AppUtils.formatHourMinute(originalDateTime)
            : AppUtils.formatTimeOfDay(originalDateTime));
  }

  @Override
  public void bind(View view, DealResponse dealResponse) {
    if (view == null || dealResponse == null) {
      return;
    }
    OriginalPickupSection originalPickupState = createModel(dealResponse);
    // The section is stored before validation, so state also holds a section that fails validate.
    state = originalPickupState;
    if (originalPickupState == null || !originalPickupState.validate()) {
      return;
    }
    bindViews(view);
    bindState(originalPickupState);
  }

  @Override
  public OriginalPickupSection createModel(DealResponse dealResponse) {
    OriginalPickupSection originalPickupState = new OriginalPickupSection();
    originalPickupState.loadOriginalPickup(dealResponse);
    return originalPickupState;
  }

  private void bindState(OriginalPickupSection dealState) {
    applyState(dealState);
  }

  private void updateDateText() {
    dateView.setText(AppUtils.formatDateString(originalDateTime));
  }

  @Override
  public View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.deal_orignal_pickup_container, viewGroup);
  }
}
