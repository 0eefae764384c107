/*
 * Presents the final quote for an order and handles the user's next move: swipe to proceed, cancel
 * after confirmation, open the quote comparison, or negotiate an extra amount in a dialog.
 * onCreate unpacks the arguments written by newInstance and takes the final quote as
 * summaryResponse. onViewCreated wires the controls, and bindSummary fills the text views.
 * proceedToNextStep chooses the next screen from the payment mode, the ID flag and the config. The
 * extra-amount dialog triggers network calls through MktpUserModuleService, and their results go
 * back through the dialog's static quoteListener. A confirmed amount is logged on the server
 * before the same routing runs again.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.base.L3PBaseApiCallback;
import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.api.request.L3PLogExtraAmountRequest;
import com.dortavel.logistics3p.api.request.L3PSubmitExcessAmountRequest;
import com.dortavel.logistics3p.api.response.KtApiBooleanResponse;
import com.dortavel.logistics3p.api.response.L3PAAllottedExtraAmountResponse;
import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse;
import com.dortavel.logistics3p.api.response.L3PQuoteComparisonResponse;
import com.dortavel.logistics3p.api.response.L3PQuoteSummaryResponse;
import com.dortavel.logistics3p.api.response.L3PSubmitExtraAmountResponse;
import com.dortavel.logistics3p.api.service.ExcessAmountApi;
import com.dortavel.logistics3p.api.service.MktpUserModuleService;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.swipebtn.SwipeButton;

import app.constants.Constants;
import ui.DialogActionListener;
import ui.DialogHelper;
import ui.FragmentTransactions;

import in.solralio.api.kotlin.exception.APIException;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

import callback.CompletionCallback;
import callback.ImageCategoryCallback;

public class L3PQuoteDetailFragment extends BaseL3PFragment {

    /**
     * Read from the key_amount argument, defaulting to 0.0 when absent, and passed to
     * L3PExtraAmountDialog as its first argument.
     */
    public double amount;
    private String orderNo;
    private TextView orderIdText, deviceNameText, oldPriceText, newPriceText, paymentModeText;
    private Button notAgreeButton;
    /**
     * Compared against "no" with case-sensitive equals in proceedToNextStep. Any other value,
     * including "No", takes the ID-verification branch.
     */
    private String isIdRequired;

    /**
     * Holds the final quote from comparisonResponse and stays null when there is none. Every new
     * price, payment mode and negotiability read goes through it.
     */
    private L3PQuoteSummaryResponse summaryResponse = null;

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_l3p_quote_detail, container, false);
    }

    /**
     * Each value is stored under the key that onCreate reads back, so everything survives fragment
     * recreation.
     */
    public static L3PQuoteDetailFragment newInstance(Double amount, L3PQuoteComparisonResponse quote,
                                                     String orderNo, String isIdRequired, Logistics3P.Config config) {

        Bundle bundle = new Bundle();

        bundle.putDouble("key_amount", amount);
        bundle.putParcelable("key_quote_detail", quote);
        bundle.putString("key_order_no", orderNo);
        bundle.putString("is_id_required", isIdRequired);
        bundle.putParcelable("logistic3p_config", config);

        L3PQuoteDetailFragment fragment = new L3PQuoteDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private ImageView notAgreeImage;
    private Logistics3P.Config config;
    private L3PQuoteComparisonResponse comparisonResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getArguments();

        if (data != null) {
            amount = data.getDouble("key_amount");
            comparisonResponse = data.getParcelable("key_quote_detail");
            orderNo = data.getString("key_order_no");
            isIdRequired = data.getString("is_id_required");
            config = data.getParcelable("logistic3p_config");
        }

        // Without a final quote, summaryResponse stays null, and proceedToNextStep then returns
        // without navigating.
        if (comparisonResponse != null && comparisonResponse.getFinalQuoteResponse() != null) {
            summaryResponse = comparisonResponse.getFinalQuoteResponse();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the error-view check, so tapping to hide the keyboard also works on the
        // error view.
        setupTouchToHideKeyboard(view);

        // The error view has none of the ids looked up below, so wiring and binding are skipped.
        if (errorView != null && view == errorView.getView()) {
            return;
        }

        orderIdText = view.findViewById(R.id.orderId);
        notAgreeImage = view.findViewById(R.id.img_not_agree);
        deviceNameText = view.findViewById(R.id.deviceName);
        oldPriceText = view.findViewById(R.id.tv_old_price);
        newPriceText = view.findViewById(R.id.tv_new_price);
        paymentModeText = view.findViewById(R.id.tv_payment_mode);

        TextView compareAmountsButton = view.findViewById(R.id.tv_compare_amounts);
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        notAgreeButton = view.findViewById(R.id.btn_not_agree);
        SwipeButton swipeButton = view.findViewById(R.id.btn_proceed);
        swipeButton.setText(requireActivity().getString(R.string.txt_proceed));

        swipeButton.setOnStateChangeListener(this::onProceedStateChanged);
        cancelButton.setOnClickListener(this::onCancelClicked);
        notAgreeButton.setOnClickListener(this::onNotAgreeClicked);
        notAgreeImage.setOnClickListener(this::onNotAgreeIconClicked);
        compareAmountsButton.setOnClickListener(this::onCompareClicked);

        bindSummary();
    }

    /**
     * Only the transition to active proceeds; deactivation is ignored.
     */
    private void onProceedStateChanged(boolean active) {
        if (active) {
            proceedToNextStep();
        }
    }

    private void onCancelClicked(View view) {
        showCancelConfirmation();
    }

    private void onNotAgreeClicked(View view) {
        showExtraAmountDialog();
    }

    private void bindSummary() {

        // With no comparison data, every text view keeps its layout default and the not-agree icon
        // keeps its layout visibility.
        if (comparisonResponse == null) {
            return;
        }

        if (summaryResponse != null) {
            // Unlike the comparison screen, this uses the device locale, so the digits follow the
            // user's locale settings.
            newPriceText.setText(String.format(Locale.getDefault(),"%s%d", Constants.CurrencySymbols.symbol, summaryResponse.getAmount()));
            paymentModeText.setText(summaryResponse.getPaymentMode());
        }

        if (comparisonResponse.getInitialQuoteResponse() != null) {
            // The old amount is joined to the symbol by string concatenation rather than through
            // %d, so it shows in the amount's default string form.
            oldPriceText.setText(String.format(Constants.CurrencySymbols.symbol + comparisonResponse.getInitialQuoteResponse().getAmount()));
            orderIdText.setText(String.format("%s : %s", requireActivity().getString(R.string.order_id), orderNo));
            // The device name comes from the final quote even though this block is guarded by the
            // initial quote.
            deviceNameText.setText(String.format("%s", summaryResponse.getProductName()));
        }

        if (comparisonResponse != null && summaryResponse != null) {
            // Only the icon depends on negotiability; notAgreeButton's visibility is not changed
            // here.
            notAgreeImage.setVisibility(summaryResponse.isNegotiable() ? View.VISIBLE : View.GONE);
        }
    }

    private void onNotAgreeIconClicked(View view) {
        showExtraAmountDialog();
    }

    private void onCompareClicked(View view) {
        showComparisonFragment();
    }

    private void showComparisonFragment() {

        FragmentActivity activity = getActivity();

        if (activity != null) {
            // Uses replaceFragment, whereas the forward steps below use addFragmentToContainer, so
            // the comparison takes the place of the current content in l3p_container.
            FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(), L3PQuoteComparisonFragment.newInstance(comparisonResponse), R.id.l3p_container);
        }
    }

    private void showCancelConfirmation() {

        DialogHelper.showConfirmDialog(getActivity(), "", requireActivity().getString(R.string.l3p_r_u_sure),
            requireActivity().getString(R.string.yes), true, requireActivity().getString(R.string.no),
            new DialogActionListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    // Only the yes choice acts, and only if a listener is attached. No simply
                    // closes the dialog.
                    if (actionListener != null) {
                        actionListener.onPressCancel();
                    }
                }

                @Override
                public void onCancel(DialogInterface dialog) {

                }
            }
        );
    }

    /**
     * Routing example: payment mode "CASH" with isIdRequired "no" completes at once. "cash" with
     * "yes" opens ID capture when the config disables Aadhaar verification, and otherwise opens
     * the ID-type screen. Any non-cash mode opens the payment screen, carrying the ID flag and the
     * Aadhaar flag.
     */
    private void proceedToNextStep() {
        if (summaryResponse == null) {
            return;
        }

        if (summaryResponse.getPaymentMode().equalsIgnoreCase("cash")) {
            if (isIdRequired.equals("no")) {
                finishWithoutIdVerification();
            } else {
                if (config != null) {

                    if (config.isDisableAadhaarVerification()) {
                        openCaptureIdScreen();
                    } else {
                        openIdTypeScreen();
                    }

                } else {
                    // Without a config the ID screens cannot be chosen, so the user sees a toast
                    // and stays here.
                    Toast.makeText(getActivity(), getString(R.string.configuration_error), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            FragmentActivity activity = getActivity();

            if (config != null) {
                if (activity != null) {
                    FragmentTransactions.addFragmentToContainer(activity.getSupportFragmentManager(),
                            L3PPaymentFragment.newInstance(isIdRequired, orderNo, comparisonResponse.getFinalQuoteResponse(),
                                    config.isDisableAadhaarVerification()), R.id.l3p_container);
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.configuration_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The capture screen is added only after the listener delivers document categories.
     * onLoadFailed is empty, so a failed load leaves the user on this screen without a message.
     */
    private void openCaptureIdScreen() {
        if (actionListener != null) {

            actionListener.loadImageCategory(new ImageCategoryCallback() {
                @Override
                public void onCategoriesLoaded(L3PDocumentTypeResponse response, boolean billRequired) {
                    FragmentActivity activity = getActivity();

                    if (activity != null) {
                        FragmentTransactions.addFragmentToContainer(activity.getSupportFragmentManager(),
                            L3PCaptureIdFragmentV2.newInstance(orderNo, comparisonResponse.getFinalQuoteResponse(), response, billRequired),
                            R.id.l3p_container);
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            }, false,comparisonResponse.getFinalQuoteResponse().isBillRequired() );
        }
    }

    private void openIdTypeScreen() {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentTransactions.addFragmentToContainer(
                activity.getSupportFragmentManager(),
                L3PIDTypeFragment.newInstance(comparisonResponse.getFinalQuoteResponse(), orderNo),
                R.id.l3p_container
            );
        }
    }

    private void finishWithoutIdVerification() {

        // Both completion callbacks are empty, so this fragment does nothing on either outcome;
        // whatever follows is up to the listener.
        if (getActivity() != null) {

            if (actionListener != null) {
                actionListener.onComplete(orderNo, new CompletionCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String reason) {

                    }
                });
            }
        }
    }

    /**
     * A single ProgressDialog is reused. ProgressDialog.show creates and shows it on the first
     * call, and later calls reshow the same instance only if it is hidden.
     */
    protected void showProgressDialog() {
        try {
            if (requireContext() != null) {
                progressDialog = progressDialog == null
                        ? ProgressDialog.show(getActivity(), "", getString(R.string.l3p_please_wait))
                        : progressDialog;

                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (IllegalStateException e) {

            e.printStackTrace();

        }
    }

    private ProgressDialog progressDialog;

    /**
     * Dismisses only a dialog that is showing, so calling it when nothing was shown does nothing.
     */
    private void dismissProgressDialog() {

        try {

            if (requireContext() == null) {
                return;
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    protected void onRequestComplete() {

        // The Handler uses the calling thread's looper, so the dismissal runs after the current
        // message finishes instead of inline.
        Handler handler = new Handler();
        handler.post(this::dismissProgressDialog);
    }

    protected void showExtraAmountDialog() {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (config == null) {
            Toast.makeText(getActivity(), getString(R.string.configuration_error), Toast.LENGTH_LONG).show();
            return;
        }

        // The keyboard is hidden before the dialog opens.
        BaseL3PFragment.hideKeyboard(getActivity());

        // The second argument is the initial cash price plus the final quote's maximum extra
        // value, each truncated to an int. For example, 5000.9 and 300.5 give 5000 + 300 = 5300.
        L3PExtraAmountDialog quoteDialog = L3PExtraAmountDialog.createInstance(amount,
                comparisonResponse.getInitialQuoteResponse().getCashPrice().intValue() +
                        summaryResponse.getMaxExtraValue().intValue(), config.isStorePickup());

        quoteDialog.setListener(new L3PExtraAmountDialog.AmountListener() {
            @Override
            public void onAdminPoll() {

                // A new service is built for each poll, using the current activity and config.
                final MktpUserModuleService<ExcessAmountApi, L3PAAllottedExtraAmountResponse> apiService =
                        new MktpUserModuleService<>(ExcessAmountApi.class, getActivity(), config);

                apiService.execute(new L3PBaseApiCallback<ExcessAmountApi, L3PAAllottedExtraAmountResponse>(getActivity()) {

                    @NotNull
                    @Override
                    public Deferred<Response<L3PAAllottedExtraAmountResponse>> getAPIAsync(ExcessAmountApi api) {
                        return api.fetchExcessAmount(config.getDealId());
                    }

                    @Override
                    protected void handleSuccess(@NotNull L3PAAllottedExtraAmountResponse response) {

                        // The result goes to the dialog's static quoteListener rather than to
                        // quoteDialog, and it is dropped when that listener is null.
                        if (L3PExtraAmountDialog.quoteListener != null) {
                            L3PExtraAmountDialog.quoteListener.onAllottedAmountLoaded(response);
                        }
                    }

                    @Override
                    protected void handleFailure(@NotNull APIException e) {

                        e.printStackTrace();

                        if (L3PExtraAmountDialog.quoteListener != null) {
                            // null tells the listener the fetch ended without data, so it can
                            // leave its waiting state.
                            L3PExtraAmountDialog.quoteListener.onAllottedAmountLoaded(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                        // The poll never shows the progress dialog; dismissProgressDialog then
                        // does nothing unless another request left one showing.
                        onRequestComplete();
                    }
                });
            }

            @Override
            public void onRequestAmount(int amount) {
                // Here the amount parameter shadows the field of the same name; the user's
                // requested value is sent.
                L3PSubmitExcessAmountRequest request = new L3PSubmitExcessAmountRequest();
                request.setDealId(config.getDealId());
                request.setExtraAmount(amount);

                final MktpUserModuleService<ExcessAmountApi, L3PSubmitExtraAmountResponse> apiService =
                        new MktpUserModuleService<>(ExcessAmountApi.class, getActivity(), config);

                apiService.execute(new L3PBaseApiCallback<ExcessAmountApi, L3PSubmitExtraAmountResponse>(getActivity()) {

                    @NotNull
                    @Override
                    public Deferred<Response<L3PSubmitExtraAmountResponse>> getAPIAsync(ExcessAmountApi api) {
                        return api.submitExcessAmount(request);
                    }

                    @Override
                    protected void handleSuccess(@NotNull L3PSubmitExtraAmountResponse response) {

                        if (L3PExtraAmountDialog.quoteListener != null) {
                            L3PExtraAmountDialog.quoteListener.onExtraAmountSubmitted(response);
                        }
                    }

                    @Override
                    protected void handleFailure(@NotNull APIException e) {

                        e.printStackTrace();

                        // The server's error message is used when present, otherwise a generic
                        // unknown-error text.
                        Toast.makeText(getActivity(), e.getError() == null || e.getError().getMessage() == null
                                ? getString(R.string.unknown_error)
                                : e.getError().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                        onRequestComplete();
                    }
                });
            }

            @Override
            public void onAmountConfirmed(int amount) {

                // Confirmation only logs the amount; moving on happens in logExtraAmount after the
                // server accepts it.
                logExtraAmount(config.getDealId(), amount, quoteDialog);
            }
        });

        try {
            if (requireContext() != null) {
                FragmentTransactions.showDialog(activity.getSupportFragmentManager(), quoteDialog);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, sends the deal id and confirmed amount, and on a true response
     * closes the extra-amount dialog, records the amount on the payment detail, and reruns
     * proceedToNextStep. The next screen is therefore chosen by the same rules as a swipe.
     */
    private void logExtraAmount(int dealId, int amount, L3PExtraAmountDialog dialog) {

        if (config == null) {
            Toast.makeText(getActivity(), getString(R.string.configuration_error), Toast.LENGTH_LONG).show();
            return;
        }

        L3PLogExtraAmountRequest request = new L3PLogExtraAmountRequest();

        request.setDealId(dealId);
        request.setAmount(amount);

        showProgressDialog();

        final MktpUserModuleService<ExcessAmountApi, KtApiBooleanResponse> apiService =
                new MktpUserModuleService<>(ExcessAmountApi.class, getActivity(), config);

        apiService.execute(new L3PBaseApiCallback<ExcessAmountApi, KtApiBooleanResponse>(getActivity()) {
            @Override
            public String getScenario() {
                return null;
            }

            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(ExcessAmountApi api) {

                return api.logExtraAmount(request);
            }

            @Override
            protected void handleSuccess(@NonNull KtApiBooleanResponse booleanResponse) {

                if (booleanResponse.getResponseValue()) {

                    try {
                        if (dialog != null && requireContext() != null) {
                            // dismissAllowingStateLoss closes the dialog even after the activity
                            // has saved its state.
                            dialog.dismissAllowingStateLoss();
                        }

                        if (summaryResponse.getPaymentDetail() != null) {
                            // Recorded before proceedToNextStep, so the next screen sees the final
                            // quote with the extra amount applied.
                            summaryResponse.getPaymentDetail().usedExtraAmount(amount);
                        }

                        proceedToNextStep();

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A false response shows the server message and leaves the extra-amount dialog
                    // open for another attempt.
                    Toast.makeText(getActivity(), booleanResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void handleFailure(@NotNull APIException e) {

                // Falls back to the generic unknown-error text when there is no error object or it
                // has no message.
                Toast toast = e.getError() == null
                    ? Toast.makeText(getActivity(), getString(R.string.unknown_error), Toast.LENGTH_LONG)
                    : Toast.makeText(getActivity(), e.getError().getMessage() == null
                        ? getString(R.string.unknown_error)
                        : e.getError().getMessage(), Toast.LENGTH_LONG);

                toast.show();
            }

            @Override
            public void onComplete() {

                // Always runs after success or failure, so the progress dialog shown at the start
                // of this call is dismissed either way.
                onRequestComplete();
            }
        });
    }

    /**
     * Declares the same two result hooks that the calls above invoke on quoteListener. The
     * allotted-amount hook may receive null when the fetch fails.
     */
    public interface ExtraAmountCallback {
        void onAllottedAmountLoaded(L3PAAllottedExtraAmountResponse amountResponse);

        void onExtraAmountSubmitted(L3PSubmitExtraAmountResponse response);
    }
}
