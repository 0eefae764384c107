/*
 * Shows a waiting screen after a deal is completed and polls the server for that deal's payment
 * status until it reaches a final state or runs out of attempts. onViewCreated starts a background
 * thread that redraws a row of dots every 300 ms and schedules the first poll after 5 seconds.
 * Each poll fetches the status for the deal id read from the arguments. A pending result schedules
 * another poll, while success, failure, an API error or the attempt limit clears the shared
 * polling flag, which ends the dot loop and replaces the animated status with a final message.
 */
package com.solralio.partnersapp.resource.deal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.PaymentResponseVO;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.request.DealPaymentStatusRequest;

import app.remote.api.DealApi;
import apierror.ApiCallback;
import app.constants.Constants;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

/**
 * Polls the payment status of a completed deal.
 *
 */
public class ConfirmDealCompletePaymentStatusFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private int dealId;
    private String dealServiceNo;
    /**
     * Read by the dot loop on its own thread; once set to false that loop exits after its current
     * step.
     */
    private boolean polling = true;
    private TextView statusText;
    private View okImage;
    private Animation zoomInAnimation;
    private Animation zoomOutAnimation;
    private View statusContainer;
    private View reasonContainer;
    private TextView finalStatusText;
    private TextView reasonText;
    /**
     * Counts fetches started: the posted runnable increments it just before each fetch, and
     * schedulePoll stops scheduling once it reaches 4.
     */
    int attempts = 0;
    final String empty = "";


    /**
     * Stores the deal id and service number in the arguments bundle, which createContentView reads
     * back when the view is built.
     */
    public static ConfirmDealCompletePaymentStatusFragment newInstance(int dealId, String dealServiceNo) {
        Bundle args = new Bundle();
        args.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        args.putString(Constants.IntentKey.DEAL_SERVICE_NO.getIntentKeys(), dealServiceNo);
        ConfirmDealCompletePaymentStatusFragment fragment = new ConfirmDealCompletePaymentStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * The dot loop sleeps between steps, so it runs on a new thread rather than blocking the main
     * thread; one thread is started per view creation.
     */
    private void startDotAnimation() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                animateDots();
            }
        });
        t.start();
    }


    private void animateDots() {
        int dots = 0;
        while(polling) {
            dots++;
            // Dots cycles 1, 2, 3, 4, 5, 0, 1 and so on, so the text grows to five dots and then
            // blanks for one step.
            dots %= 6;
            // An interrupt only cuts the current sleep short; the loop still runs until polling is
            // false.
            try { Thread.sleep(300); } catch(InterruptedException ie){}
            final StringBuffer dotsBuffer = new StringBuffer(empty);
            for(int i=0;i<dots;i++) {
                dotsBuffer.append('.');
            }
            //Call setDotsText from the main thread
            final Activity activity = getActivity();
            // getActivity returns null once the fragment is detached; that step's redraw is then
            // skipped, but the loop keeps going while polling is true.
            if(activity!=null)
                activity.runOnUiThread(() -> setDotsText(dotsBuffer));
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments fall back to -1 for the id and "NA" for the service number, and
            // the fields keep their defaults if there is no bundle.
            dealId = args.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), -1);
            dealServiceNo = getArguments().getString(Constants.IntentKey.DEAL_SERVICE_NO.getIntentKeys(), "NA");
        }
        return rootView = inflater.inflate(R.layout.fragment_complete_payment_confirm_status, container, false);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the API callbacks can tell whether the fragment is still attached before
        // touching views; onDetach clears it.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onDestroyView() {
        // Stops the dot loop before the views it writes to are torn down.
        polling = false;
        super.onDestroyView();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusText = view.findViewById(R.id.text_payment_status);
        okImage = view.findViewById(R.id.ok_image);
        zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoomin);
        zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoomout);
        okImage.setAnimation(zoomInAnimation);
        okImage.setAnimation(zoomOutAnimation);

        // The two listeners start each other when they end, so the image keeps pulsing between
        // zoom in and zoom out.
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                okImage.startAnimation(zoomOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                okImage.startAnimation(zoomInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        statusContainer = view.findViewById(R.id.status_container);
        reasonContainer = view.findViewById(R.id.reason_container);
        finalStatusText = view.findViewById(R.id.text_final_status);
        reasonText = view.findViewById(R.id.text_reason);

        // Reset because onDestroyView cleared it, and a recreated view on the same fragment
        // instance must restart the dot loop.
        polling = true;
        startDotAnimation();
        schedulePoll(5000);
    }

    private void setDotsText(final StringBuffer dotsBuffer) {
        statusText.setText(dotsBuffer.toString());
    }

    private void schedulePoll(final long delayMillis) {

        // Trace: the first call posts a fetch at attempts 0, and the fetches raise it to 1, 2, 3
        // and 4. After the fourth pending answer this branch runs instead, ending with the pending
        // message, so at most four fetches are made.
        if (attempts == 4) {
            polling = false;
            statusContainer.setVisibility(View.GONE);
            finalStatusText.setVisibility(View.VISIBLE);
            finalStatusText.setText(requireActivity().getString(R.string.csh_mkp_pending));
            finalStatusText.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.green));
        } else {
            // The Handler binds to the calling thread's looper, so the delayed fetch runs on that
            // same thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    attempts++;
                    fetchPaymentStatus();
                }
            }, delayMillis);
        }
    }

    private void fetchPaymentStatus() {
        // If the activity is gone or finishing, no request is sent and nothing schedules another
        // poll, so the chain ends here.
        if (getActivity() != null && !getActivity().isFinishing()) {

            DealPaymentStatusRequest dealPaymentStatusRequest = new DealPaymentStatusRequest();
            dealPaymentStatusRequest.setDealId(dealId);
            // The service calls getAPIAsync to obtain the request, then reports through
            // onResponseData or onApiError.
            new UserModuleService<DealApi, PaymentResponseVO>(DealApi.class, this.getActivity()).execute(new ApiCallback<DealApi, PaymentResponseVO>() {
                @Override
                protected void onApiError(@NotNull APIException e) {
                    // A null context means the fragment has been detached, so the views are left
                    // alone.
                    if (context != null) {
                        polling = false;
                        statusContainer.setVisibility(View.GONE);
                        reasonContainer.setVisibility(View.GONE);
                        finalStatusText.setVisibility(View.VISIBLE);
                        finalStatusText.setText(requireActivity().getString(R.string.text_fetching_error));
                        finalStatusText.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.red));
                    }
                }

                @Nullable
                @Override
                protected Activity getActivity() {
                    return null;
                }

                @Override
                protected void onResponseData(@NotNull PaymentResponseVO data) {
                    if (context == null) {
                        return;
                    }
                    // The switch has only three cases; any other status changes no views and
                    // schedules no further poll.
                    Constants.OverallStatus overAllStatus = Constants.OverallStatus.searchById(data.getOverAllTxnCode());
                    switch (overAllStatus) {

                        case OVERALL_SUCCESS:
                            polling = false;
                            statusContainer.setVisibility(View.GONE);
                            reasonContainer.setVisibility(View.GONE);
                            finalStatusText.setVisibility(View.VISIBLE);
                            finalStatusText.setText(requireActivity().getString(R.string.text_success));
                            finalStatusText.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.green));
                            break;

                        case PARTIAL_PEDING:
                            // The delay is chosen from attempts as it stands after this fetch:
                            // after the first fetch it is 1, giving 5 s. After the second and
                            // third it is 2 or 3, giving 10 s, and after the fourth, schedulePoll
                            // stops anyway.
                            long delay = 5000;
                            if(attempts > 1){
                                delay = 10000;
                            }
                            schedulePoll(delay);
                            // A reason sent with a pending status is shown in red, while the dots
                            // keep running.
                            if (!TextUtils.isEmpty(data.getReason())) {
                                reasonContainer.setVisibility(View.VISIBLE);
                                reasonText.setText(data.getReason());
                                reasonText.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.red));
                            }
                            break;

                        // Unlike the success case, the reason row is left showing if the server
                        // sent a reason, so the failure comes with its cause.
                        case OVERALL_FAILED:
                            polling = false;
                            statusContainer.setVisibility(View.GONE);
                            finalStatusText.setVisibility(View.VISIBLE);
                            finalStatusText.setText(R.string.csh_mkp_fail);
                            if (!TextUtils.isEmpty(data.getReason())) {
                                reasonContainer.setVisibility(View.VISIBLE);
                                reasonText.setText(data.getReason());
                                reasonText.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.red));
                            }
                            finalStatusText.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.red));
                            break;
                    }

                }

                @NotNull
                @Override
                public Deferred<Response<PaymentResponseVO>> getAPIAsync(@NotNull DealApi dealApi) {
                    // Asks for the status of the deal id copied into the request in
                    // fetchPaymentStatus.
                    return dealApi.getPaymentStatus(dealPaymentStatusRequest.getDealId());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    @Override
    public int getTitleResId() {
        // Returns zero rather than a real string resource id.
        return 0;
    }

    @Override
    public String getSubtitle() {
        // The subtitle shows the deal service number from the arguments, or "NA" if none was
        // passed.
        return dealServiceNo;
    }


    @Override
    public void onClick(View view) {

    }
}
