/*
 * RecyclerView row holder that shows a performance summary and opens its detail screen in a child
 * activity when tapped. bind stores the response and fills in the title, lead counts and
 * completion value. The whole row is the click target. onClick sends the last bound response,
 * together with the detail fragment type, and requests a result through the hosting fragment's
 * activity.
 */
package ui.performance;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import app.constants.Constants;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceResponse;

public class PerformanceItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private TextView titleView;
  private TextView totalLeadView;
  private TextView completedLeadView;
  private TextView failedLeadView;
  private TextView inProgressLeadView;
  private TextView completionLeadView;
  /**
   * Last bound response; it stays null until bind runs and is what onClick sends.
   */
  private PerformanceResponse response;
  private BaseFragment fragment;

  public PerformanceItemViewHolder(View itemView, BaseFragment fragment) {
    super(itemView);
    this.fragment = fragment;

    itemView.setOnClickListener(this);
    titleView = itemView.findViewById(R.id.tv_title);
    totalLeadView = itemView.findViewById(R.id.tv_total_lead);
    completedLeadView = itemView.findViewById(R.id.tv_completed_lead);
    failedLeadView = itemView.findViewById(R.id.tv_failed_lead);
    inProgressLeadView = itemView.findViewById(R.id.tv_in_progress_lead);
    completionLeadView = itemView.findViewById(R.id.tv_completion_lead);
  }

  public void bind(PerformanceResponse performanceResponse) {

    this.response = performanceResponse;

    titleView.setText(performanceResponse.getTitle());
    totalLeadView.setText(String.valueOf(performanceResponse.getTotalLead()));
    completedLeadView.setText(String.valueOf(performanceResponse.getCompletedLead()));
    failedLeadView.setText(String.valueOf(performanceResponse.getFailedLead()));
    inProgressLeadView.setText(String.valueOf(performanceResponse.getInprogressLead()));
    completionLeadView.setText(String.valueOf(performanceResponse.getCompletionProgress()));
  }

  @Override
  public void onClick(View v) {

    // Taps after the fragment is detached are ignored, because there is no activity to start from.
    if (fragment == null || !fragment.isAdded()) {
      return;
    }

    ComponentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }

    Intent intent = new Intent(activity, ChildActivity.class);

    // The response travels as a Parcelable extra, next to the key that names the child fragment
    // type.
    intent.putExtra(Constants.IntentKey.PERFORMANCE_RESPONSE.getIntentKeys(), (Parcelable) response);
    intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(),
        Constants.ChildFragmentType.PERFORMANCE_DETAIL_FRAGMENT.getChildFragmentType());

    // Started for a result with the escalation request code, so the result comes back to the
    // activity under that code.
    activity.startActivityForResult(intent,
        Constants.RequestCode.RESOLVE_ESCALATION.getRequestCode());
  }
}
