/*
 * RecyclerView row holder that shows one partner's performance: the name and the counts of total,
 * completed, failed and in-progress leads. Views are looked up once in the constructor and reused
 * on every bind, which only replaces their text.
 */
package ui.performance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceDetailItemResponse;

public class PerformanceDetailItemViewHolder extends RecyclerView.ViewHolder {

  private TextView titleView;
  private TextView totalLeadView;
  private TextView completedLeadView;
  private TextView failedLeadView;
  private TextView inProgressLeadView;

  public PerformanceDetailItemViewHolder(View itemView) {
    super(itemView);

    titleView = itemView.findViewById(R.id.tv_title);
    totalLeadView = itemView.findViewById(R.id.tv_total_lead);
    completedLeadView = itemView.findViewById(R.id.tv_completed_lead);
    failedLeadView = itemView.findViewById(R.id.tv_failed_lead);
    inProgressLeadView = itemView.findViewById(R.id.tv_in_progress_lead);
  }

  public void bind(PerformanceDetailItemResponse performanceDetailItemResponse) {

    titleView.setText(performanceDetailItemResponse.getPartnerName());
    // Each count goes through String.valueOf, because a number passed straight to setText would be
    // taken as a string resource id.
    totalLeadView.setText(String.valueOf(performanceDetailItemResponse.getTotalLead()));
    completedLeadView.setText(String.valueOf(performanceDetailItemResponse.getCompletedLead()));
    failedLeadView.setText(String.valueOf(performanceDetailItemResponse.getFailedLead()));
    inProgressLeadView.setText(String.valueOf(performanceDetailItemResponse.getInprogressLead()));
  }
}
