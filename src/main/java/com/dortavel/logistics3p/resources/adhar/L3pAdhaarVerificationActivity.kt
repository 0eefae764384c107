/*
 * Runs a multi-step identity check on an Aadhaar number and returns the verified details to the
 * caller with RESULT_OK. The entered number is sent first, and the reply gives a captcha image and
 * a transaction id. The captcha answer is then sent to request an OTP, and an OTP dialog collects
 * the OTP and share code. After the OTP is accepted, the details endpoint is polled until it
 * reports success. `transactionId` is shared state that links every call after the first, so the
 * steps must run in this order.
 */
package com.dortavel.logistics3p.resources.adhar

import api.AdharApi
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.utils.Base64ImageHelper
import ui.DialogActionListener
import ui.DialogHelper
import com.dortavel.logistics3p.R
import com.dortavel.logistics3p.api.base.L3PBaseApiCallback
import com.dortavel.logistics3p.api.base.Logistics3P
import com.dortavel.logistics3p.api.service.L3pUserModuleService
import com.dortavel.logistics3p.resources.L3PBaseActivity
import com.dortavel.logistics3p.resources.adhar.api.L3pSendAdharOtpRequest
import com.dortavel.logistics3p.resources.adhar.api.L3pSendAdharOtpResponse
import com.dortavel.logistics3p.resources.adhar.api.L3pVerifyAdharDetailsResponse
import com.dortavel.logistics3p.resources.adhar.api.L3pVerifyAdharNoRequest
import com.dortavel.logistics3p.resources.adhar.api.L3pVerifyAdharNoResponse
import `in`.solralio.api.kotlin.exception.APIException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Acts as the listener for the OTP dialog, which calls back into `onOtpSubmitted` or `onCancel`.
 */
