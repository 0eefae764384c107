/*
 * Handles the re-quote button, routing a click through optional selfie and doorstep OTP steps
 * before asking the listener to start the re-quote. bind stores the deal, the user settings and
 * their cached config, which onClick and the dialog callbacks read later, so those need a prior
 * bind. Mobile product-line deals skip all checks. Other deals may first show the selfie upload
 * dialog. Then, unless OTP was validated recently for the deal, they see the OTP dialog when
 * doorstep OTP is enabled and the deal is not a store pickup.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.fragment.ReachedOtpDialogFragment;
import com.solralio.partnersapp.app.fragment.UploadSelfieDialogFragment;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.contracts.DealActionListener;

import app.deal.model.RequoteSection;

import ui.FragmentTransactions;

import java.util.List;

/**
 * Action binder for re-quote option in Deal Details.
 * This binder handles
 * 1. Re-quote button click
 * 2. UploadSelfie Dialog and OTP Submit Dialog depending on feature switches
 */
public class RequoteActionBinder implements DealBlock<RequoteSection>, View.OnClickListener {

    private DealActionListener listener;
    private Button requoteButton;
    private DealResponse deal;
    private AppSettings session;
    /**
     * Read once per bind; when null the OTP step is skipped.
     */
    private LegoConfigResponse config;

    public RequoteActionBinder(DealActionListener listener) {
        this.listener = listener;
    }

    private void bindRequoteButton(View container) {
        requoteButton = container.findViewById(R.id.btnRequote);
        attachClickListener();
    }

    /**
     * After the selfie dialog reports back, the recent-OTP check for the deal decides whether to
     * go through proceedWithoutSelfie or straight to onRequote.
     */
    private void onSelfieUploaded(List<?> images, final boolean updateGeolocation) {
        if (!ChildActivity.wasOtpValidRecently(deal.getId())) {
            proceedWithoutSelfie();
        } else {
            listener.onRequote();
        }
    }

    private void proceedWithoutSelfie() {
        // All four conditions must hold for the OTP dialog; otherwise the re-quote starts
        // directly.
        if (config != null && config.getDoorstepOtpEnable() && !deal.isStorePickup() && listener != null) {
            final int dealId = deal.getId();
            showOtpDialog(dealId);
        } else
            listener.onRequote();
    }

    private void showOtpDialog(final int dealId) {
        ReachedOtpDialogFragment dialog = ReachedOtpDialogFragment
                .newInstance(deal);
        // Each dialog action forwards to the listener with the deal id captured when the dialog
        // was built; a verified OTP starts the re-quote.
        dialog.setListener(new ReachedOtpDialogFragment.OtpListener() {
            @Override
            public void onSubmitOtp(String otp, String dialerNumber) {
                listener.submitOtpValidation(dealId, otp, dialerNumber);
            }

            @Override
            public void onSendOtp() {
                listener.requestOtpForDeal(dealId, deal);
            }

            @Override
            public void onOtpVerified() {
                listener.onRequote();
            }

            @Override
            public void onRequestOtpCall(Integer dealId) {
                listener.requestOtpOnCall(dealId);
            }
        });

        FragmentActivity activity = (FragmentActivity) listener.getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransactions.addFragment(fragmentManager, dialog);
    }

    @Override
    public void bind(View container, DealResponse deal) {
        if (container == null || deal == null) return;
        this.deal = deal;
        // Settings and config are fetched from the container's context on each bind, before
        // validation, so they are updated even if the section later fails.
        session = AppSettings.Companion.getInstance(container.getContext());
        config = session.getLegoConfig();
        RequoteSection model = createModel(deal);
        if (model == null || !model.validate()) return;
        bindRequoteButton(container);
        afterBind();
    }

    private void afterBind() {
    }

    @Override
    public RequoteSection createModel(DealResponse deal) {
        RequoteSection section = new RequoteSection();
        section.load(deal);
        return section;
    }

    private void attachClickListener() {
        requoteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btnRequote) return;
        // The mobile product-line code comes from an integer resource and is compared with the
        // deal's product line.
        int code = v.getContext().getResources()
                .getInteger(R.integer.product_line_mobile);

        boolean mobile = (deal.getProductLine() == code);
        AppFunctionalityList functionalities = AppFunctionalityHelper.getCachedAppFunctionality();

        if (!mobile) {
            // The selfie dialog appears only when the user setting enables selfies and the cached
            // functionality list requires an agent selfie; a missing list means no selfie step.
            if (session.isSelfieEnabled()
                    && functionalities != null
                    && functionalities.isAgentSelfieRequired()) {

                UploadSelfieDialogFragment dialog = UploadSelfieDialogFragment
                        .newInstance(deal.getId());

                dialog.setListener((images, updateGeolocation) -> onSelfieUploaded(images, updateGeolocation));
                FragmentActivity activity = (FragmentActivity) listener.getActivity();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransactions.addFragment(fragmentManager, dialog);
            } else {
                // Same path as after a selfie upload: a recent valid OTP lets the re-quote start
                // at once.
                if (!ChildActivity.wasOtpValidRecently(deal.getId())) {
                    proceedWithoutSelfie();
                } else {
                    listener.onRequote();
                }
            }
        } else if (listener != null) {
            listener.onRequote();
        }
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.requote_container, parent);
    }
}
