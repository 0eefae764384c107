/*
 * Drives a three-step identity-number check, ending the activity with RESULT_OK once the check
 * finishes or the server signals an early exit. The number typed into et_adhar_no goes to
 * verifyAdharNo, whose response supplies a captcha image and a transaction id. The captcha answer
 * plus that id goes to sendOtp, which on success opens AdharOtpDialogFragment. The OTP and share
 * code that dialog submits go to verifyAdharDetails, after which fetchVerifyDetails is polled
 * until its status is true. transactionId is the state shared by all steps, and any step finishes
 * the activity early on code "50008".
 */
package com.solralio.partnersapp.app.activity

import android.app.Activity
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import adharapi.AdharApi

import com.solralio.partnersapp.app.util.AlertStyle

import apierror.ApiCallback

import com.solralio.partnersapp.R
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService
import app.utils.Base64ImageHelper
import com.solralio.partnersapp.app.util.AppUtils
import com.solralio.partnersapp.resource.aadhaar.AdharOtpDialogFragment
import com.solralio.partnersapp.resource.aadhaar.api.SendAdharOtpRequest
import com.solralio.partnersapp.resource.aadhaar.api.SendAdharOtpResponse
import com.solralio.partnersapp.resource.aadhaar.api.VerifyAdharDetailsResponse
import com.solralio.partnersapp.resource.aadhaar.api.VerifyAdharNoRequest
import com.solralio.partnersapp.resource.aadhaar.api.VerifyAdharNoResponse

import ui.DialogActionListener
import ui.DialogHelper

import `in`.dortavel.localization.ui.CshCustomButtom
import `in`.solralio.api.kotlin.exception.APIException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.solralio.partnersapp.app.util.MessageDialogs

import retrofit2.Response

import app.view.ViewIds

class AdhaarVerificationActivity : BaseActivity(), AdharOtpDialogFragment.AdharDialogListener {

    /**
     * Set only by showOtpDialog; onDismissRequested uses it to close the dialog. Other classes may
     * read it but not replace it.
     */
    var otpDialog: AdharOtpDialogFragment? = null
        private set
    /**
     * Extras of the launching intent, captured in setupContentView. Returned as the result when
     * verifyAdharNo ends early, and passed forward to the OTP step.
     */
    private var savedExtras: Bundle? = null
    /**
     * Filled from the verifyAdharNo response. sendAdharOtp, submitOtp and pollVerifyDetails all
     * send it, so they depend on that first call having succeeded. submitOtp and pollVerifyDetails
     * send "" when it is null.
     */
    var transactionId: String? = ""
    /**
     * Multiplier for the poll delay in pollVerifyDetails, and never reset here. The first wait is
     * 10000 ms, then 20000 ms, then 30000 ms, and so on.
     */
    var retryCount = 1
    /**
     * Created without a looper argument, so it is tied to the thread that builds the activity. It
     * holds the delayed poll runnables.
     */
    private val pollHandler = Handler()

    override fun hasNavigationDrawer(): Boolean = false

