/*
 * Shows a list of PIN instructions from a string-array resource, plus a swipe button that asks the
 * shared action listener to generate a PIN. A vendor name in the arguments, when present, replaces
 * the default title. PIN generation is also triggered from onRequestPermissionsResult when request
 * code 1212 comes back granted.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.logistics3p.R;
import com.dortavel.swipebtn.SwipeButton;

import adapter.InstructionAdapter;

public class L3pPinInstructionFragment extends BaseL3PFragment {


    private TextView titleView;

    /**
     * The button is reset before the request so it can be swiped again; nothing happens while the
     * fragment has no activity.
     */
    private void onProceedChanged(SwipeButton swipeBtn, boolean isChecked) {
        if (isChecked && getActivity() != null) {
            swipeBtn.resetState();
            requestPin();
        }
    }

    public static L3pPinInstructionFragment newInstance() {
        return new L3pPinInstructionFragment();
    }

    private void requestPin() {
        if (actionListener != null) {
            actionListener.generatePin();
        }
    }


    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_l3p_pin_instruction, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry of grantResults is checked, and an empty array counts as not
        // granted.
        if (requestCode == 1212) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (actionListener != null) {
                    actionListener.generatePin();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (errorView != null && view == errorView.getView()) return;

        titleView = view.findViewById(R.id.tv_pin_title);

        // newInstance attaches no arguments, so a fragment made through it skips this branch and
        // keeps the layout's title.
        if (getArguments() != null && getArguments().containsKey("fragment_3p_data")) {
            String vendorName = getArguments().getString("fragment_3p_data");
            // An empty or null name keeps the default title; otherwise a name X gives the title "X
            // Diagnostic".
            if (!TextUtils.isEmpty(vendorName))
                titleView.setText(vendorName + " Diagnostic");
        }

        RecyclerView instructionListView = view.findViewById(R.id.rv_pin_instruction);
        String[] instruction_list = getResources().getStringArray(R.array.pin_instruction_list);
        instructionListView.setLayoutManager(new LinearLayoutManager(getContext()));
        instructionListView.setAdapter(new InstructionAdapter(instruction_list));

        SwipeButton swipeButton = view.findViewById(R.id.btn_proceed);
        swipeButton.setText(requireActivity().getString(R.string.txt_proceed));
        // The lambda captures this local swipeButton, so onProceedChanged resets that same button.
        swipeButton.setOnStateChangeListener(isChecked -> onProceedChanged(swipeButton, isChecked));

    }
}
