/*
 * Bottom sheet that loads the user's performance figures and shows weekly and monthly summaries,
 * arc progress animations and horizontal detail lists. onCreateView inflates the data-binding
 * layout into the binding field, which every later method reads, so it must run before
 * onViewCreated. onViewCreated hides the rating views, shows a loader and starts the performance
 * call. On success the first weekly and first monthly entries feed the summary texts and arcs,
 * while the full lists feed the detail lists; on error the sheet is dismissed.
 */
package com.solralio.partnersapp.resource.performance;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.performance.PerformanceDetailAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.util.ArcProgress;
import com.solralio.partnersapp.databinding.UserPerformanceDialogBinding;
import com.solralio.partnersapp.resource.performance.api.response.MonthlyPerformance;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceCount;
import com.solralio.partnersapp.resource.performance.api.response.UserPerformanceResponse;
import com.solralio.partnersapp.resource.performance.api.response.WeeklyPerformance;

import app.remote.api.PerformanceApi;

import apierror.ApiCallback;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

public class PerformanceDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and read by every callback; null until the view has been inflated.
     */
    private UserPerformanceDialogBinding binding;

    public PerformanceDialogFragment() {
    }

    @NonNull
    public static PerformanceDialogFragment newInstance(String string) {
        PerformanceDialogFragment fragment = new PerformanceDialogFragment();
        Bundle args = new Bundle();
        args.putString("string", string);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, since the fragment framework attaches the returned
        // root view itself.
        binding = (UserPerformanceDialogBinding)
                DataBindingUtil.inflate(inflater, R.layout.user_performance_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE keeps the rating views' space in the layout while they stay hidden until a
        // successful response arrives.
        binding.llRatingViews.setVisibility(View.INVISIBLE);
        binding.loading.setVisibility(View.VISIBLE);
        // The service is built from the PerformanceApi class and the application instance;
        // getAPIAsync below supplies the actual call it runs.
        new UserModuleService<PerformanceApi, UserPerformanceResponse>(PerformanceApi.class, MainApplication.instance)
                .execute(new ApiCallback<PerformanceApi, UserPerformanceResponse>() {
                    @Override
                    protected void onError(@NotNull APIException exception) {
                        // Logs the message and closes the sheet, so a failed load never shows
                        // empty figures.
                        Log.d("DORTAVEL_API", "onGetFailure: " + exception.getMessage());
                        dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // Only hides the loader; onSuccess separately reveals the rating views.
                        binding.loading.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    protected void onSuccess(@NotNull UserPerformanceResponse response) {
                        binding.llRatingViews.setVisibility(View.VISIBLE);
                        WeeklyPerformance weekPerformance = null;
                        MonthlyPerformance monthPerformance = null;

                        // Each monthly entry goes into a PerformanceCount list for the adapter,
                        // which compiles only because MonthlyPerformance is a PerformanceCount;
                        // the first entry becomes the summary month.
                        List<MonthlyPerformance>  performanceCountList =  response.getMonthlyPerformance();
                        if(performanceCountList != null){
                            List<PerformanceCount> performanceCountList2 = new ArrayList<>();
                            for(int i = 0; i< performanceCountList.size(); i++){
                                if(i==0){
                                    monthPerformance = performanceCountList.get(i);
                                }
                                performanceCountList2.add(performanceCountList.get(i));
                            }
                            // A null list skips the detail list entirely, while an empty list
                            // still gets an adapter with no items.
                            setupDetailList(binding.monthlyPerformanceDetail, performanceCountList2);
                        }
                        // For a null or empty list monthPerformance stays null, so the monthly
                        // texts and arc keep their layout values.
                        if(performanceCountList != null && performanceCountList.size()>0){
                            monthPerformance = performanceCountList.get(0);
                        }


                        // Weekly entries are copied the same way, and the first one becomes the
                        // summary week.
                        List<WeeklyPerformance>  weeklyPerformanceList =  response.getWeeklyPerformance();
                        if(weeklyPerformanceList != null){
                            List<PerformanceCount> weeklyPerformanceList2 = new ArrayList<>();
                            for(int i = 0; i< weeklyPerformanceList.size(); i++){
                                if(i==0){
                                    weekPerformance = weeklyPerformanceList.get(i);
                                }
                                weeklyPerformanceList2.add(weeklyPerformanceList.get(i));
                            }
                            setupDetailList(binding.weeklyPerformanceDetail, weeklyPerformanceList2);
                        }


                        // showPerformance fills text for whichever entry is non-null, and each arc
                        // animates only when its entry exists.
                        showPerformance(weekPerformance, monthPerformance);
                        if (weekPerformance != null) {
                            animateProgress(binding.weekArcProgress, weekPerformance.getCompletePercentage());
                        }
                        if (monthPerformance != null) {
                            animateProgress(binding.monthArcProgress, monthPerformance.getCompletePercentage());
                        }
                    }

                    @NotNull
                    @Override
                    public Deferred<Response<UserPerformanceResponse>> getAPIAsync(PerformanceApi api) {
                        // Supplies the deferred Retrofit call that the service executes.
                        return api.getUserPerformance();
                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        return null;
                    }
                });
    }

    /**
     * Animates the arc's "Progress" property, which ObjectAnimator sets through a setProgress
     * method, from 1 to value over 1000 ms at a constant rate; a value of 75 advances about 74
     * units in that second.
     */
    private void animateProgress(ArcProgress arcProgress, int value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(arcProgress, "Progress", 1, value);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    /**
     * Fills six weekly and six monthly text views; requote and escalation show the count followed
     * by the percentage, so a count of 3 and a percentage of 12, both integers, give "3 (12%)".
     */
    private void showPerformance(WeeklyPerformance weekPerformance, MonthlyPerformance
            monthPerformance) {
        if (weekPerformance != null) {
            binding.wComplete.setText(String.valueOf(weekPerformance.getCompleteCount()));
            binding.wInProgress.setText(String.valueOf(weekPerformance.getInprogressCount()));
            binding.wFail.setText(String.valueOf(weekPerformance.getFailCount()));
            binding.wRequote.setText(
                    weekPerformance.getRequoteCount() + " (" + weekPerformance.getRequotePercentage()
                            + "%)")
            ;
            binding.wEscalations.setText(
                    weekPerformance.getEscilationCount() + " ("
                            + weekPerformance.getEscalationPercentage() + "%)")
            ;
            // Shows the range as "Weekly - " followed by the full start date, " to " and the full
            // end date.
            binding.weekDuration.setText("Weekly - " + weekPerformance.getFullStartDate() + " to " + weekPerformance.getFullEndDate());
        }
        if (monthPerformance != null) {
            binding.mComplete.setText(String.valueOf(monthPerformance.getCompleteCount()));
            binding.mInProgress.setText(String.valueOf(monthPerformance.getInprogressCount()));
            binding.mFail.setText(String.valueOf(monthPerformance.getFailCount()));
            binding.mRequote.setText(
                    monthPerformance.getRequoteCount() + " (" + monthPerformance.getRequotePercentage()
                            + "%)")
            ;
            binding.mEscalations.setText(
                    monthPerformance.getEscilationCount() + " (" + monthPerformance.getEscalationPercentage()
                            + "%)")
            ;
            // Labels the monthly block with the month value taken from the first monthly entry.
            binding.month.setText("Monthly - " + monthPerformance.getMonth());
        }
    }

    /**
     * Binds a horizontal list with dividers to the given entries, and returns early when the
     * fragment has no context, since the layout manager and divider both need one.
     */
    private void setupDetailList(RecyclerView detailList, List<PerformanceCount> performanceCountList) {
        Context context = getContext();
        if(context == null)
            return;
        PerformanceDetailAdapter detailListAdapter = new PerformanceDetailAdapter(performanceCountList);
        // A fixed size lets RecyclerView skip remeasuring itself when the adapter's contents
        // change.
        detailList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        detailList.setLayoutManager(linearLayoutManager);

        // The divider takes the layout manager's orientation, so it is drawn between items laid
        // out horizontally.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                linearLayoutManager.getOrientation());
        detailList.addItemDecoration(dividerItemDecoration);
        detailList.setAdapter(detailListAdapter);

    }
}