    override fun onDestroy() {
        // Drops any pending poll before teardown, so no fetchVerifyDetails call is scheduled after
        // the activity is gone.
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Inflates the layout and records the extras. The screen starts with verify disabled and the
     * captcha views hidden, before the listeners that change that state are attached.
     */
    override fun setupContentView(savedInstanceState: Bundle?) {
        DataBindingUtil.setContentView<ViewDataBinding?>(
            this,
            R.layout.activity_adhaar_verification
        )
        savedExtras = intent.extras

        disableVerifyButton()
        hideCaptchaViews()

        findViewById<EditText>(ViewIds.et_adhar_no)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The button is enabled only at exactly 12 trimmed characters: 12 enables it,
                // while 11 or 13 disable it. Any edit hides the captcha views, so a captcha
                // fetched for one number cannot be answered after the number changes.
                if (editable?.trim()?.length == 12) enableVerifyButton() else disableVerifyButton()
                hideCaptchaViews()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The !! makes setup throw if the layout has no btn_verify.
        findViewById<CshCustomButtom>(ViewIds.btn_verify)!!.setOnClickListener {
            onVerifyClick(
                it
            )
        }
        findViewById<CshCustomButtom>(ViewIds.btn_continue)!!.setOnClickListener {
            onContinueClick(
                it
            )
        }
    }

    /**
     * Disabled look is a gray rounded background with white text. enableVerifyButton swaps in a
     * teal border with black text.
     */
    private fun disableVerifyButton() {
        findViewById<CshCustomButtom>(ViewIds.btn_verify)?.isEnabled = false
        findViewById<CshCustomButtom>(ViewIds.btn_verify)?.background =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.background_gray_rounded,
                null
            )
        findViewById<CshCustomButtom>(ViewIds.btn_verify)!!.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        )
    }

    private fun enableVerifyButton() {
        findViewById<CshCustomButtom>(ViewIds.btn_verify)?.isEnabled = true
        findViewById<CshCustomButtom>(ViewIds.btn_verify)?.background =
            ResourcesCompat.getDrawable(resources, R.drawable.all_borders_teal, null)
        findViewById<CshCustomButtom>(ViewIds.btn_verify)!!.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.black,
                null
            )
        )
    }

    private fun onVerifyClick(view: View) {
        // Rejects text that is blank after trimming, text with an inner space, or raw text shorter
        // than 12 characters, showing an alert for each. The length here counts the untrimmed
        // text.
        val input = findViewById<EditText>(ViewIds.et_adhar_no)!!.text ?: return

        if (TextUtils.isEmpty(input.toString().trim()) || input.toString().trim()
                .contains(" ") || input.toString().length < 12
        ) {
            MessageDialogs.showAlert(
                this, getString(R.string.enter_valid_adhar),
                AlertStyle.ALERT, null
            )
            return
        }

        AppUtils.hideKeyboard(this)
        verifyAdharNo()
    }

    /**
     * Uses INVISIBLE rather than GONE, so the captcha area keeps its space and the layout does not
     * shift when it appears.
     */
    private fun hideCaptchaViews() {
        findViewById<CshCustomButtom>(ViewIds.btn_continue)?.visibility = View.INVISIBLE
        findViewById<EditText>(ViewIds.et_captcha)?.visibility = View.INVISIBLE
        findViewById<ImageView>(ViewIds.img_captcha)?.visibility = View.INVISIBLE
    }

    /**
     * Clears the old image and any typed answer, so nothing from an earlier captcha stays visible
     * while the new one is decoded.
     */
    private fun showCaptchaViews() {
        findViewById<CshCustomButtom>(ViewIds.btn_continue)?.visibility = View.VISIBLE
        findViewById<EditText>(ViewIds.et_captcha)?.visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.img_captcha)?.visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.img_captcha)?.setImageBitmap(null)
        findViewById<EditText>(ViewIds.et_captcha)?.text?.clear()
    }

    /**
     * The request carries the untrimmed number and the "orderNo" extra, which is null if the
     * intent lacks it.
     */
    private fun verifyAdharNo() {
        showProgressDialog()

        val api = VerifyAdharNoRequest().apply {
            documentNo = findViewById<EditText>(ViewIds.et_adhar_no)!!.text.toString()
            orderNo = intent.getStringExtra("orderNo")
        }

        val adharService = UserModuleService<AdharApi, VerifyAdharNoResponse>(AdharApi::class.java, this)
        adharService.execute(object : ApiCallback<AdharApi, VerifyAdharNoResponse>() {
            override fun getAPIAsync(type: AdharApi): Deferred<Response<VerifyAdharNoResponse>> =
                type.verifyAdharNo(api)

            override fun getActivity(): Activity = this@AdhaarVerificationActivity

            override fun onSuccess(response: VerifyAdharNoResponse) {
                // The "50008" check runs before success is read. It returns the launch extras and
                // finishes, skipping the captcha step.
                if (response.msgCode == "50008") {
                    hideProgressDialog()
                    setResult(Activity.RESULT_OK, Intent().apply {
                        savedExtras?.let { putExtras(it) }
                    })
                    finish()
                    return
                }
                // When success is false, nothing changes on screen and onComplete only hides the
                // progress dialog. On success, verify is disabled so the number cannot be resent
                // while a captcha is pending.
                if (response.success) {
                    lifecycleScope.launch {
                        var bitmap: Bitmap? = null
                        disableVerifyButton()
                        showCaptchaViews()

                        // Base64 decoding runs on Dispatchers.Default to keep it off the main
                        // thread. The bitmap is then set back on the coroutine's main-thread
                        // context.
                        withContext(Dispatchers.Default) {
                            bitmap = Base64ImageHelper.decodeImage(response.captcha.toString());
                        }

                        findViewById<ImageView>(ViewIds.img_captcha)!!.setImageBitmap(bitmap)
                        // Stored only after the image is shown. The Continue step reads it when
                        // sending the captcha.
                        transactionId = response.transctionId
                        hideProgressDialog()
                    }
                }
            }

            override fun onError(apiException: APIException) {
                hideProgressDialog()
                val error = apiException.error
                // Any other error only hides the progress dialog, leaving the user on this screen
                // to retry.
                if (error?.code == 50008) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        savedExtras?.let { putExtras(it) }
                    })
                    finish()
                }
            }

            override fun onComplete() {
                hideProgressDialog()
            }
        })
    }

    /**
     * Both a null and a blank captcha field show the same enter_captcha alert and stop here.
     */
    private fun onContinueClick(view: View) {
        val txt = findViewById<EditText>(ViewIds.et_captcha)?.text
        if (txt == null) {
            MessageDialogs.showAlert(
                this, getString(R.string.enter_captcha),
                AlertStyle.ALERT, null
            )
            return
        } else if (TextUtils.isEmpty(txt.trim().toString())) {
            MessageDialogs.showAlert(
                this, getString(R.string.enter_captcha),
                AlertStyle.ALERT, null
            )
            return
        }

        AppUtils.hideKeyboard(this)
        // Passes the launch extras forward, so they reach the OTP dialog and any early-exit
        // result.
        sendAdharOtp(savedExtras)
    }

    private fun sendAdharOtp(data: Bundle?) {
        showProgressDialog()

        val api = SendAdharOtpRequest().apply {
            // Sends the captcha text untrimmed, paired with the transaction id from verifyAdharNo.
            captcha = findViewById<EditText>(ViewIds.et_captcha)?.text?.toString()
            txnId = transactionId
        }

        val adharService = UserModuleService<AdharApi, SendAdharOtpResponse>(AdharApi::class.java, this)
        adharService.execute(object : ApiCallback<AdharApi, SendAdharOtpResponse>() {
            override fun getAPIAsync(type: AdharApi): Deferred<Response<SendAdharOtpResponse>> =
                type.sendOtp(api)

            override fun getActivity(): Activity = this@AdhaarVerificationActivity

            override fun onSuccess(response: SendAdharOtpResponse) {
                if (response.msgCode == "50008") {
                    hideProgressDialog()
                    setResult(Activity.RESULT_OK, Intent().apply {
                        data?.let { putExtras(it) }
                    })
                    finish()
                    return
                }
                // A true status opens the OTP dialog. Otherwise the server's message appears as a
                // short toast, and the user can retype the captcha and press Continue again.
                if (response.status) {
                    showOtpDialog(data)
                } else Toast.makeText(
                    this@AdhaarVerificationActivity,
                    response.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onError(apiException: APIException) {
                hideProgressDialog()
                val error = apiException.error
                if (error?.code == 50008) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        data?.let { putExtras(it) }
                    })
                    finish()
                }
            }

            override fun onComplete() {
                hideProgressDialog()
            }
        })
    }

    /**
     * Keeps the instance so onDismissRequested can close it later.
     */
    private fun showOtpDialog(data: Bundle?) {
        otpDialog = AdharOtpDialogFragment.FACTORY.newInstance(data)
        otpDialog?.show(supportFragmentManager, otpDialog?.fragmentTag)
    }

    /**
     * Callback from the OTP dialog. It sends the stored transaction id with the OTP and share
     * code.
     */
    override fun submitOtp(otp: String, shareCode: String, data: Bundle?) {
        showProgressDialog()

        val adharService = UserModuleService<AdharApi, VerifyAdharDetailsResponse>(AdharApi::class.java, this)
        adharService.execute(object : ApiCallback<AdharApi, VerifyAdharDetailsResponse>() {
            override fun getAPIAsync(api: AdharApi): Deferred<Response<VerifyAdharDetailsResponse>> {
                return api.verifyAdharDetails(transactionId ?: "", otp, shareCode)
            }

            override fun getActivity(): Activity = this@AdhaarVerificationActivity

            override fun onSuccess(response: VerifyAdharDetailsResponse) {
                if (response.msgCode == "50008") {
                    hideProgressDialog()
                    setResult(Activity.RESULT_OK, Intent().apply {
                        data?.let { putExtras(it) }
                    })
                    finish()
                    return
                }

                // Any success without code "50008" moves on to polling, whatever else the response
                // holds. onComplete hides this progress dialog, and pollVerifyDetails shows its
                // own.
                pollVerifyDetails(data)
            }

            override fun onError(apiException: APIException) {
                hideProgressDialog()
                val error = apiException.error
                if (error?.code == 50008) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        data?.let { putExtras(it) }
                    })
                    finish()
                }
            }

            override fun onComplete() {
                hideProgressDialog()
            }
        })
    }

    /**
     * Asks for confirmation first. Confirming closes the OTP dialog, hides the captcha and
     * re-enables verify, so the user restarts from the number step. Cancelling leaves the OTP
     * dialog open.
     */
    override fun onDismissRequested() {
        DialogHelper.showOptionsDialog(
            this,
            getString(R.string.text_confirm),
            getString(R.string.progress_will_be_lost),
            true,
            object : DialogActionListener {
                override fun onConfirm(dialog: DialogInterface) {
                    otpDialog?.dismiss()
                    hideCaptchaViews()
                    enableVerifyButton()
                    dialog.dismiss()
                }

                override fun onCancel(dialog: DialogInterface) {
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * Repeats fetchVerifyDetails until status is true, a "50008" code appears, or an error occurs.
     * Each round calls showProgressDialog again.
     */
    fun pollVerifyDetails(data: Bundle?) {
        showProgressDialog()

        val adharService = UserModuleService<AdharApi, VerifyAdharDetailsResponse>(AdharApi::class.java, this)
        adharService.execute(object : ApiCallback<AdharApi, VerifyAdharDetailsResponse>() {
            override fun getAPIAsync(api: AdharApi): Deferred<Response<VerifyAdharDetailsResponse>> {
                return api.fetchVerifyDetails(transactionId ?: "")
            }

            override fun getActivity(): Activity = this@AdhaarVerificationActivity

            override fun onSuccess(response: VerifyAdharDetailsResponse) {

                if (response.msgCode == "50008") {
                    hideProgressDialog()
                    setResult(Activity.RESULT_OK, Intent().apply {
                        data?.let { putExtras(it) }
                    })
                    finish()
                    return
                }

                // A true status returns the whole response under "data" as a Parcelable. A false
                // status schedules another poll through pollHandler, after retryCount × 10000 ms.
                if (response.status) {
                    hideProgressDialog()
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("data", response as Parcelable)
                    })
                    finish()
                } else pollHandler.postDelayed({
                    // Poll again after a delay that grows with each retry
                    if (!isFinishing) {
                        // The poll starts an asynchronous call before retryCount is raised, so the
                        // raised value sets the next delay. Trace: the first false status waits
                        // 10000 ms, and the second waits 20000 ms.
                        pollVerifyDetails(data)
                        retryCount++
                    }
                }, retryCount * 10000L)
            }

            // No retry is posted here, so any error stops polling. Code 50008 also finishes the
            // activity with the passed extras.
            override fun onError(apiException: APIException) {
                hideProgressDialog()
                val error = apiException.error
                if (error?.code == 50008) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        data?.let { putExtras(it) }
                    })
                    finish()
                }
            }

            // Left empty so the progress dialog stays up during the wait between polls. It is
            // hidden only on finishing or on error.
            override fun onComplete() {}
        })
    }
}
