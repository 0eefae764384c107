/*
 * Presents a non-cancelable dialog where the user enters a final purchase price. The price is
 * checked against the quoted amount and a maximum purchase price, and the extra amount (price
 * minus quote) goes to an AmountListener. Factory2.createInstance packs the quote, maximum and
 * store-pickup flag into arguments, which onCreateDialog reads before setupViews builds the views.
 * When the Logistics3P config enables admin-approved extra amounts and the business type matches
 * MANAK_INTERNAL, the user can ask for approval instead, which starts a countdown that polls
 * through the listener. Approval results come back through the ExtraAmountCallback methods, which
 * stop the countdown and can offer a button to proceed with the approved extra. The
 * remainingMillis field is shared by onClick, onResume, onStop and those callbacks, so a countdown
 * cancelled in onStop is rebuilt in onResume.
 */
package com.dortavel.logistics3p.resources.fragment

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
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dortavel.logistics3p.R
import com.dortavel.logistics3p.api.base.Logistics3P
import com.dortavel.logistics3p.api.response.L3PAAllottedExtraAmountResponse
import com.dortavel.logistics3p.api.response.L3PSubmitExtraAmountResponse
import app.constants.Constants.CurrencySymbols
import app.constants.Constants.SellerType as BusinessType
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Silences the lint warning for the broad Exception catch in the price watcher.
 */
