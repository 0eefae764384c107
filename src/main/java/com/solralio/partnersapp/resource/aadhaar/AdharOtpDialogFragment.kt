/*
 * A bottom sheet that collects an OTP and a share code and hands both to its host activity,
 * together with an optional bundle given at creation. newInstance stores the caller's bundle under
 * "data", and onViewCreated reads it back and wires the submit button. The button checks both
 * fields, showing an alert and stopping when one is empty, before calling submitOtp. The host
 * activity must implement AdharDialogListener because onActivityCreated casts it. Back presses go
 * to onDismissRequested instead of closing the sheet.
 */
package com.solralio.partnersapp.resource.aadhaar

import com.solralio.partnersapp.app.util.AlertStyle
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solralio.partnersapp.R
import com.solralio.partnersapp.databinding.FragmentAdharOtpDialogBinding
import com.solralio.partnersapp.app.util.MessageDialogs

class AdharOtpDialogFragment : BottomSheetDialogFragment() {

    interface AdharDialogListener {
        /**
         * otp and share arrive as typed, not trimmed; extraData is the bundle passed to
         * newInstance and may be null.
         */
        fun submitOtp(otp: String, share: String, extraData: Bundle?)
        fun onDismissRequested()
    }

    private var binding: FragmentAdharOtpDialogBinding? = null
    private var listener: AdharDialogListener? = null
    private var dataBundle : Bundle? = null

    val fragmentTag: String = "AdharOtpDialogFragment"

    companion object FACTORY {
        /**
         * The caller's bundle is nested under "data"; a null data stores null there, so dataBundle
         * later stays null.
         */
        fun newInstance(data: Bundle?): AdharOtpDialogFragment {
            val fragment = AdharOtpDialogFragment()
            val bundle = Bundle()
            bundle.putBundle("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host activity does not implement AdharDialogListener, so every
        // host must implement it.
        listener = activity as AdharDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With this set, the sheet cannot be cancelled by touching outside it or pressing back;
        // closing is left to the listener.
        isCancelable = false
        return object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // super is not called, so the sheet stays open unless the listener dismisses it;
                // before onActivityCreated sets listener, a back press does nothing.
                listener?.let { it.onDismissRequested() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_adhar_otp_dialog,
            container,
            false
        )
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null)
            // Read here so submitOtp can return it unchanged; it is null when newInstance got
            // null.
            dataBundle = requireArguments().getBundle("data")

        binding?.btnSubmit?.setOnClickListener {
            // The Elvis branch runs only when the binding or the OTP text is null, and shows the
            // same alert as an empty OTP.
            val otp = binding?.etOtp?.text ?: let {
                MessageDialogs.showAlert(
                    requireActivity(),
                    resources.getString(R.string.text_enter_otp),
                    AlertStyle.ALERT,
                    null
                )
                return@setOnClickListener
            }
            // Whitespace-only input counts as empty: "  " trims to "" and triggers the alert.
            if (TextUtils.isEmpty(otp.trim())) {
                MessageDialogs.showAlert(
                    requireActivity(),
                    resources.getString(R.string.text_enter_otp),
                    AlertStyle.ALERT,
                    null
                )
                return@setOnClickListener
            }
            // stays set when the share code field or the listener is missing
            var isError = true
            binding?.etShareCode?.text?.let {
                // A blank share code shows its own alert and returns before the listener is
                // reached.
                if (TextUtils.isEmpty(it.trim())) {
                    MessageDialogs.showAlert(
                        requireActivity(),
                        resources.getString(R.string.enter_share_code),
                        AlertStyle.ALERT,
                        null
                    )
                    return@setOnClickListener
                }
                listener?.let {
                    isError = false
                    // Sends the raw field text rather than the trimmed values checked above, so
                    // surrounding spaces reach the listener.
                    it.submitOtp(binding?.etOtp?.text.toString(),
                            binding?.etShareCode?.text.toString(),dataBundle)
                }
            }
            if (isError) {
                MessageDialogs.showAlert(
                    requireActivity(),
                    resources.getString(R.string.enter_share_code),
                    AlertStyle.ALERT,
                    null
                )
                return@setOnClickListener
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
