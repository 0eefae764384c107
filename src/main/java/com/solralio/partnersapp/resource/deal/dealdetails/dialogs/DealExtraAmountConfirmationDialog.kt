/*
 * Shows a non-cancelable dialog where the seller enters a final selling price and the extra amount
 * over the quoted price is sent to an AmountListener callback. onCreateDialog reads the arguments
 * built by newInstance, then setupView inflates the layout and decides whether admin approval is
 * required. A text watcher shows the live difference from the quote. Button clicks validate the
 * price and either submit it or send an admin request and start a countdown. During the countdown,
 * ticks ask for refreshes until onAllotedExtraAmount reports an approval; onStop cancels the
 * countdown and onResume restarts it from remainingMillis.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import app.constants.Constants.CurrencySymbols
import app.constants.Constants.SellerType
import app.constants.Constants.TransactionStatus

import com.solralio.partnersapp.MainApplication
import com.solralio.partnersapp.R
import com.solralio.partnersapp.app.activity.ChildActivity
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse
import com.solralio.partnersapp.app.api.response.AllotedExtraAmountResponse
import com.solralio.partnersapp.app.api.response.SubmiitExtraAmountResponse
import com.solralio.partnersapp.app.util.AppSettings
import com.solralio.partnersapp.app.util.AppUtils

import app.prefs.AppConfig

import message.MessageType

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

class DealExtraAmountConfirmationDialog : DialogFragment(), View.OnClickListener,
    ChildActivity.ExtraAmountListener {

    /**
     * Read from the arguments in onCreateDialog but not used by any other code here.
     */
    private var isRequote = false
    private var finalPriceInput: EditText? = null
    private var extraAmountText: TextView? = null
    private var messageText: TextView? = null
    private var dialogView: View? = null
    private var submitButton: Button? = null
    private var callback: AmountListener? = null
    /**
     * Price offered for the device; every extra amount is the entered price minus this value.
     */
    private var quotedAmount = 0.0
    private var dealAction: TransactionStatus? = null
    /**
     * Set when an approval response arrives, and cleared when a new admin request replaces a shown
     * approval; while true, ticks neither update the countdown label nor request refreshes.
     */
    private var approved = false
    private var requestAdminButton: Button? = null
    private var proceedButton: Button? = null
    /**
     * Approved extra over the quote, rounded; only the proceed button submits it.
     */
    private var extraAmount = 0
    private var countDownTimer: CountDownTimer? = null
    private var configStore: AppSettings? = null
    private var legoConfig: LegoConfigResponse? = null
    /**
     * Stays -1 when the setting is absent, and the admin checks require a value of 0 or more.
     */
    private var businessType = -1
    /**
     * Converts the config's countdown length, which is given in minutes, to milliseconds, e.g. 2
     * minutes becomes 120000.
     */
    private val millisPerMinute = 60 * 1000
    /**
     * Time left on the admin countdown; 0 means no countdown should be restarted in onResume.
     */
    private var remainingMillis: Long = 0
    private var isStorePickup = false
    /**
     * Upper limit for the entered price; defaults to quotedAmount when the argument is missing.
     */
    private var maxPurchasePrice = 0.0


    /**
     * Must run after the arguments are read, because the quote label, the message and the admin
     * check depend on quotedAmount, dealAction and isStorePickup.
     */
    @SuppressLint("SetTextI18n")
    private fun setupView() {
        val layoutInflater = LayoutInflater.from(activity)
        dialogView = layoutInflater.inflate(R.layout.dialog_deal_extra_amount_confirm, null)
        // The same listener, this dialog's onClick, is attached to the submit, cancel,
        // request-admin and proceed buttons and dispatches on view id.
        submitButton = dialogView!!.findViewById<View>(R.id.btn_submit) as Button?
        submitButton!!.setOnClickListener(this)
        (dialogView!!.findViewById<View>(R.id.btn_cancel) as Button).setOnClickListener(this)
        finalPriceInput = dialogView!!.findViewById<View>(R.id.etFinalPrice) as EditText?
        finalPriceInput?.hint = requireActivity().getString( R.string.csh_mkp_final_selling_price_of_device)
        val msgTextView = dialogView!!.findViewById<View>(R.id.message) as TextView
        extraAmountText = dialogView!!.findViewById<View>(R.id.tvExtraAmount) as TextView?
        val weAreOfferingAmount = dialogView!!.findViewById<View>(R.id.quoteAmount) as TextView
        weAreOfferingAmount.setTextColor(Color.DKGRAY)
        // The quote is formatted with %s, so a Double such as 1000.0 is shown as "1000.0" after
        // the symbol.
        weAreOfferingAmount.text = String.format(
            "%s  %s",
            CurrencySymbols.symbol,
            quotedAmount
        )
        // Starts at zero extra until the watcher sees input.
        extraAmountText!!.text = String.format("%s  0", CurrencySymbols.symbol)
        extraAmountText!!.setTextColor(Color.DKGRAY)
        addPriceWatcher()

        // Without a deal action the message keeps its layout text; COMPLETE and FAIL choose their
        // own strings, and any other action shows the na string.
        if (dealAction != null) {
            when (dealAction) {
                TransactionStatus.COMPLETE -> msgTextView.text = requireActivity().getString(R.string.text_deal_complete_confirm)
                TransactionStatus.FAIL -> msgTextView.text = requireActivity().getString(R.string.text_max_offered_amount)
                else -> msgTextView.setText(R.string.na)
            }
        }

        requestAdminButton = dialogView!!.findViewById(R.id.btn_request_admin)
        proceedButton = dialogView!!.findViewById(R.id.btn_proceed_requested)
        // This is the same view as msgTextView, so the admin-mode text set below replaces the
        // deal-action message.
        messageText = dialogView!!.findViewById<View>(R.id.message) as TextView

        // Load the lego config and the business type
        configStore = AppSettings.getInstance(requireContext())
        legoConfig = configStore!!.legoConfig

        // Admin mode needs all of these: a COMPLETE action, extraAmountSyncByAdmin in the config,
        // a business type equal to the internal seller id, and not store pickup.
        businessType = AppConfig.getInstance().getIntOrDefault("ps_business_type", -1)
        if (dealAction == TransactionStatus.COMPLETE) {
            if (legoConfig != null) {
                if (legoConfig!!.extraAmountSyncByAdmin) {
                    if (businessType >= 0 && businessType == SellerType.MANAK_INTERNAL.id && !isStorePickup) {
                        // In admin mode the request button is shown and submit is dimmed and
                        // disabled; only a countdown's onFinish turns submit back on.
                        requestAdminButton!!.visibility = View.VISIBLE
                        messageText!!.text = getString(R.string.customer_expected_amount)
                        // Disable submit button
                        submitButton!!.alpha = 0.5f
                        submitButton!!.isEnabled = false
                    }
                }
            }
        }



        requestAdminButton!!.setOnClickListener(this)
        proceedButton!!.setOnClickListener(this)
    }

    /**
     * A response with a non-null approved amount enables the proceed option. A response whose
     * approved amount is null does nothing. A null response is treated as a closed request and
     * offers to ask again. Both handled cases stop the countdown and zero remainingMillis, so
     * onResume will not restart it.
     */
    override fun onAllotedExtraAmount(response: AllotedExtraAmountResponse?) {
        if (response != null) {
            if (response.approvedAmount != null) {
                approved = true
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    remainingMillis = 0
                }
                requestAdminButton?.isEnabled = true
                requestAdminButton?.text = requireContext().getString(R.string.request_to_admin)
                proceedButton?.visibility = View.VISIBLE
                if (proceedButton != null) {
                    // The label shows the approved amount as an int minus the quote, e.g. approved
                    // 1250 with quote 1000.0 shows 250.0.
                    proceedButton!!.text = String.format(
                        "%s  %s",
                        requireActivity().getString(R.string.csh_mkp_proceed_approved_extra_amount) + " " + CurrencySymbols.symbol,
                        response.approvedAmount.toInt() - quotedAmount
                    )
                }
                // Rounds the approved extra amount to the nearest integer
                extraAmount = (response.approvedAmount.toInt() - quotedAmount).roundToInt()
            }
        } else {
            approved = true
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                remainingMillis = 0
            }
            requestAdminButton?.isEnabled = true
            requestAdminButton?.text = requestAdminButton?.context?.getString(R.string.again_request_to_admin)
        }
    }

    /**
     * Every price path reads the field as an integer, and every amount sent to the callback is
     * clamped to 0 or more.
     */
    override fun onClick(pView: View) {
        when (pView.id) {
            R.id.btn_submit -> {
                if (callback != null) {
                    var lFinalPrice = finalPriceInput?.text.toString().trim()
                    // Checks run in order: empty, above maxPurchasePrice, below the quote; each
                    // sets an error on the field and stops.
                    if (TextUtils.isEmpty(lFinalPrice)) {
                        finalPriceInput?.error =
                            MainApplication.instance.getString( R.string.alert_selling_price_required)
                        return
                    }
                    var triedSellingPrice =
                        if (TextUtils.isEmpty(lFinalPrice)) 0.0 else lFinalPrice.toInt()
                            .toDouble()
                    if (triedSellingPrice > maxPurchasePrice) {
                        finalPriceInput?.error =
                            this.getString(R.string.purchase_price_can_not_exceed) + CurrencySymbols.symbol + " " + maxPurchasePrice
                        return
                    }

                    // Example: quote 1000.0 and input 1150 give extra 150; input 900 gives -100
                    // and is rejected below.
                    var extra = (triedSellingPrice - quotedAmount).toInt()

                    if (extra < 0) {
                        finalPriceInput?.error =
                            MainApplication.instance.getString( R.string.aler_selling_price)
                        return
                    }

                    // Internal sellers under admin sync must confirm switching to the normal flow;
                    // only Yes submits, and No leaves the dialog open.
                    if (dealAction == TransactionStatus.COMPLETE) {
                        if (legoConfig != null) {
                            if (legoConfig!!.extraAmountSyncByAdmin) {
                                // Unlike the check in setupView, this one does not look at
                                // isStorePickup.
                                if (businessType >= 0 && businessType == SellerType.MANAK_INTERNAL.id) {
                                    val alertDialog =
                                        AlertDialog.Builder(requireContext()).create()
                                    alertDialog.setTitle(getString(R.string.switch_to_normal_flow))
                                    alertDialog.setMessage(getString(R.string.normal_flow_confimation))
                                    alertDialog.setButton(
                                        AlertDialog.BUTTON_POSITIVE, getString(R.string.csh_mkp_yes)
                                    ) { dialog: DialogInterface?, which: Int ->
                                        dialog?.dismiss()
                                        callback?.onSubmitAmount(if (extra > 0) extra else 0)
                                    }
                                    alertDialog.setButton(
                                        AlertDialog.BUTTON_NEGATIVE, getString(R.string.no)
                                    ) { dialog: DialogInterface?, which: Int ->
                                        dialog?.dismiss()
                                    }
                                    alertDialog.show()
                                    return
                                }
                            }
                        }
                    }
                    // Every other case submits straight away.
                    callback?.onSubmitAmount(if (extra > 0) extra else 0)
                }
            }
            // isAdded prevents dismissing a fragment that is not attached.
            R.id.btn_cancel -> if (isAdded) {
                this.dismiss()
            }
            R.id.btn_request_admin -> if (callback != null) {
                val lFinalPrice = finalPriceInput?.text.toString().trim()
                if (TextUtils.isEmpty(lFinalPrice)) {
                    finalPriceInput?.error = MainApplication.instance.getString(R.string.alert_selling_price_required)
                    return
                }

                // A price equal to the quote's integer part needs no approval, so it is submitted
                // directly with extra 0, e.g. quote 999.9 and input 999.
                if(quotedAmount.toInt() == Integer.parseInt(finalPriceInput?.text.toString().trim())){
                    var extra = if (TextUtils.isEmpty(lFinalPrice)) 0.0 else lFinalPrice.toInt().toDouble()
                    extra -= quotedAmount
                    callback?.onSubmitAmount(if (extra.toInt() > 0) extra.toInt() else 0)
                    return
                } else{
                    if (Integer.parseInt(finalPriceInput?.text.toString().trim()) < quotedAmount.toInt()) {
                        finalPriceInput?.error =
                            MainApplication.instance.getString(R.string.aler_selling_price)
                        return
                    }
                }

                // A new request replaces an earlier approval: proceed is hidden and approved is
                // cleared so the countdown and refreshes run again.
                if (proceedButton != null && proceedButton!!.visibility == View.VISIBLE) {
                    proceedButton?.visibility = View.GONE
                    approved = false
                }
                var finalPriceDouble =
                    if (TextUtils.isEmpty(lFinalPrice)) 0.0 else lFinalPrice.toInt()
                        .toDouble()

                if (finalPriceDouble > maxPurchasePrice) {
                    finalPriceInput?.error =
                        this.getString(R.string.purchase_price_can_not_exceed) + CurrencySymbols.symbol + " " + maxPurchasePrice
                    return
                }

                var extra = (finalPriceDouble - quotedAmount).toInt()

                if (extra < 0) {
                    finalPriceInput?.error =
                        MainApplication.instance.getString( R.string.aler_selling_price)
                    return
                }
                // After the request is sent, the keyboard is hidden and a countdown starts whose
                // length comes from the config in minutes and whose tick interval is
                // refreshInterval milliseconds.
                callback?.onRequestAdmin(if (extra > 0) extra else 0)
                val inputManager: InputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (inputManager.isActive) {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                remainingMillis = (legoConfig!!.countDownTimer * millisPerMinute).toLong()
                countDownTimer = object : CountDownTimer(remainingMillis, legoConfig!!.refreshInterval.toLong()) {
                    // When the time runs out without approval, submit is enabled again and the
                    // request button offers to ask again.
                    override fun onFinish() {
                        if (submitButton != null) {
                            submitButton?.alpha = 1f
                            submitButton?.setEnabled(true)
                        }
                        if (requestAdminButton != null) {
                            requestAdminButton?.setEnabled(true)
                            requestAdminButton?.text =
                                context?.getString(R.string.again_request_to_admin)
                        }
                    }

                    override fun onTick(pMillisUntilFinished: Long) {
                        remainingMillis = pMillisUntilFinished
                        if (!approved && requestAdminButton != null) {
                            try {
                                if (requestAdminButton != null) {
                                    // Example: 95000 ms left gives 1 min and 95 - 60 = 35 sec.
                                    val text = context!!.getString(R.string.waiting) + " " + String.format(
                                        "%d min, %d sec",
                                        TimeUnit.MILLISECONDS.toMinutes(pMillisUntilFinished),
                                        TimeUnit.MILLISECONDS.toSeconds(pMillisUntilFinished) -
                                                TimeUnit.MINUTES.toSeconds(
                                                    TimeUnit.MILLISECONDS.toMinutes(
                                                        pMillisUntilFinished
                                                    )
                                                )
                                    )
                                    requestAdminButton?.text = text
                                }
                            } catch (ex: NullPointerException) {
                                ex.printStackTrace()
                            }
                        }
                        // A refresh is requested on ticks whose remaining whole seconds are a
                        // multiple of 10, and only while no approval has arrived.
                        if (TimeUnit.MILLISECONDS.toSeconds(pMillisUntilFinished) % 10 == 0L && !approved) {
                            if (callback != null) {
                                callback!!.onRefreshRequested()
                            }
                        }
                    }
                }.start()
            }
            R.id.btn_proceed_requested -> {
                callback?.onSubmitAmount(if (extraAmount > 0) extraAmount else 0)
            }
            else -> {}
        }
    }

    /**
     * Because isCancelable is false, back presses and outside touches do not close the dialog;
     * only the cancel button does.
     */
    override fun onCreateDialog(pSavedInstanceState: Bundle?): Dialog {
        isCancelable = false
        if (arguments != null) {
            isRequote = arguments!!.getBoolean("key_is_requote", isRequote)
            quotedAmount = arguments!!.getDouble("key_quote_amount", quotedAmount)
            maxPurchasePrice =
                arguments!!.getDouble("key_max_purchase_price", quotedAmount)
            isStorePickup = arguments!!.getBoolean("key_store_pcikup")
            // Falls back to the value already set by newInstance when the bundle entry is missing
            // or of another type.
            dealAction = arguments!!.getSerializable("key_deal_action") as? TransactionStatus ?: dealAction
        }
        // Publishes this dialog through the companion, so other code can deliver approval and
        // submit responses to it.
        listener = this
        setupView()
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.setView(dialogView)
        return alertDialogBuilder.create()
    }

    /**
     * The timer cancelled in onStop is rebuilt here from the last remainingMillis seen by a tick,
     * so the countdown continues rather than restarting.
     */
    override fun onResume() {
        super.onResume()
        // Reloads the config if it is missing, since the new timer needs its refreshInterval.
        if (legoConfig == null) {
            configStore = AppSettings.getInstance(requireContext())
            legoConfig = configStore!!.legoConfig
        }
        // The handlers below act like the timer started in onClick, except that onFinish does not
        // check for null first; it relies on the safe calls and the catch block instead.
        if (remainingMillis != 0L) {
            countDownTimer = object :
                CountDownTimer(remainingMillis, legoConfig!!.refreshInterval.toLong()) {
                override fun onFinish() {
                    try {
                        submitButton?.alpha = 1f
                        submitButton?.setEnabled(true)
                        requestAdminButton?.setEnabled(true)
                        if (requestAdminButton != null) requestAdminButton?.text =
                            context!!.getString(
                                R.string.again_request_to_admin
                            )
                    } catch (ex: NullPointerException) {
                        ex.printStackTrace()
                    }
                }

                override fun onTick(pMillisUntilFinished: Long) {
                    remainingMillis = pMillisUntilFinished
                    if (!approved && requestAdminButton != null) {
                        try {
                            if (requestAdminButton != null) {
                                val text = context!!.getString(R.string.waiting) + " " + String.format(
                                    "%d min, %d sec",
                                    TimeUnit.MILLISECONDS.toMinutes(pMillisUntilFinished),
                                    TimeUnit.MILLISECONDS.toSeconds(pMillisUntilFinished) -
                                            TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(
                                                    pMillisUntilFinished
                                                )
                                            )
                                )
                                requestAdminButton?.text = text
                            }
                        } catch (ex: NullPointerException) {
                            ex.printStackTrace()
                        }
                    }
                    // Same refresh rule as the first timer: a refresh is requested only on ticks
                    // whose remaining whole seconds divide by 10, and only while not approved.
                    if (TimeUnit.MILLISECONDS.toSeconds(pMillisUntilFinished) % 10 == 0L && !approved) {
                        if (callback != null) {
                            callback!!.onRefreshRequested()
                        }
                    }
                }
            }.start()
        }
    }

    /**
     * Cancelling here keeps ticks and refresh requests from running while the dialog is not
     * visible; remainingMillis is kept for onResume.
     */
    override fun onStop() {
        super.onStop()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Disables the request button so the same request cannot be sent twice, and shows the server
     * message in the fragment's view.
     */
    override fun onSubmitResponse(response: SubmiitExtraAmountResponse) {
        if (requestAdminButton != null) requestAdminButton!!.isEnabled = false
        AppUtils.showMessage(activity, response.message, MessageType.INFO, view as ViewGroup?)
    }

    @SuppressLint("SetTextI18n")
    private fun addPriceWatcher() {
        finalPriceInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Any edit clears an error left by validation.
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                if (finalPriceInput != null) finalPriceInput!!.error = null
            }

            override fun afterTextChanged(s: Editable) {
                try {
                    if (s.toString().isEmpty()) {
                        if (extraAmountText != null)
                            extraAmountText!!.text = String.format(
                                "%s  0", CurrencySymbols.symbol
                            )
                        if (extraAmountText != null) extraAmountText?.setTextColor(Color.DKGRAY)
                    } else {
                        // Example: quote 1000.0 and input 1200 show 200.0 in grey; input 1600 with
                        // a maximum of 1500 shows 600.0 in red with the maximum error; input 900
                        // shows -100.0 in red.
                        var extraAmount: Double = s.toString().toInt().toDouble() - quotedAmount
                        if (extraAmount >= 0) {
                            if (s.toString().toDouble() > maxPurchasePrice) {
                                finalPriceInput!!.error =
                                    this@DealExtraAmountConfirmationDialog.getString(R.string.max_purchase_price_is) + CurrencySymbols.symbol + " " + maxPurchasePrice
                                if (extraAmountText != null) extraAmountText?.setTextColor(Color.RED)
                            } else {
                                if (extraAmountText != null) extraAmountText?.setTextColor(Color.DKGRAY)
                            }
                        } else {
                            if (extraAmountText != null) extraAmountText?.setTextColor(Color.RED)
                        }
                        if (extraAmountText != null)
                            extraAmountText!!.text = String.format(
                                "%s  %s", CurrencySymbols.symbol, extraAmount
                            )
                    }
                } catch (pE: Exception) {
                    pE.printStackTrace()
                }
                finalPriceInput!!.error = null
            }
        })
    }

    /**
     * The callback is held only in this field and not in the arguments; the submit and request
     * paths do nothing while it is null.
     */
    fun setCallback(pCallback: AmountListener?) {
        callback = pCallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onSubmitAmount and onRequestAdmin receive the extra over the quote, never negative;
     * onRefreshRequested asks the host to check the approval status.
     */
    interface AmountListener {
        fun onSubmitAmount(pAdditionalAmount: Int)
        fun onRefreshRequested()
        fun onRequestAdmin(pAdditionalAmount: Int)
    }


    companion object {
        /**
         * Assigned in onCreateDialog; reading it before any dialog has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var listener: ChildActivity.ExtraAmountListener

        /**
         * Packs all values into the arguments bundle, so onCreateDialog can read them again after
         * the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(
            pQuotedAmount: Double, pIsRequote: Boolean,
            pDealAction: TransactionStatus, pMaxOfferedPrice: Double, pIsStorePickup: Boolean
        ): DealExtraAmountConfirmationDialog {
            val dialogQuantity = DealExtraAmountConfirmationDialog()
            val args = Bundle()
            args.putBoolean("key_is_requote", pIsRequote)
            args.putDouble("key_quote_amount", pQuotedAmount)
            args.putDouble("key_max_purchase_price", pMaxOfferedPrice)
            args.putBoolean("key_store_pcikup", pIsStorePickup)
            args.putSerializable("key_deal_action", pDealAction)
            dialogQuantity.arguments = args
            // dealAction is set on the instance and is also put into the arguments bundle, like
            // the other values.
            dialogQuantity.dealAction = pDealAction
            return dialogQuantity
        }
    }
}
