/*
 * Lets the user choose between Aadhaar verification and capturing another ID document, then
 * replaces the content of `l3p_container` with the matching next screen. The quote summary and
 * order number are read from the arguments in `onCreate` and passed to whichever fragment comes
 * next. The Aadhaar path runs `L3pAdhaarVerificationActivity` for a result, and `onActivityResult`
 * turns a successful result into the Aadhaar detail screen. The other path asks the host's
 * `actionListener` to load image categories asynchronously. Only when that load reports back does
 * it show `L3PCaptureIdFragmentV2`.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse;
import com.dortavel.logistics3p.api.response.L3PQuoteSummaryResponse;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.logistics3p.resources.adhar.L3pAdhaarVerificationActivity;
import com.dortavel.logistics3p.resources.adhar.api.L3pVerifyAdharDetailsResponse;

import ui.FragmentTransactions;

import callback.ImageCategoryCallback;

public class L3PIDTypeFragment extends BaseL3PFragment implements View.OnClickListener {

    /**
     * Tags the verification launch so that `onActivityResult` can tell its result apart from any
     * other result delivered to this fragment.
     */
    private static final int REQUEST_CODE_AADHAR_VERIFICATION = 1991;

    /**
     * Filled from the arguments in `onCreate` and forwarded unchanged to the Aadhaar detail and ID
     * capture screens.
     */
    private L3PQuoteSummaryResponse quoteSummary;
    private String orderNo;

    /**
     * `orderNo` may be null; it is stored in the bundle as given and read back with `getString`,
     * which returns null in that case.
     */
    public static L3PIDTypeFragment newInstance(L3PQuoteSummaryResponse quote, @Nullable String orderNo) {

        Bundle args = new Bundle();
        args.putParcelable("key_quote_detail", quote);
        args.putString("key_order_no", orderNo);

        L3PIDTypeFragment fragment = new L3PIDTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_l3p_id_type, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results for other request codes, cancelled results and results with no intent are all
        // ignored, so the user simply stays on this screen.
        if (requestCode == REQUEST_CODE_AADHAR_VERIFICATION) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    L3pVerifyAdharDetailsResponse model = data.getParcelableExtra("data");
                    openAadhaarDetails(model);
                }
            }
        }
    }

    /**
     * The fragment can be detached by the time a result arrives, so navigation is skipped when no
     * activity is attached.
     */
    private void openAadhaarDetails(L3pVerifyAdharDetailsResponse model) {
        if (getActivity() != null) {
            FragmentTransactions.showFragment(getActivity().getSupportFragmentManager(),
                    L3PAadhaarDetailFragment.newInstance(model, quoteSummary, orderNo), R.id.l3p_container);
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while building or launching the verification intent is printed and
        // swallowed, so the tap has no further effect instead of crashing.
        if (v.getId() == R.id.btn_aadhaar) {
            try {
                startAadhaarVerification();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btn_other) {
            startOtherIdCapture();
        }
    }

    private void startAadhaarVerification() {
        Intent intent = new Intent(getActivity(), L3pAdhaarVerificationActivity.class);
        intent.putExtra("orderNo", orderNo);
        // Copies the setup config the host activity was started with into the verification intent,
        // under the same key string.
        intent.putExtra("key_setup_data¨", (Logistics3P.Config) getActivity().getIntent().getParcelableExtra("key_setup_data¨"));
        // The outcome comes back through `onActivityResult` with this request code.
        startActivityForResult(intent, REQUEST_CODE_AADHAR_VERIFICATION);
    }

    private void startOtherIdCapture() {
        if (actionListener != null) {
            // `quoteSummary.isBillRequired()` is evaluated here, so this path relies on the quote
            // having been supplied in the arguments.
            actionListener.loadImageCategory(new ImageCategoryCallback() {
                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onCategoriesLoaded(L3PDocumentTypeResponse imageCategories, boolean mandatory) {
                    // The categories arrive asynchronously, so the fragment may already be
                    // detached; the activity is checked before navigating.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        FragmentTransactions.showFragment(activity.getSupportFragmentManager(),
                                L3PCaptureIdFragmentV2.newInstance(L3PIDTypeFragment.this.orderNo, quoteSummary, imageCategories, mandatory), R.id.l3p_container);
                    }
                }
            }, false, quoteSummary.isBillRequired());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            quoteSummary = arguments.getParcelable("key_quote_detail");
            orderNo = arguments.getString("key_order_no");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTouchToHideKeyboard(view);
        // The error view is shown in place of the content, so there is nothing to bind
        if (errorView != null && view == errorView.getView()) {
            return;
        }
        view.findViewById(R.id.btn_other).setOnClickListener(this);
        view.findViewById(R.id.btn_aadhaar).setOnClickListener(this);
    }
}
