/*
 * Shows a bottom sheet that cannot be cancelled, where the user types an OTP and a share code and
 * hands both to the hosting activity. The host activity becomes the AdharDialogListener when the
 * activity is created. A back press reports to that listener's onCancel. The submit button sends
 * the fragment and the clicked view to submitOtp, which checks both fields before calling
 * onOtpSubmitted.
 */
package com.dortavel.logistics3p.resources.adhar

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dortavel.logistics3p.R
import app.binding.AadhaarOtpDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class L3pAdharOtpDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onActivityCreated by casting the host activity, so the host must implement
     * AdharDialogListener or the cast throws ClassCastException. Until then it is null, and
     * submitOtp shows the toast branch instead.
     */
    private var listener: AdharDialogListener? = null
    /**
     * Stays null until onCreateView inflates it, so the safe calls in onViewCreated and submitOtp
     * do nothing while no view exists.
     */
    private var binding: AadhaarOtpDialogBinding? = null
    private var logTag = "L3pAdharOtpDialogFragment"

    val TAG: String
        get() = logTag

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listener = activity as AdharDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Outside taps cannot dismiss the sheet, and the overridden onBackPressed only calls
        // listener.onCancel, so closing the sheet is left to the host.
        isCancelable = false
        return object : BottomSheetDialog(requireActivity(), this.theme) {
            override fun onBackPressed() {
                this@L3pAdharOtpDialogFragment.listener?.onCancel()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AadhaarOtpDialogBinding.inflate(inflater, container, false)
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is passed because submitOtp lives in the companion object and has no
        // instance of its own.
        binding?.btnSubmit?.setOnClickListener(View.OnClickListener { view ->
            submitOtp(
                this@L3pAdharOtpDialogFragment,
                view
            )
        })
    }

    interface AdharDialogListener {
        fun onCancel()
        fun onOtpSubmitted(
            otp: String,
            shareCode: String
        )
    }

    companion object {

        /**
         * Puts txnid in the arguments bundle under the key "txnid", which the fragment keeps when
         * it is recreated.
         */
        fun newInstance(txnid: String): L3pAdharOtpDialogFragment {
            val args = Bundle()
            args.putString("txnid", txnid)
            val fragment = L3pAdharOtpDialogFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Checks the OTP first, then the share code, and stops at the first missing one with its
         * own toast. Only when both have text is the listener called, with the untrimmed text: "
         * 1234 " is passed with its spaces.
         */
        private fun submitOtp(
            getOuterClass: L3pAdharOtpDialogFragment,
            view: View?
        ) {
            // A null field, null text or text of only whitespace counts as missing, and trim() is
            // used only for this test.
            if (getOuterClass.binding?.etOtp?.getText() == null || TextUtils.isEmpty(
                    getOuterClass.binding?.etOtp?.getText().toString().trim()
                )
            ) {
                Toast.makeText(
                    getOuterClass.activity, getOuterClass.requireActivity()
                        .getString(R.string.enter_otp), Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (getOuterClass.binding?.etShareCode?.getText() == null || TextUtils.isEmpty(
                    getOuterClass.binding?.etShareCode?.getText().toString().trim())
            ) {
                Toast.makeText(
                    getOuterClass.activity, getOuterClass.requireActivity()
                        .getString(R.string.enter_share_code), Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Without an attached listener the share code hint is shown instead
            getOuterClass.listener?.onOtpSubmitted(
                getOuterClass.binding?.etOtp?.getText().toString(),
                getOuterClass.binding?.etShareCode?.getText().toString()
            ) ?: Toast.makeText(
                getOuterClass.activity, getOuterClass.requireActivity()
                    .getString(R.string.enter_share_code), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
