/*
 * Shows a list of PerformanceCount rows in a RecyclerView, inflating the same layout for every
 * row. getItemViewType gives the first position a special type, and onCreateViewHolder maps that
 * type to the plain base holder and every other type to a detail holder. onBindViewHolder calls
 * bind on whichever holder RecyclerView supplies. The base holder's bind does nothing, while the
 * detail holder fills in counts, percentages and a date or month label.
 */
package app.performance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.performance.api.response.MonthlyPerformance;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceCount;
import com.solralio.partnersapp.resource.performance.api.response.WeeklyPerformance;

import java.util.ArrayList;
import java.util.List;

public class PerformanceDetailAdapter extends RecyclerView.Adapter<PerformanceDetailAdapter.CountViewHolder> {

    /**
     * The initial empty list is replaced by the constructor's argument, so the adapter reads the
     * caller's list directly and shows changes only after a notify call.
     */
    private List<PerformanceCount> items=new ArrayList<>();

    public PerformanceDetailAdapter(List<PerformanceCount> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_performance_detail_item, parent, false);
        // Type 322 marks the first row; any other type, including the default 0 returned for later
        // rows, produces a DetailCountViewHolder.
        return viewType==322?new CountViewHolder(view):new DetailCountViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull CountViewHolder holder, int position) {
        // Position 0 still reaches bind, but on the base holder, so its item's values are not
        // displayed.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // the first row uses the plain holder, which binds nothing
        if(position==0)
            return 322;
        // Every position after the first shares the base default type, so detail holders are
        // recycled only among themselves.
        return super.getItemViewType(position);
    }

    /**
     * Base holder for the first row; its empty bind leaves the inflated layout as it is.
     */
    static class CountViewHolder extends RecyclerView.ViewHolder{
        public CountViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(PerformanceCount count){

        }
    }

    static class DetailCountViewHolder extends CountViewHolder {

        /**
         * Views are looked up once per holder so bind only sets text.
         */
        private TextView labelView,completionView,completionPercentView,failView,inProgressView,requoteView,requotePercentView,escalationView,escalationPercentView;
        public DetailCountViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView=itemView.findViewById(R.id.performance_item_label);
            completionPercentView=itemView.findViewById(R.id.performance_completion_per);
            completionView=itemView.findViewById(R.id.performance_completion);
            failView=itemView.findViewById(R.id.performance_fail);
            inProgressView=itemView.findViewById(R.id.performance_inprogress);
            requotePercentView=itemView.findViewById(R.id.performance_requote_per);
            requoteView=itemView.findViewById(R.id.performance_requote);
            escalationPercentView=itemView.findViewById(R.id.performance_escalation_per);
            escalationView=itemView.findViewById(R.id.performance_escalation);
        }

        @Override
        public void bind(PerformanceCount count) {
            completionView.setText(String.valueOf(count.getCompleteCount()));
            // The percentage is joined with "%" before valueOf, so a value of 40 shows as "40%".
            completionPercentView.setText(String.valueOf(count.getCompletePercentage()+"%"));
            failView.setText(String.valueOf(count.getFailCount()));
            inProgressView.setText(String.valueOf(count.getInprogressCount()));
            requotePercentView.setText(String.valueOf(count.getRequotePercentage()+"%"));
            requoteView.setText(String.valueOf(count.getRequoteCount()));
            escalationPercentView.setText(String.valueOf(count.getEscalationPercentage()+"%"));
            escalationView.setText(String.valueOf(count.getEscilationCount()));
            // The label is set only for weekly or monthly items; any other PerformanceCount leaves
            // the label text from the holder's previous binding.
            if(count instanceof WeeklyPerformance)
            {
                WeeklyPerformance weeklyPerformance=(WeeklyPerformance)count;
                // Weekly rows show the start and end dates joined by " to ".
                labelView.setText(String.valueOf(weeklyPerformance.getStartDate()+" to "+weeklyPerformance.getEndDate()));
            }
            if(count instanceof MonthlyPerformance)
            {
                MonthlyPerformance monthlyPerformance=(MonthlyPerformance)count;
                labelView.setText(monthlyPerformance.getMonth());
            }
        }
    }
}
