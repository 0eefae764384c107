/*
 * Shows the access-denied screen with the error title, the app name and icon, and offers support
 * by email or by phone. Support contact details come from PreferenceHelper, which has built-in
 * defaults. onViewCreated fills in the views and then attaches click handlers. The back icon is
 * hidden, so the activity's back press is the way out.
 */
package `in`.dortavel.license.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.dortavel.license.LicenseLayoutIds
import `in`.dortavel.license.LicenseStringIds
import `in`.dortavel.license.LicenseViewIds
import common.PreferenceHelper
import `in`.dortavel.core.util.ResourceProvider

class LicenseExpiryFragment : Fragment(), View.OnClickListener {

    private fun sendSupportEmail() {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI limits the handlers to email apps.
            data = Uri.parse("mailto:")
            // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(PreferenceHelper(requireContext()).getString("user-support-mail-id", "helpdesk@vendor.example")))
            putExtra(Intent.EXTRA_SUBJECT, "Enterprise Support")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        if (activity != null) {
            // The email app is started only if some activity resolves the intent; otherwise the
            // tap does nothing.
            if (emailIntent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(emailIntent)
            }
        }
    }

    private fun loadAppIcon() {
        val context: Context? = context
        if (context != null) {
            // Looks up this app's own ApplicationInfo to get its launcher icon for the logo view.
            val appInfo = context.packageManager
                ?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (appInfo != null) {
                val appIcon: Drawable = context.packageManager.getApplicationIcon(appInfo)
                val appLogo: ImageView = requireView().findViewById(LicenseViewIds.app_logo)!!
                appLogo.setImageDrawable(appIcon)
            }
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<View>(LicenseViewIds.img_back)!!.setOnClickListener(this)
        requireView().findViewById<View>(LicenseViewIds.tv_left_action)!!.setOnClickListener(this)
        requireView().findViewById<View>(LicenseViewIds.tv_right_action)!!.setOnClickListener(this)
    }

    private fun initViews() {
        var errorTitle = arguments?.getString("error_message")
        // Only a null message falls back to the default title; an empty string would be shown as
        // is.
        if (errorTitle == null) {
            errorTitle = ResourceProvider(requireContext()).getString(LicenseStringIds.csh_license_access_denied_title)
        }
        val errorMessageView: TextView = requireView().findViewById(LicenseViewIds.et_title)!!
        errorMessageView.text = errorTitle
        val appNameView: TextView = requireView().findViewById(LicenseViewIds.app_name)!!
        appNameView.text = ResourceProvider(requireContext()).getString(LicenseStringIds.app_name)
        loadAppIcon()
        val backButton: View = requireView().findViewById(LicenseViewIds.img_back)!!
        // INVISIBLE keeps the icon's layout space and stops it from receiving taps, so the
        // img_back branch in onClick is not reached by touch.
        backButton.visibility = View.INVISIBLE
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    private fun dialSupport() {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        dialIntent.data = Uri.parse("tel:" + PreferenceHelper(requireContext()).getString("user-support-mob-no", "910000000000"))
        startActivity(dialIntent)
    }

    /**
     * Routes each tap by view id; any other id is ignored.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == LicenseViewIds.img_back) {
            navigateBack()
        } else if (id == LicenseViewIds.tv_left_action) {
            sendSupportEmail()
        } else if (id == LicenseViewIds.tv_right_action) {
            dialSupport()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LicenseLayoutIds.fragment_license_expiry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindClickListeners()
    }

    companion object {
        fun create(): LicenseExpiryFragment {
            return LicenseExpiryFragment()
        }
    }
}
