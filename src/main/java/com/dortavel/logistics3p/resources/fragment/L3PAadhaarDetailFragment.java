/*
 * Shows the name, gender, date of birth, address and photo from a verified Aadhaar response and
 * lets the user pass or fail the check. newInstance packs the response, quote summary and order
 * number into the arguments; onViewCreated unpacks them, joins the address parts into one string,
 * copies the fields through an AadhharOriginalKycInfo object into the text views and loads the
 * photo. Pass asks the action listener for image categories and, once they load, replaces this
 * fragment with the capture-ID screen in the same container. Fail asks for confirmation first and
 * only then tells the listener the user cancelled.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse;
import com.dortavel.logistics3p.api.response.L3PQuoteSummaryResponse;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.logistics3p.resources.adhar.api.L3pVerifyAdharDetailsResponse;
import com.solralio.partnersapp.resource.aadhaar.api.AadhharOriginalKycInfo;

import ui.DialogActionListener;
import ui.DialogHelper;
import ui.FragmentTransactions;
import ui.ImageRequest;

import callback.ImageCategoryCallback;

public class L3PAadhaarDetailFragment extends BaseL3PFragment implements View.OnClickListener {

    private L3PQuoteSummaryResponse quoteSummary;
    private L3pVerifyAdharDetailsResponse userDetail;
    /**
     * This is a field, so address parts add up across calls. onViewCreated clears it before the
     * parts are appended.
     */
    private String address = "";
    private String orderNo;

    /**
     * The three keys used here must match those read back in onViewCreated.
     */
    public static L3PAadhaarDetailFragment newInstance(L3pVerifyAdharDetailsResponse userDetail, L3PQuoteSummaryResponse quoteSummary, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", userDetail);
        bundle.putParcelable("key_quote_detail", quoteSummary);
        bundle.putString("key_order_no", orderNo);
        L3PAadhaarDetailFragment fragment = new L3PAadhaarDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_l3p_adhhar_detail, container, false);
    }

    /**
     * Adds one part to the running address with a comma and no space, skipping empty parts and the
     * literal "NA"; the first accepted part gets no leading comma. For parts "A", "NA", "", "B" in
     * turn the address becomes "A", stays "A" twice, then becomes "A,B". Callers must not pass
     * null because isEmpty is called on the part.
     */
    private String appendAddressPart(String part) {
        if (!part.isEmpty()) {
            if (address.isEmpty()) {
                if (!part.equals("NA")) {
                    address = address + part;
                }
            } else {
                if (!part.equals("NA")) {
                    address = address + "," + part;
                }
            }
        }
        return address;
    }

    /**
     * Fail does nothing when no action listener is attached, so no confirmation appears; pass
     * always goes to proceedToCapture, which checks the listener itself.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_fail) {
            if (actionListener != null) {
                confirmCancel();
            }
        } else if (v.getId() == R.id.btn_pass) {
            proceedToCapture();
        }
    }

    /**
     * The field is copied into a local so the same listener instance is checked and called. If
     * loading fails nothing happens and the user stays on this screen; on success the activity
     * check skips the transaction when the fragment is no longer attached by the time the callback
     * runs.
     */
    private void proceedToCapture() {
        L3PActionListener actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.loadImageCategory(new ImageCategoryCallback() {
                @Override
                public void onLoadFailed() {
                }

                @Override
                public void onCategoriesLoaded(L3PDocumentTypeResponse documentTypeResponse, boolean filtered) {
                    FragmentActivity activity = getActivity();

                    if (activity != null) {
                        FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(), L3PCaptureIdFragmentV2.newInstance(orderNo, quoteSummary, documentTypeResponse, filtered), R.id.l3p_container);
                    }
                }
            }, true, quoteSummary.isBillRequired());
        }
    }

    /**
     * Only the confirm choice calls onPressCancel, and it reads actionListener again at that
     * moment, so a listener removed meanwhile is not called; the "No" choice just closes the
     * dialog.
     */
    private void confirmCancel() {
        DialogHelper.showConfirmDialog(getActivity(), "", requireActivity().getString(R.string.l3p_r_u_sure), requireActivity().getString(R.string.yes), true, "No", new DialogActionListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }

            @Override
            public void onConfirm(DialogInterface dialog) {
                L3PActionListener listener = actionListener;
                if (listener != null) {
                    listener.onPressCancel();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read every time the view is created, so the fields always match what
        // newInstance stored.
        Bundle bundle = getArguments();
        if (bundle != null) {
            quoteSummary = bundle.getParcelable("key_quote_detail");
            userDetail = bundle.getParcelable("user_detail");
            orderNo = bundle.getString("key_order_no");
        }
        ImageView imageView = view.findViewById(R.id.image);
        TextView mTvName = view.findViewById(R.id.tv_name);
        TextView mTvGender = view.findViewById(R.id.tv_gender);
        TextView mTvDob = view.findViewById(R.id.tv_dob);
        TextView mTvAddress = view.findViewById(R.id.tv_address);
        (view.findViewById(R.id.btn_pass)).setOnClickListener(this);
        view.findViewById(R.id.btn_fail).setOnClickListener(this);
        // The buttons are wired before this block, so if any exception is thrown while filling the
        // views it is printed and the screen still shows with working buttons and whatever views
        // were filled so far.
        try {

            AadhharOriginalKycInfo originalKycInfo = new AadhharOriginalKycInfo();
            address = "";

            // Parts are joined in a fixed order of house number, street, village/town/city, state,
            // pincode and country; null parts are skipped here, and empty or "NA" parts inside
            // appendAddressPart.
            if (userDetail.getHouseNumber() != null) {
                appendAddressPart(userDetail.getHouseNumber());
            }
            if (userDetail.getStreet() != null) {
                appendAddressPart(userDetail.getStreet());
            }
            if (userDetail.getVillageTownCity() != null) {
                appendAddressPart(userDetail.getVillageTownCity());
            }
            if (userDetail.getState() != null) {
                appendAddressPart(userDetail.getState());
            }

            if (userDetail.getPincode() != null) {
                appendAddressPart(userDetail.getPincode());
            }
            if (userDetail.getCountry() != null) {
                appendAddressPart(userDetail.getCountry());
            }
            originalKycInfo.setAddress(address);

            originalKycInfo.setGender(userDetail.getGender());
            originalKycInfo.setDob(userDetail.getDateOfBirth());
            originalKycInfo.setName(userDetail.getName());
            mTvName.setText(originalKycInfo.getName());
            mTvGender.setText(originalKycInfo.getGender());
            mTvDob.setText(originalKycInfo.getDob());
            mTvAddress.setText(originalKycInfo.getAddress());

            // An empty image string skips the request and leaves the image view as the layout
            // defines it.
            ImageRequest.init(getActivity());
            if (!"".equals(userDetail.getImage())) {
                ImageRequest.fromUrl(userDetail.getImage()).into(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
