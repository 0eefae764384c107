/*
 * Shows the payment mode, final amount and account details from a quote summary, then sends the
 * user to the next step when the proceed button is swiped. The swipe branches on the quote's
 * payment mode, the `idRequired` flag and `aadhaarDisabled`. The possible next steps are cash ID
 * capture, completing the order, direct ID capture or the ID-type chooser. A convert-to-cash
 * button, shown only when the quote allows changing the payment mode, opens the host's
 * payment-mode dialog and then leads to the same ID step. All navigation replaces the content of
 * `l3p_container`, and loading categories or completing the order goes through the host's
 * `actionListener`.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse;
import com.dortavel.logistics3p.api.response.L3PPaymentDetail;
import com.dortavel.logistics3p.api.response.L3PQuoteSummaryResponse;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.swipebtn.SwipeButton;

import app.constants.Constants;
import ui.FragmentTransactions;

import java.util.Locale;

import callback.CompletionCallback;
import callback.ImageCategoryCallback;
import callback.PaymentModeCallback;

public class L3PPaymentFragment extends BaseL3PFragment {

    private String orderId;
    private L3PQuoteSummaryResponse quoteSummary;
    /**
     * Only the exact lowercase string "no" skips ID capture; null or any other value means an ID
     * is required.
     */
    private String idRequired;
    /**
     * Chooses between going straight to document capture (true) and showing the Aadhaar-or-other
     * ID-type chooser (false).
     */
    private boolean aadhaarDisabled;

    public static L3PPaymentFragment newInstance(String idRequired, String orderId, L3PQuoteSummaryResponse quote, boolean aadhaarDisabled) {

        Bundle args = new Bundle();
        args.putString("key_order_id", orderId);
        args.putParcelable("key_quote_detail", quote);
        args.putString("is_id_required", idRequired);
        args.putBoolean("disable_adhaar_card", aadhaarDisabled);
        L3PPaymentFragment fragment = new L3PPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_l3p_quote_complete, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getString("key_order_id");
            quoteSummary = arguments.getParcelable("key_quote_detail");
            idRequired = arguments.getString("is_id_required");
            aadhaarDisabled = arguments.getBoolean("disable_adhaar_card");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error view is shown in place of the content, so there is nothing to bind
        if (errorView != null && view == errorView.getView()) {
            return;
        }
        SwipeButton paymentSwipeButton = view.findViewById(R.id.btn_complete);
        paymentSwipeButton.setText(requireActivity().getString(R.string.txt_proceed));
        paymentSwipeButton.setOnStateChangeListener(active -> onSubmitSwipe(paymentSwipeButton, active));
        TextView tvPaymentMode = view.findViewById(R.id.payment_mode);
        TextView tvAmount = view.findViewById(R.id.tv_final_amount);
        TextView ifscText = view.findViewById(R.id.ifsc);
        TextView accountNameText = view.findViewById(R.id.account_name);
        TextView paymentAccountText = view.findViewById(R.id.payment_account);
        Button convertToCashButton = view.findViewById(R.id.convert_to_cash);
        // The details are filled in only when both the quote and its payment detail are present.
        // Otherwise the layout's defaults remain, including the convert-to-cash button's default
        // visibility.
        if (quoteSummary != null && quoteSummary.getPaymentDetail() != null) {
            tvPaymentMode.setText(quoteSummary.getPaymentMode());
            // Adds the quote amount's int value (via `intValue()`) to `extAmt` and prefixes the
            // currency symbol. For example, an amount of 1499.75 with an `extAmt` of 100 gives
            // 1499 + 100, shown as the symbol followed by "1599".
            tvAmount.setText(String.format(Locale.getDefault(), "%s%d", Constants.CurrencySymbols.symbol, quoteSummary.getAmount().intValue() + quoteSummary.getPaymentDetail().getExtAmt()));
            L3PPaymentDetail paymentDetail = quoteSummary.getPaymentDetail();
            accountNameText.setText(paymentDetail.getAccountName());
            String accNo = paymentDetail.getAccountNumber();
            // An empty account number leaves the view's layout text in place instead of blanking
            // it.
            if (!TextUtils.isEmpty(accNo)) {
                paymentAccountText.setText(accNo);
            }
            String ifsc = paymentDetail.getIfsc();
            // Hides the IFSC line entirely when the quote has none, rather than showing an empty
            // row.
            if (TextUtils.isEmpty(ifsc)) {
                ifscText.setVisibility(View.GONE);
            } else {
                ifscText.setText(ifsc);
            }
            if (quoteSummary.isPaymentModeChangeEnabled()) {
                convertToCashButton.setVisibility(View.VISIBLE);
            } else {
                convertToCashButton.setVisibility(View.GONE);
            }
        }
        // The listener is attached even when the button is hidden, so it only fires if the button
        // has been made visible.
        convertToCashButton.setOnClickListener(this::onConvertToCashClick);
    }

    /**
     * The swipe button is reset after every state change, so it always springs back whether or not
     * a navigation happened.
     */
    private void onSubmitSwipe(SwipeButton paymentSwipeButton, boolean active) {
        if (active) {
            // With no quote, a swipe only resets the button.
            if (quoteSummary != null) {
                // The payment mode is compared ignoring case, so "CASH" and "Cash" both take the
                // cash path. A null payment mode would throw here.
                if (quoteSummary.getPaymentMode().equalsIgnoreCase("cash")) {
                    openCashIdCapture();
                } else {
                    // Non-cash payments skip ID entirely only when `idRequired` is exactly "no";
                    // in that case the order is completed directly.
                    if (idRequired != null && idRequired.equals("no")) {
                        completeOrder();
                    } else {
                        if (aadhaarDisabled) {
                            openIdCapture();
                        } else {
                            openIdTypeFragment();
                        }
                    }
                }
            }
        }
        paymentSwipeButton.resetState();
    }

    private void onConvertToCashClick(View view) {
        showPaymentModeDialog();
    }

    private void showPaymentModeDialog() {
        if (actionListener != null) {
            // Both cancelling and confirming the dialog lead to the same ID step. An error leaves
            // the user on this screen.
            actionListener.showPaymentMode(quoteSummary, new PaymentModeCallback() {
                @Override
                public void cancel() {
                    if (aadhaarDisabled) {
                        openIdCapture();
                    } else {
                        openIdTypeFragment();
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onSuccess() {
                    if (aadhaarDisabled) {
                        openIdCapture();
                    } else {
                        openIdTypeFragment();
                    }
                }
            });
        }
    }

    /**
     * Loads the document categories through the host, passing false and the quote's bill-required
     * flag, then opens the capture screen with whatever categories and mandatory flag come back.
     */
    private void openIdCapture() {
        if (actionListener != null) {
            actionListener.loadImageCategory(new ImageCategoryCallback() {
                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onCategoriesLoaded(L3PDocumentTypeResponse imageCategories, boolean mandatory) {
                    FragmentActivity activity = getActivity();
                    // The categories arrive asynchronously, so the fragment may be detached;
                    // navigation happens only when an activity is still attached.
                    if (activity != null) {
                        FragmentTransactions.showFragment(activity.getSupportFragmentManager(),
                                L3PCaptureIdFragmentV2.newInstance(L3PPaymentFragment.this.orderId, quoteSummary, imageCategories, mandatory), R.id.l3p_container);
                    }
                }
            }, false, quoteSummary.isBillRequired());
        }
    }

    private void openIdTypeFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentTransactions.showFragment(activity.getSupportFragmentManager(),
                    L3PIDTypeFragment.newInstance(quoteSummary, orderId), R.id.l3p_container);
        }
    }

    /**
     * The cash path currently performs the same category load and capture navigation as
     * `openIdCapture`.
     */
    private void openCashIdCapture() {
        if (actionListener != null) {
            actionListener.loadImageCategory(new ImageCategoryCallback() {
                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onCategoriesLoaded(L3PDocumentTypeResponse imageCategories, boolean mandatory) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        FragmentTransactions.showFragment(activity.getSupportFragmentManager(),
                                L3PCaptureIdFragmentV2.newInstance(L3PPaymentFragment.this.orderId, quoteSummary, imageCategories, mandatory), R.id.l3p_container);
                    }
                }
            }, false, quoteSummary.isBillRequired());
        }
    }

    /**
     * Completing requires both an attached activity and a host listener; if either is missing, the
     * swipe has no effect beyond the reset.
     */
    private void completeOrder() {
        if (getActivity() != null) {
            if (actionListener != null) {
                // Neither outcome of completion changes this screen; whatever follows is left to
                // the host.
                actionListener.onComplete(orderId, new CompletionCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }
}
