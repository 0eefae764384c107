/*
 * Shows the name, gender, date of birth, address and photo from a VerifyAdharDetailsResponse
 * handed in through newInstance, and lets the user mark the details as passed or failed.
 * newInstance stores the response in the arguments under "user_detail", and onViewCreated reads it
 * back, joins the address parts through the address field and fills the views. The pass and fail
 * buttons report to the listener given through setListener. Leaving the screen goes through
 * supportsRefresh, which asks for confirmation and, once the user agrees, lets the next attempt
 * through.
 */
package com.solralio.partnersapp.resource.aadhaar.ui;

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

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.aadhaar.api.AadhharOriginalKycInfo;
import com.solralio.partnersapp.resource.aadhaar.api.VerifyAdharDetailsResponse;

import ui.DialogActionListener;
import ui.DialogHelper;
import ui.ImageRequest;

public class AadhaarDetailFragment extends BaseFragment implements View.OnClickListener {
    private VerifyAdharDetailsResponse response;
    /**
     * Stays false until the user confirms the exit dialog; supportsRefresh returns true only after
     * that.
     */
    private boolean exitConfirmed = false;
    private AadhaarActionListener listener;
    /**
     * Accumulates the joined address across appendAddressPart calls; it starts empty, so the first
     * kept part gets no leading comma.
     */
    private String address = "";

    public static AadhaarDetailFragment newInstance(VerifyAdharDetailsResponse response) {
        final Bundle args = new Bundle();
        args.putParcelable("user_detail", response);
        final AadhaarDetailFragment fragment = new AadhaarDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adhhar_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            // If no arguments were set, response stays null and the first getter call below
            // throws, which the catch absorbs, leaving the views unfilled.
            response = args.getParcelable("user_detail");
        }

        ImageView image = view.findViewById(R.id.image);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_gender = view.findViewById(R.id.tv_gender);
        TextView tv_dob = view.findViewById(R.id.tv_dob);
        TextView tv_address = view.findViewById(R.id.tv_address);

        view.findViewById(R.id.btn_pass).setOnClickListener(this);
        view.findViewById(R.id.btn_fail).setOnClickListener(this);

        try {
            AadhharOriginalKycInfo kycDetail = new AadhharOriginalKycInfo();

            String houseNumber = response.getHouseNumber();
            String street = response.getStreet();
            String villageTownCity = response.getVillageTownCity();
            String state = response.getState();
            String pincode = response.getPincode();
            String country = response.getCountry();
            // Each call returns the whole address built so far, so only the last assignment
            // matters. Example: "12", "NA", "Main St", "", "560001", "India" give "12,Main
            // St,560001,India".
            String finalAddress = appendAddressPart(houseNumber);
            finalAddress = appendAddressPart(street);
            finalAddress = appendAddressPart(villageTownCity);
            finalAddress = appendAddressPart(state);
            finalAddress = appendAddressPart(pincode);
            finalAddress = appendAddressPart(country);
            kycDetail.setAddress(finalAddress);
            kycDetail.setGender(response.getGender());
            kycDetail.setDob(response.getDateOfBirth());
            kycDetail.setName(response.getName());

            tv_name.setText(kycDetail.getName());
            tv_gender.setText(kycDetail.getGender());
            tv_dob.setText(kycDetail.getDob());
            tv_address.setText(kycDetail.getAddress());
            // The photo is loaded only when the image value is not the empty string.
            if (!"".equals(response.getImage())) {
                ImageRequest.fromUrl(response.getImage()).into2(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Appends a non-empty part other than "NA" to the comma-separated address.
    private String appendAddressPart(String address_part) {
        // A null part throws here and the exception reaches the catch in onViewCreated, so none of
        // the text views are set.
        if (!address_part.isEmpty()) {
            if (address.isEmpty()) {
                if (!address_part.equals("NA")) address += address_part;
            } else {
                if (!address_part.equals("NA")) {
                    address += ",".concat(address_part);
                }
            }
        }
        return address;
    }

    // Lets the screen close only after the user confirmed leaving it.
    @Override
    public boolean supportsRefresh() {
        if (exitConfirmed) {
            return true;
        }
        showExitConfirmation();
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_fail) {
            // With no listener set, both buttons do nothing.
            if (listener != null) listener.onFail();
        } else if (v.getId() == R.id.btn_pass) {
            if (listener != null) listener.onSuccess();
        }
    }

    private void showExitConfirmation() {
        DialogHelper.showConfirmDialog(getActivity(), "", "Are You Sure?", "Yes", true, "No", new DialogActionListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                FragmentActivity activity = getActivity();
                // If the activity is gone or finishing, confirming changes nothing and the flag
                // stays false.
                if (activity != null && !activity.isFinishing()) {
                    // The flag is set before onBackPressed so that a later supportsRefresh call
                    // lets the screen close instead of showing the dialog again; cancelling leaves
                    // it false, so the next exit asks again.
                    exitConfirmed = true;
                    activity.onBackPressed();
                }
            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    public void setListener(AadhaarActionListener listener) {
        this.listener = listener;
    }

    public interface AadhaarActionListener {
        void onSuccess();
        void onFail();
    }
}
