/*
 * Collects a client key and hands it to the listener at the head of LicenseManager's pending queue
 * to unlock. Both the unlock button and the keyboard Done action lead to submitClientKey. When a
 * token comes back successfully, the activity finishes with RESULT_OK and the new token, verified
 * is reset, and every queued listener is drained and told of the refresh. initViews and
 * bindListeners need the inflated view, so they run from onViewCreated.
 */
package `in`.dortavel.license.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import `in`.dortavel.license.LicenseErrorCodes
import `in`.dortavel.license.LicenseLayoutIds
import `in`.dortavel.license.LicenseManager
import `in`.dortavel.license.LicenseResponse
import `in`.dortavel.license.LicenseStringIds
import `in`.dortavel.license.LicenseViewIds
import `in`.dortavel.license.utils.LicenseTokenStatus
import `in`.solralio.api.kotlin.exception.APIException
import com.solralio.partnersapp.app.util.AppUtils
import common.LicenseResultCallback
import `in`.dortavel.core.util.ResourceProvider

class LicenseEnterClientKeyFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in initViews; onError reads it, so initViews must have run before any submission.
     */
    private lateinit var mResourceProvider: ResourceProvider

    private fun initViews() {
        val context: Context = requireActivity()
        mResourceProvider = ResourceProvider(context)

        val unlockDiagnoButton: TextView = requireView().findViewById(LicenseViewIds.unlock_diagno_button)!!
        // The button label is the unlock string, then a space, then the app name.
        unlockDiagnoButton.text = "${ResourceProvider(requireContext()).getString(LicenseStringIds.csh_license_unlock)} ${ResourceProvider(requireContext()).getString(LicenseStringIds.app_name)}"

        val errorCode = arguments?.getInt("error_code")
        val errorMessage = arguments?.getString("error_message")
        val unknownCode = LicenseErrorCodes.unknownCode()
        // The toast appears only for a non-blank message whose code differs from the unknown code;
        // errorCode is null only when there is no argument bundle, which passes the first check.
        if ((errorCode == null || errorCode != unknownCode) && (errorMessage != null && !errorMessage.isBlank())) {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun submitClientKey() {
        val clientKeyField: EditText = requireView().findViewById(LicenseViewIds.et_client_key)!!
        val clientKey = clientKeyField.text
        if (clientKey != null) {
            // The check uses length, so a key made only of spaces is still submitted.
            if (clientKey.toString().isNotEmpty()) {
                val context = context
                if (context != null) {
                    if (!AppUtils.isNetworkConnected()) {
                        // makeText with an int argument loads it as a string resource.
                        Toast.makeText(context, LicenseStringIds.csh_license_no_internet, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val licenseManager = LicenseManager.get(requireActivity())
                    // peek leaves the listener in the queue, so it also gets onTokenRefresh later;
                    // an empty queue makes the submission do nothing.
                    val licenseListener = licenseManager.pendingRequests.peek()
                    if (licenseListener != null) {
                        licenseListener.onUnlockClicked(clientKey.toString(), object : LicenseResultCallback<LicenseTokenStatus<LicenseResponse>> {
                            override fun onUnlockSuccess(result: LicenseTokenStatus<LicenseResponse>) {
                                // Non-success statuses are ignored, and the screen stays open.
                                if (result is LicenseTokenStatus.TokenSuccess) {
                                    val currentManager = LicenseManager.get(context)
                                    currentManager.verified = false
                                    val returnIntent = Intent()
                                    returnIntent.putExtra("NEW_LICENSE_TOKEN", result.result.licenseToken)
                                    // setResult is called before finish so the caller receives the
                                    // new token.
                                    requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                                    activity?.finish()
                                    // The peeked listener is still queued and is polled and
                                    // notified here along with the others.
                                    notifyTokenRefresh(licenseManager, result.result)
                                }
                            }

                            override fun onError(exception: APIException) {
                                val errorMsg = exception.error?.message
                                    ?: mResourceProvider.getString(LicenseStringIds.csh_license_something_went_wrong)
                                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                            }
                        })
                    }
                }
            } else {
                Toast.makeText(activity, ResourceProvider(requireContext()).getString(LicenseStringIds.csh_license_code_cannot_be_blank), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun bindListeners() {
        requireView().findViewById<View>(LicenseViewIds.img_back_unlock)!!.setOnClickListener(this)
        requireView().findViewById<View>(LicenseViewIds.unlock_diagno_button)!!.setOnClickListener(this)
        val etClientKeyView: EditText = requireView().findViewById(LicenseViewIds.et_client_key)!!
        etClientKeyView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Only Done submits; for other actions the method returns false, leaving them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handled = true
                    submitClientKey()
                }
                return handled
            }
        })
    }

    /**
     * Polls until the queue is empty, so each queued listener gets the same response once and the
     * queue ends empty.
     */
    private fun notifyTokenRefresh(licenseManager: LicenseManager, tokenResponse: LicenseResponse) {
        while (!licenseManager.pendingRequests.isEmpty()) {
            val pendingListener = licenseManager.pendingRequests.poll()
            pendingListener.onTokenRefresh(tokenResponse)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == LicenseViewIds.img_back_unlock) {
            onBackClicked()
        } else if (id == LicenseViewIds.unlock_diagno_button) {
            submitClientKey()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LicenseLayoutIds.fragment_enter_client_key, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindListeners()
    }

    private fun onBackClicked() {
        // Hands off to the activity, whose double-press rule decides whether to exit.
        activity?.onBackPressed()
    }

    companion object {

        /**
         * The caller sets the error_code and error_message arguments after creating the fragment.
         */
        fun create(): LicenseEnterClientKeyFragment {
            return LicenseEnterClientKeyFragment()
        }
    }
}
