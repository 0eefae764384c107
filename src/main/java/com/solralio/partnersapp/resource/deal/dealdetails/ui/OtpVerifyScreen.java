/*
 * Base screen for checking a deal's one-time code: it can show an "OTP on call" option, ask the
 * server to deliver the code by phone call, briefly lock buttons against repeated taps, and hand
 * barcode scan results to subclasses. requestOtpOnCall builds the request and shows progress, then
 * reports the server's reply through the caller's OtpOnCallCallback and a toast-style message.
 * openBarcodeScanner and onActivityResult are linked by the same request code, and a scan that
 * returns OK with data ends in onBarcodeScanned. Subclasses supply the deal service number and may
 * assign otpOnCallView before initData runs.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.OtpOnCallRequest;
import com.solralio.partnersapp.app.api.response.OtpOnCallResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.BarcodeScannerActivity;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;

import apierror.ApiCallback;
import app.remote.api.OtpApi;
import app.contracts.DealActionListener;
import app.contracts.OtpOnCallCallback;

import in.solralio.api.kotlin.exception.APIException;

import java.util.Timer;
import java.util.TimerTask;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import message.MessageType;

import retrofit2.Response;

public abstract class OtpVerifyScreen extends BaseFragment {

    /**
     * Subclasses assign this view; if it is still null when initData runs, the call option is left
     * as the layout declared it.
     */
    protected TextView otpOnCallView;

    /** The service number of the deal whose OTP is checked. */
    public abstract String getDealServiceNo();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is only ever made visible here, never hidden, so the layout's default
        // visibility applies whenever the cached functionality list is missing or the flag is off.
        if (otpOnCallView != null) {
            AppFunctionalityList appFunctionalityList = AppFunctionalityHelper.getCachedAppFunctionality();
            if (appFunctionalityList != null && appFunctionalityList.showOtpOnCallForCompleteLead()) {
                otpOnCallView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Disables the button and re-enables it 4000 ms (4 * 1000) later; each call starts its own
     * Timer thread, so the timer task must hop back to the UI thread before touching the view.
     */
    protected void disableButtonTemporarily(final Button button) {
        button.setEnabled(false);
        new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    // The fragment may have been detached during the 4 seconds, in which case
                    // there is no activity and the button is left disabled.
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-enables only while the fragment is still attached, so a
                                    // view from a torn-down screen is not touched.
                                    if (isAdded()) {
                                        button.setEnabled(true);
                                    }
                                }
                            });
                    }
                }
            }, 4 * 1000);
    }

    public void openBarcodeScanner() {
        Activity activity = getActivity();
        if (activity != null) {
            // The request code must match the one checked in onActivityResult, or scan results
            // will never reach onBarcodeScanned.
            activity.startActivityForResult(new Intent(getActivity(), BarcodeScannerActivity.class), 1777);
        }
    }

    /**
     * Does nothing, and never invokes the callback, when there is no deal listener or it has no
     * activity. Otherwise progress is shown and later hidden in onComplete.
     */
    public void requestOtpOnCall(OtpOnCallCallback callback, int dealStage) {
        DealActionListener dealAction = this.dealListener;
        if (dealAction != null && dealAction.getActivity() != null) {
            final OtpOnCallRequest otpRequest = new OtpOnCallRequest(dealStage);
            final KtBaseAuthService uApI = new UserModuleService<>(OtpApi.class, dealAction.getActivity());
            final OtpOnCallCallback otpCallback = callback;
            showProgress();
            uApI.execute(new ApiCallback<OtpApi, OtpOnCallResponse>() {
                    @Nullable
                    @Override
                    protected Activity getActivity() {
                        // Reads dealListener afresh on each call instead of using the captured
                        // dealAction, so it reflects the listener current at callback time.
                        return dealListener.getActivity();
                    }

                    @NotNull
                    @Override
                    public Deferred<Response<OtpOnCallResponse>> getAPIAsync(OtpApi api) {
                        return api.requestOtpCall(otpRequest);
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                        if (otpCallback != null) {
                            otpCallback.onComplete();
                        }
                    }

                    @Override
                    protected void onResponseData(@NotNull OtpOnCallResponse response) {
                        // The status flag chooses only the message style (success or error); an
                        // empty or null status message shows nothing.
                        if (response.getStatus()) {
                            String message = response.getStatusMessage();
                            if (!TextUtils.isEmpty(message)) {
                                AppUtils.showMessageText(dealListener.getActivity(), message, MessageType.SUCCESS);
                            }
                        } else {
                            String message = response.getStatusMessage();
                            if (!TextUtils.isEmpty(message)) {
                                AppUtils.showMessageText(dealListener.getActivity(), message, MessageType.ERROR);
                            }
                        }
                        // onSuccess is called for both true and false status, so callers must
                        // inspect response.getStatus() themselves.
                        if (otpCallback != null) {
                            otpCallback.onSuccess(response);
                        }
                    }

                    @Override
                    protected void onApiError(@NotNull APIException apiError) {
                        // Transport or API failures reach the caller only through onError, with no
                        // message shown here.
                        if (otpCallback != null) {
                            otpCallback.onError();
                        }
                    }
                });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and results without data are ignored.
        if (requestCode == 1777 && resultCode == Activity.RESULT_OK && data != null) {
            // Resulted data will be returned as EXTRA in INTENT
            String text = data.getStringExtra("key_data");
            onBarcodeScanned(text);
        }
    }

    /**
     * Default is a no-op; subclasses override it to use the scanned text, which may be null if the
     * extra was absent.
     */
    protected void onBarcodeScanned(String barcode) {
    }

}