class L3pAdhaarVerificationActivity: L3PBaseActivity(),
    L3pAdharOtpDialogFragment.AdharDialogListener {

    private var continueButton: Button? = null
    private var verifyButton: Button? = null
    private var adharNoInput: EditText? = null
    private var captchaInput: EditText? = null
    private var captchaImage: ImageView? = null
    private var config: Logistics3P.Config? = null
    /**
     * Kept so that `onCancel` can dismiss the dialog that is currently showing.
     */
    var otpDialogFragment: L3pAdharOtpDialogFragment? = null
        private set
    /**
     * Filled from the number-verification response and sent with every later request, or as an
     * empty string when null.
     */
    private var transactionId: String? = ""
    /**
     * Multiplier for the polling delay in `verifyAdharDetails`; it grows by one after each poll.
     */
    private var retryCount = 1

    /**
     * Falls back to a new unattached View when nothing has focus, so the call always has a view to
     * take a window token from.
     */
    private fun Activity.hideKeyboard() {
        hideKeyboard(currentFocus ?: View(this))
    }

    private fun Context.hideKeyboard(view: View) {
        val immService = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        immService.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Polls for the final details, and loading stays shown between attempts because `onComplete`
     * does nothing.
     */
    private fun verifyAdharDetails() {
        showLoading2()
        config?.let { config ->
            L3pUserModuleService<AdharApi, L3pVerifyAdharDetailsResponse>(AdharApi::class.java, this, config).execute(object :
                L3PBaseApiCallback<AdharApi, L3pVerifyAdharDetailsResponse>(this@L3pAdhaarVerificationActivity) {
                override fun getAPIAsync(api: AdharApi):
                        Deferred<Response<L3pVerifyAdharDetailsResponse>> {
                    return api.verifyAdharDetails(transactionId ?: "")
                }

                override fun handleSuccess(response: L3pVerifyAdharDetailsResponse) {
                    // A true status ends the flow, passing the response back under the "data"
                    // extra and closing the screen.
                    if (response.status) {
                        dismissLoadingLater()
                        setResult(RESULT_OK,Intent().apply {
                            putExtra("data",response as Parcelable)
                        })
                        finish()
                    } else {
                        // Poll again, waiting longer after each attempt
                        val handler = Handler()
                        // The delay is read when the poll is posted: the first false status waits
                        // 1 × 10000 = 10 s, and the next waits 20 s because `retryCount` became 2
                        // after the first retry ran.
                        handler.postDelayed({
                            // Skips the retry if the screen is already closing, so no request
                            // starts after the user leaves.
                            if (!isFinishing) {
                                verifyAdharDetails()
                                retryCount += 1
                            }
                        }, (retryCount * 10000).toLong())
                    }
                }

                // A failed poll stops the polling; only the loading indicator is cleared.
                override fun handleFailure(apiError: APIException) {
                    dismissLoadingLater()
                }

                override fun onComplete() {
                }
            })
        }
    }

    /**
     * The grey style and white text mark the button as unusable, in step with `isEnabled`.
     */
    private fun disableVerifyButton(){
        verifyButton?.let {
            it.isEnabled = false
            it.background = ResourcesCompat.getDrawable(resources,R.drawable.l3p_background_gray_rounded,null)
            it.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        }
    }

    private fun enableVerifyButton(){
        verifyButton?.let {
            it.isEnabled = true
            it.background = ResourcesCompat.getDrawable(resources,R.drawable.l3p_all_borders_teal,null)
            it.setTextColor(ResourcesCompat.getColor(resources, R.color.l3p_black, null))
        }
    }

    /**
     * INVISIBLE keeps the layout space, so the captcha step can reappear without shifting the
     * other views.
     */
    private fun hideViews(){
        continueButton?.visibility = View.INVISIBLE
        captchaInput?.visibility = View.INVISIBLE
        captchaImage?.visibility = View.INVISIBLE
    }

    private fun showViews(){
        continueButton?.visibility = View.VISIBLE
        captchaInput?.visibility = View.VISIBLE
        captchaImage?.visibility = View.VISIBLE
        // Clears the previous captcha image and answer before the new image is decoded, so a stale
        // captcha is never paired with a new transaction.
        captchaImage?.setImageBitmap(null)
        captchaInput?.text?.clear()
    }

    /**
     * Sends the typed captcha answer with the current transaction id, and success moves the flow
     * on to the OTP dialog.
     */
    private fun sendOtp(){
        showLoading2()
        val request = L3pSendAdharOtpRequest()
        request.captcha = captchaInput?.text?.toString()
        request.txnId = transactionId
        config?.let { config ->
            L3pUserModuleService<AdharApi, L3pSendAdharOtpResponse>(AdharApi::class.java, this, config).execute(object :
                L3PBaseApiCallback<AdharApi, L3pSendAdharOtpResponse>(this@L3pAdhaarVerificationActivity) {
                override fun getAPIAsync(api: AdharApi):
                        Deferred<Response<L3pSendAdharOtpResponse>> {
                    return api.sendAdharOtp(request)
                }

                override fun handleSuccess(response: L3pSendAdharOtpResponse) {
                    showOtpDialog()
                }

                override fun handleFailure(apiError: APIException) {
                    // Prefers the message from the structured error body and falls back to the
                    // exception's own message.
                    Toast.makeText(this@L3pAdhaarVerificationActivity,
                        if (apiError.error != null) apiError.error?.message else apiError.message,
                        Toast.LENGTH_SHORT).show()
                }

                override fun onComplete() {
                    dismissLoadingLater()
                }
            })
        }
    }

    /**
     * The dialog receives the transaction id and reports back through `AdharDialogListener`.
     */
    private fun showOtpDialog(){
        otpDialogFragment = L3pAdharOtpDialogFragment.newInstance(transactionId.toString())
        otpDialogFragment?.let {
            it.show(supportFragmentManager, otpDialogFragment?.TAG)
        }
    }

    /**
     * First network step: the number is sent with the "orderNo" extra from the launching intent.
     */
    private fun verifyAdharNo(){
        showLoading2()
        val request = L3pVerifyAdharNoRequest()
        request.documentNo = adharNoInput?.text.toString()
        request.orderNo = intent.getStringExtra("orderNo")
        config?.let { config ->
            L3pUserModuleService<AdharApi, L3pVerifyAdharNoResponse>(AdharApi::class.java, this, config).execute(object :
                L3PBaseApiCallback<AdharApi, L3pVerifyAdharNoResponse>(this@L3pAdhaarVerificationActivity) {
                override fun getAPIAsync(api: AdharApi):
                        Deferred<Response<L3pVerifyAdharNoResponse>> {
                    return api.verifyAdharNumber(request)
                }

                override fun handleSuccess(response: L3pVerifyAdharNoResponse) {
                    // An unsuccessful reply that is not an API error changes nothing, and the
                    // captcha views stay hidden.
                    if(response.success){
                        lifecycleScope.launch {
                            var bitmap:Bitmap? = null
                            // Disables the verify button so the number cannot be resubmitted while
                            // this captcha step is active.
                            disableVerifyButton()
                            showViews()
                            // The Base64 decode runs off the main thread, and the bitmap is
                            // applied back on the coroutine's main context.
                            withContext(Dispatchers.Default){
                                bitmap = Base64ImageHelper.decodeImage(response.captcha.toString())
                            }
                            captchaImage?.setImageBitmap(bitmap)
                            // Stored only after the captcha is shown; `sendOtp` depends on this
                            // value.
                            transactionId = response.transctionId
                        }
                    }
                }

                override fun handleFailure(apiError: APIException) {
                    Toast.makeText(this@L3pAdhaarVerificationActivity,
                        if (apiError.error != null) apiError.error?.message else apiError.message.toString(),
                        Toast.LENGTH_SHORT).show()
                }

                override fun onComplete() {
                    dismissLoadingLater()
                }
            })
        }
    }

    /**
     * Asks for confirmation first, because confirming throws away the captcha and OTP step.
     */
    override fun onCancel() {
        DialogHelper.showOptionsDialog(this,
            getString(R.string.l3p_confirm),
            getString(R.string.l3p_progress_will_be_lost), true, object:
                DialogActionListener {
                override fun onCancel(dialog: DialogInterface) {
                    dialog.dismiss()
                }

                // Resets the screen to the state after entry: the captcha step is hidden and the
                // number can be verified again.
                override fun onConfirm(dialog: DialogInterface) {
                    otpDialogFragment?.dismiss()
                    hideViews()
                    enableVerifyButton()
                    dialog.dismiss()
                }
            })
    }

    /**
     * Checks the OTP and share code against the current transaction, and success starts polling
     * through `verifyAdharDetails`.
     */
    override fun onOtpSubmitted(otp: String, shareCode: String) {
        showLoading2()
        config?.let { config ->
            L3pUserModuleService<AdharApi, L3pVerifyAdharDetailsResponse>(AdharApi::class.java, this, config).execute(object :
                L3PBaseApiCallback<AdharApi, L3pVerifyAdharDetailsResponse>(this@L3pAdhaarVerificationActivity) {
                override fun getAPIAsync(api: AdharApi): Deferred<Response<L3pVerifyAdharDetailsResponse>>{
                    return api.verifyAdharOtp(transactionId ?: "",otp,shareCode)
                }

                // Loading is not dismissed here, because polling continues the same wait.
                override fun handleSuccess(response: L3pVerifyAdharDetailsResponse) {
                    verifyAdharDetails()
                }

                override fun handleFailure(apiError: APIException) {
                    // On failure the loading is cleared here, since `onComplete` is empty.
                    dismissLoadingLater()
                    Toast.makeText(this@L3pAdhaarVerificationActivity,
                        if (apiError.error != null) apiError.error?.message else apiError.message,
                        Toast.LENGTH_SHORT).show()
                }

                override fun onComplete() {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = intent.getParcelableExtra("key_setup_data\u00a8")
        // Without screenshot permission, FLAG_SECURE blocks screenshots and screen recording of
        // this window; it is set before the content view is inflated.
        if(!config?.isScreenShotEnable!!){
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(R.layout.activity_l3p_adhaar_verification)

        continueButton = findViewById(R.id.btn_continue)
        verifyButton = findViewById(R.id.btn_verify)
        adharNoInput = findViewById(R.id.et_adhar_no)
        captchaInput = findViewById(R.id.et_captcha)
        captchaImage = findViewById(R.id.img_captcha)

        // Starting state: nothing can be verified until 12 characters are typed, and the captcha
        // step stays hidden.
        disableVerifyButton()
        hideViews()

        adharNoInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if(s!=null){
                    // Exactly 12 characters after trimming enables verify, so 11 or 13 characters
                    // keep it disabled.
                    if(s.trim().length == 12){
                        enableVerifyButton()
                    }else{
                        disableVerifyButton()
                    }
                    // Any edit hides the captcha step, so a changed number has to be verified
                    // again before an OTP can be requested.
                    hideViews()
                }else{
                    disableVerifyButton()
                    hideViews()
                }
            }
        })

        // Checks the input again on click: it must not be blank, must have no inner spaces after
        // trimming, and must be at least 12 characters long untrimmed.
        verifyButton?.setOnClickListener {
            adharNoInput?.text?.let { editable ->
                if (!TextUtils.isEmpty(editable.toString().trim()) && !editable.toString().trim().contains(" ")
                    && editable.toString().length >= 12) {
                    hideKeyboard()
                    verifyAdharNo()
                } else {
                    Toast.makeText(this, resources.getString(R.string.enter_valid_adhar),
                        Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The captcha answer must not be blank after trimming before an OTP is requested.
        continueButton?.setOnClickListener {
            captchaInput?.text?.let { editable ->
                if (!TextUtils.isEmpty(editable.trim().toString())) {
                    hideKeyboard()
                    sendOtp()
                }
                else {
                    Toast.makeText(this, resources.getString(R.string.enter_captcha),
                        Toast.LENGTH_SHORT).show()
                }
            }?: run {
                // Handles input whose text is null with the same prompt as a blank captcha.
                Toast.makeText(this, resources.getString(R.string.enter_captcha),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }
}
