/*
 * Asks the user to confirm switching a quote to cash payment, showing the old and new totals in a
 * dialog that slides up from the bottom at full width. newInstance stores the quote summary in the
 * arguments, and onCreateDialog reads it back before buildContentView composes the message, so the
 * arguments must be set before the dialog is created. The yes button passes "cash" and an error
 * callback to the listener given through setListener, and that callback writes any error text into
 * the message view; the no button calls the listener's cancel. Neither button dismisses the dialog
 * from here.
 */
package com.dortavel.logistics3p.resources.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PPaymentDetail;
import com.dortavel.logistics3p.api.response.L3PQuoteSummaryResponse;

public class L3PaymentModeConfirmDialog extends DialogFragment implements View.OnClickListener {
    private static String detailKey = "key_detail";

    private View rootView;

    private TextView messageView;

    /**
     * Lets the listener report a failed confirmation back; the dialog then shows that text in
     * place of the price message.
     */
    public interface ErrorCallback {
        void onError(String error);
    }

    public interface PaymentModeListener {
        void confirmPaymentMode(String paymentMode, ErrorCallback errorCallback);

        void cancel();
    }

    private L3PaymentModeConfirmDialog.PaymentModeListener listener;

    private L3PQuoteSummaryResponse quoteSummary;

    /**
     * The summary goes into the fragment arguments rather than a field, so it is restored when the
     * fragment is recreated.
     */
    public static L3PaymentModeConfirmDialog newInstance(L3PQuoteSummaryResponse quoteSummaryResponse) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(detailKey, quoteSummaryResponse);
        L3PaymentModeConfirmDialog dialog = new L3PaymentModeConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The message is set only when both the payment detail and its cash price exist; otherwise the
     * layout's own text stays. Each sum sits in parentheses so it is added as numbers before
     * string concatenation: amount 500, extra 50 and cash price 450 give a bold symbol-prefixed
     * 550 and 500. Html.fromHtml turns the b tags into bold spans.
     */
    public void buildContentView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_l3p_convert_to_cash_dialog, null);
        messageView = rootView.findViewById(R.id.tv_message_cash_convert);
        L3PPaymentDetail paymentDetail = quoteSummary.getPaymentDetail();
        Integer amount = quoteSummary.getAmount();
        if (paymentDetail != null && paymentDetail.getCashPrice() != null) {
            String message = requireActivity().getString(R.string.l3p_amount_will_changed) + "  <b>" + app.constants.Constants.CurrencySymbols.symbol + (amount + paymentDetail.getExtAmt()) + "</b> " + requireActivity().getString(R.string.l3p_text_to) + " <b>" + app.constants.Constants.CurrencySymbols.symbol + (paymentDetail.getCashPrice() + paymentDetail.getExtAmt()) + "</b>";
            messageView.setText(Html.fromHtml(message));
        }
    }

    public void setListener(L3PaymentModeConfirmDialog.PaymentModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes) {
            if (listener != null) {
                listener.confirmPaymentMode("cash", (error) -> this.setMessage(error));
            }
        } else if (v.getId() == R.id.btn_no) {
            if (listener != null) {
                listener.cancel();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            quoteSummary = bundle.getParcelable(detailKey);
        }
        buildContentView();
        FragmentActivity context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(rootView);
        (rootView.findViewById(R.id.btn_yes)).setOnClickListener(this);
        (rootView.findViewById(R.id.btn_no)).setOnClickListener(this);
        return builder.create();
    }

    /**
     * Runs in onStart, after the dialog and its window exist, so the bottom gravity, animation
     * style, transparent background and full-width, content-height layout take effect when it is
     * shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