@Suppress("TooGenericExceptionCaught")
class L3PExtraAmountDialog : DialogFragment(), View.OnClickListener,
    L3PQuoteDetailFragment.ExtraAmountCallback {

    private var rootView: View? = null
    private var submitButton: Button? = null
    private var requestAdminButton: Button? = null
    private var proceedRequestedButton: Button? = null
    private var listener: AmountListener? = null
    private var priceInput: EditText? = null
    private var extraAmountView: TextView? = null
    private var messageView: TextView? = null
    /**
     * Quoted amount read from the arguments; each extra amount is the entered price minus this
     * value, e.g. 650 - 500 = 150.
     */
    private var quoteAmount = 0.0
    /**
     * Upper bound on the entered price; submit and admin request both reject a price above it.
     */
    private var maxPurchasePrice = 0.0
    /**
     * Set once an admin response arrives; while true, the countdown stops rewriting the request
     * button text and stops polling.
     */
    private var approved: Boolean = false
    /**
     * Lets onStop and onAllottedAmountLoaded cancel the running countdown; a new timer replaces it
     * on each admin request and on each resume.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Admin-approved extra, rounded to whole units in onAllottedAmountLoaded and sent by the
     * proceed button; it is separate from the local extraAmount values inside onClick.
     */
    private var extraAmount: Int = 0
    private val minuteMillis: Int = 60000
    /**
     * Time left in the approval countdown; onResume skips rebuilding the timer when it is 0, which
     * is both its initial value and the value an admin response resets it to.
     */
    private var remainingMillis: Long = 0

    /**
     * True for store pickup, in which case setupViews does not dim the submit button or show the
     * admin request button.
     */
    private var storePickup = false

    /**
     * Toggles the soft keyboard closed with HIDE_NOT_ALWAYS, and only when the input method
     * manager reports it is active.
     */
    private fun hideKeyboard() {
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    companion object Factory2 {

        /**
         * Stores the values under the keys onCreateDialog reads back; these must match exactly,
         * key_store_pcikup included, or the reads fall back to 0.0 and false.
         */
        @JvmStatic
        fun createInstance(
            quotedAmount: Double, maxPurchasePrice: Double,
            isStorePickup: Boolean
        ): L3PExtraAmountDialog {
            val fragment = L3PExtraAmountDialog()
            val args = Bundle()
            args.putDouble("key_quote_amount", quotedAmount)
            args.putDouble("key_max_purchase_price", maxPurchasePrice)
            args.putBoolean("key_store_pcikup", isStorePickup)
            fragment.arguments = args
            return fragment
        }

        /**
         * Assigned this dialog in onCreateDialog; as a lateinit static it throws
         * UninitializedPropertyAccessException if read before any dialog is created, and
         * afterwards it holds the most recently created dialog.
         */
        lateinit var quoteListener: L3PQuoteDetailFragment.ExtraAmountCallback
    }

    /**
     * Answer yes in the switch-to-normal-flow prompt: dismisses this fragment's own dialog and
     * then confirms the extra amount, clamped to zero or more.
     */
    private fun onPositiveClick(price: Int, dialogInterface: DialogInterface?, which: Int) {
        dialog?.dismiss()
        listener?.onAmountConfirmed(if (price > 0) price else 0)
    }

    /**
     * Answer no also dismisses this fragment's own dialog, so the extra-amount dialog closes along
     * with the prompt.
     */
    private fun onNegativeClick(dialogInterface: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    /**
     * Inflates with a null parent because the view is handed to AlertDialog.Builder.setView. It
     * then wires click listeners and the price watcher and shows the quote with an extra of 0. It
     * reads quoteAmount and storePickup, so it must run after the arguments are loaded.
     */
    private fun setupViews() {
        val inflater = LayoutInflater.from(activity)
        rootView = inflater.inflate(R.layout.dialog_l3p_extra_amount, null)
        submitButton = rootView?.findViewById(R.id.btn_submit)
        submitButton?.setOnClickListener(this)
        rootView?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(this)
        priceInput = rootView?.findViewById(R.id.etFinalPrice)
        val message: TextView? = rootView?.findViewById(R.id.message)
        extraAmountView = rootView?.findViewById(R.id.tvExtraAmount)
        val quoteAmountView: TextView? = rootView?.findViewById(R.id.quoteAmount)
        quoteAmountView?.setTextColor(Color.DKGRAY)
        quoteAmountView?.text = String.format("%s  %s", CurrencySymbols.symbol, quoteAmount)
        extraAmountView?.text = String.format("%s  0", CurrencySymbols.symbol)
        extraAmountView?.setTextColor(Color.DKGRAY)
        setupPriceWatcher()
        message?.setText(R.string.text_amount_confirmation)
        requestAdminButton = rootView?.findViewById(R.id.btn_request_admin)
        proceedRequestedButton = rootView?.findViewById(R.id.btn_proceed_requested)
        messageView = rootView?.findViewById(R.id.message)

        // The gate needs all of these: a config, the admin extra-amount flag true, a non-negative
        // business type (null maps to -1 and fails) equal to MANAK_INTERNAL's id, and no store
        // pickup. Then submit stays dimmed and disabled until a countdown finishes.
        if (Logistics3P.getConfig() != null) {
            if (Logistics3P.getConfig()?.isXtrAmtByAdminEnable == true) {
                val businessType = if (Logistics3P.getConfig()?.businessType != null) {
                    Logistics3P.getConfig()?.businessType
                } else {
                    -1
                }
                if (businessType ?: -1 >= 0) {
                    if ((if (Logistics3P.getConfig()?.businessType != null) {
                            Logistics3P.getConfig()?.businessType
                        } else {
                            -1
                        }) == BusinessType.MANAK_INTERNAL.id
                        && !storePickup
                    ) {
                        requestAdminButton?.visibility = View.VISIBLE
                        messageView?.text = getString(R.string.customer_expected_amount)
                        submitButton?.alpha = 0.5f
                        submitButton?.isEnabled = false
                    }
                }
            }
        }
        requestAdminButton?.setOnClickListener(this)
        proceedRequestedButton?.setOnClickListener(this)
    }

    /**
     * Recomputes the extra on every edit. Empty text shows 0. Otherwise price minus quote is
     * shown, in red when negative or when the price exceeds the maximum, gray otherwise. Example:
     * quote 500, input 650 shows 150.0 in gray, and input 450 shows -50.0 in red.
     */
    private fun setupPriceWatcher() {
        priceInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                try {
                    if (editable.toString().isEmpty()) {
                        extraAmountView?.text = String.format("%s  0", CurrencySymbols.symbol)
                        extraAmountView?.setTextColor(Color.DKGRAY)
                    } else {
                        // toInt throws NumberFormatException for text that is not a whole number
                        // within Int range; the catch swallows it and leaves the previous extra
                        // text showing.
                        val price = editable.toString().toInt().toDouble()
                        val extraAmount = price - quoteAmount
                        if (extraAmount >= 0) {
                            if (price > maxPurchasePrice) {
                                priceInput?.error =
                                    getString(R.string.max_purchase_price_is) + CurrencySymbols.symbol + " " + maxPurchasePrice
                                extraAmountView?.setTextColor(Color.RED)
                            } else {
                                extraAmountView?.setTextColor(Color.DKGRAY)
                            }
                        } else {
                            extraAmountView?.setTextColor(Color.RED)
                        }
                        extraAmountView?.text = String.format("%s  %s", CurrencySymbols.symbol, extraAmount)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                priceInput?.error = null
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

            // Clears any error as soon as the text changes, so an error set by a button disappears
            // once the user edits.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                priceInput?.error = null
            }
        })
    }

    /**
     * Without a listener, the submit, request and proceed buttons return at once, so this must be
     * called before those buttons can act.
     */
    fun setListener(listener: AmountListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                listener ?: return
                // Trims characters at or below space, then rejects empty input with an error, so
                // the repeated emptiness test below always takes the toInt branch.
                val actualPrice = priceInput?.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(actualPrice)) {
                    priceInput?.error = getString(R.string.alert_selling_price_required)
                    return
                }
                val price =
                    if (TextUtils.isEmpty(actualPrice)) 0.0 else actualPrice.toInt().toDouble()
                // The checks run in order, maximum first and then quote. With quote 500 and max
                // 800, input 900 fails the first check, 450 gives -50 and fails the second, and
                // 650 passes with extra 150.
                if (price > maxPurchasePrice) {
                    priceInput?.error =
                        getString(R.string.purchase_price_can_not_exceed) + CurrencySymbols.symbol + " " + maxPurchasePrice
                    return
                }
                // toInt truncates toward zero, so a quote of 500.5 with input 650 gives 149 rather
                // than 149.5.
                val extraAmount = (price - quoteAmount).toInt()
                if (extraAmount < 0) {
                    priceInput?.error = getString(R.string.aler_selling_price)
                    return
                }
                // Applies the same config and business-type test as setupViews, without the
                // store-pickup condition. When it matches, the amount goes through a yes/no prompt
                // instead of straight to the listener.
                if (Logistics3P.getConfig() != null) {
                    if (Logistics3P.getConfig()?.isXtrAmtByAdminEnable == true) {
                        val businessType = if (Logistics3P.getConfig()?.businessType != null) {
                            Logistics3P.getConfig()?.businessType
                        } else {
                            -1
                        }
                        if (businessType ?: -1 >= 0) {
                            if ((if (Logistics3P.getConfig()?.businessType != null) {
                                    Logistics3P.getConfig()?.businessType
                                } else {
                                    -1
                                }) == BusinessType.MANAK_INTERNAL.id
                            ) {
                                val alertDialog: AlertDialog =
                                    AlertDialog.Builder(requireContext())
                                        .setTitle(R.string.switch_to_normal_flow)
                                        .setPositiveButton(R.string.yes) { dialog, i ->
                                            onPositiveClick(
                                                extraAmount,
                                                dialog,
                                                i
                                            )
                                        }
                                        .setNegativeButton(R.string.no) { dialog, i ->
                                            onNegativeClick(
                                                dialog,
                                                i
                                            )
                                        }
                                        .create()
                                alertDialog.show()
                                return
                            }
                        }
                    }
                }
                // Normal flow confirms without dismissing the dialog; extraAmount is already
                // non-negative here, so the clamp passes it through unchanged.
                listener?.onAmountConfirmed(if (extraAmount > 0) extraAmount else 0)
            }
            R.id.btn_cancel -> {
                // Dismisses only while the fragment is attached to its activity.
                if (isAdded) {
                    dismiss()
                }
            }
            // Sends the requested extra for admin approval and starts the waiting countdown. An
            // entry equal to the quote's whole part skips the request and confirms directly.
            R.id.btn_request_admin -> {
                listener ?: return
                val actualPrice = priceInput?.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(actualPrice)) {
                    priceInput?.error = getString(R.string.alert_selling_price_required)
                    return
                }
                val totalExpected = quoteAmount.toInt()
                // Compares against the quote truncated to Int. Quote 500 with input 500 confirms 0
                // at once, and quote 500.75 with input 500 gives -0.75, which is clamped to 0.
                if (totalExpected == priceInput?.text.toString().trim { it <= ' ' }
                        .toInt()) {//no extra amount requested
                    val extraRequested = (if (TextUtils.isEmpty(actualPrice)) 0 else actualPrice.toInt()) - quoteAmount
                    listener?.onAmountConfirmed(if (extraRequested > 0) extraRequested.toInt() else 0)
                } else {
                    if (priceInput?.text.toString().trim { it <= ' ' }.toInt() < quoteAmount.toInt()) {
                        priceInput?.error = getString(R.string.aler_selling_price)
                        return
                    }
                    // A new request hides any earlier proceed button and clears approved, so
                    // countdown text and polling resume for the new request.
                    if (proceedRequestedButton?.visibility == View.VISIBLE) {
                        proceedRequestedButton?.visibility = View.GONE
                        approved = false
                    }
                    val price =
                        if (TextUtils.isEmpty(actualPrice)) 0.0 else actualPrice.toInt().toDouble()
                    if (price > maxPurchasePrice) {
                        priceInput?.error =
                            getString(R.string.purchase_price_can_not_exceed) + CurrencySymbols.symbol + " " + maxPurchasePrice
                        return
                    }
                    val extraAmount = (price - quoteAmount).toInt()
                    if (extraAmount < 0) {
                        priceInput?.error = getString(R.string.aler_selling_price)
                        return
                    }
                    listener?.onRequestAmount(if (extraAmount > 0) extraAmount else 0)
                    hideKeyboard()
                    // Countdown length is the configured count times 60000 ms, with 1 when unset,
                    // so 3 gives 180000 ms. The tick interval is refreshInterval, or 1000 ms when
                    // unset.
                    remainingMillis = (minuteMillis * (Logistics3P.getConfig()?.countDownTimer ?: 1)).toLong()

                    countDownTimer = object :
                        CountDownTimer(remainingMillis, (Logistics3P.getConfig()?.refreshInterval ?: 1000).toLong()) {
                        // Shows the remaining time as whole minutes plus leftover seconds, so
                        // 95000 ms reads 1 min, 35 sec.
                        override fun onTick(millisUntilFinished: Long) {
                            remainingMillis = millisUntilFinished
                            if (!approved) {
                                requestAdminButton?.let {
                                    try {
                                        requestAdminButton?.text =
                                            (
                                                context?.getString(R.string.waiting) + " " +
                                                    String.format(
                                                        "%d min, %d sec",
                                                        TimeUnit.MILLISECONDS.toMinutes(
                                                            millisUntilFinished
                                                        ),
                                                        TimeUnit.MILLISECONDS.toSeconds(
                                                            millisUntilFinished
                                                        ) - TimeUnit.MINUTES.toSeconds(
                                                            TimeUnit.MILLISECONDS.toMinutes(
                                                                millisUntilFinished
                                                            )
                                                        )
                                                    )
                                                )
                                    } catch (e: NullPointerException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Polls for the admin result only on ticks whose remaining
                            // milliseconds are an exact multiple of ten, and only while no answer
                            // has arrived.
                            if (millisUntilFinished % 10 == 0L && !approved) {
                                listener?.onAdminPoll()
                            }
                        }

                        // When time runs out, submit returns to full opacity and is enabled, and
                        // the request button offers to ask the admin again.
                        override fun onFinish() {
                            submitButton?.let {
                                it.alpha = 1f
                                it.isEnabled = true
                            }
                            requestAdminButton?.let {
                                it.isEnabled = true
                                it.text = context?.getString(R.string.again_request_to_admin)
                            }
                        }
                    }.start()
                }
            }

            // Confirms the approved extra stored by onAllottedAmountLoaded, or 0 if none has been
            // stored.
            R.id.btn_proceed_requested -> {
                listener ?: return
                listener?.onAmountConfirmed(if (extraAmount > 0) extraAmount else 0)
            }

            else -> return
        }
    }

    /**
     * Arguments are read first because setupViews uses quoteAmount and storePickup; the current
     * field values serve as defaults for missing keys. Setting isCancelable false stops back
     * presses and outside taps from closing the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        arguments?.let {
            quoteAmount = it.getDouble("key_quote_amount", quoteAmount)
            maxPurchasePrice = it.getDouble("key_max_purchase_price", maxPurchasePrice)
            storePickup = it.getBoolean("key_store_pcikup")
        }
        // Publishes this instance in the companion so approval results can be delivered back to
        // it.
        quoteListener = this
        setupViews()
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(rootView)
        return builder.create()
    }

    /**
     * Rebuilds the countdown from remainingMillis, because onStop cancels the previous timer. The
     * tick and finish logic mirror the request flow, and this onFinish also catches
     * NullPointerException around its view updates.
     */
    override fun onResume() {
        super.onResume()
        if (remainingMillis == 0L) return
        countDownTimer = object :
            CountDownTimer(remainingMillis, (Logistics3P.getConfig()?.refreshInterval ?: 1000).toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                if (!approved) {
                    requestAdminButton?.let {
                        try {
                            requestAdminButton?.text =
                                (
                                    context?.getString(R.string.waiting) + " " +
                                        String.format(
                                            "%d min, %d sec",
                                            TimeUnit.MILLISECONDS.toMinutes(
                                                millisUntilFinished
                                            ),
                                            TimeUnit.MILLISECONDS.toSeconds(
                                                millisUntilFinished
                                            ) -
                                                TimeUnit.MINUTES.toSeconds(
                                                    TimeUnit.MILLISECONDS.toMinutes(
                                                        millisUntilFinished
                                                    )
                                                )
                                        )
                                    )
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
                if (millisUntilFinished % 10 == 0L && !approved) {
                    listener?.onAdminPoll()
                }
            }

            override fun onFinish() {
                try {
                    submitButton?.let {
                        it.alpha = 1f
                        it.isEnabled = true
                    }
                    requestAdminButton?.let {
                        it.isEnabled = true
                        it.text = context?.getString(R.string.again_request_to_admin)
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Stops ticking while the dialog is stopped; remainingMillis keeps the last tick's value for
     * onResume.
     */
    override fun onStop() {
        super.onStop()
        countDownTimer?.cancel()
    }

    /**
     * A response with an approvedAmount stops the countdown, re-enables requests and shows the
     * proceed button with the approved extra. A null response also stops the countdown and offers
     * another request. A response whose approvedAmount is null changes nothing, so countdown and
     * polling go on.
     */
    override fun onAllottedAmountLoaded(responseData: L3PAAllottedExtraAmountResponse?) {
        if (responseData != null) {
            if (responseData.approvedAmount != null) {
                approved = true
                countDownTimer?.let {
                    it.cancel()
                    remainingMillis = 0
                }
                requestAdminButton?.isEnabled = true
                requestAdminButton?.text = requireContext().getString(R.string.request_to_admin)
                proceedRequestedButton?.visibility = View.VISIBLE
                proceedRequestedButton?.text = String.format(
                    "%s  %s",
                    getString(R.string.procees_approve_extra_amount) + CurrencySymbols.symbol,
                    responseData.approvedAmount - quoteAmount
                )
                // roundToInt rounds to the nearest whole number with ties toward positive
                // infinity, so approved 620.5 against quote 500 stores 121.
                extraAmount = (responseData.approvedAmount - quoteAmount).roundToInt()
            }
        } else {
            approved = true
            countDownTimer?.let {
                it.cancel()
                remainingMillis = 0
            }
            requestAdminButton?.isEnabled = true
            requestAdminButton?.text = requireContext().getString(R.string.again_request_to_admin)
        }
    }

    /**
     * Disables the request button once a submission is acknowledged and shows the response message
     * as a short toast.
     */
    override fun onExtraAmountSubmitted(responseData: L3PSubmitExtraAmountResponse) {
        requestAdminButton?.isEnabled = false
        Toast.makeText(activity, responseData.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Receives the final extra (onAmountConfirmed), an approval request (onRequestAmount) and
     * countdown polls (onAdminPoll); every amount this dialog passes is clamped to zero or more.
     */
    interface AmountListener {
        fun onAmountConfirmed(amount: Int)
        fun onRequestAmount(amount: Int)
        fun onAdminPoll()
    }
}
