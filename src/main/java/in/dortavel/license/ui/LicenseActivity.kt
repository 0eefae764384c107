/*
 * Hosts the license error screen. It reads an error code and message from the intent that reached
 * it and puts either the client-key entry fragment or the expiry fragment into the container.
 * onCreate applies the saved language first and then shows the fragment. onNewIntent makes the
 * same choice for later intents and replaces whatever fragment was shown. A pending-press flag
 * gives a double-press back exit, which also resets LicenseManager's verified flag.
 */
package `in`.dortavel.license.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import `in`.dortavel.license.LicenseErrorCodes
import `in`.dortavel.license.LicenseLayoutIds
import `in`.dortavel.license.LicenseManager
import `in`.dortavel.license.LicenseStringIds
import `in`.dortavel.license.LicenseViewIds
import java.util.Locale
import common.PreferenceHelper
import `in`.dortavel.core.util.ResourceProvider

class LicenseActivity : AppCompatActivity() {

    /**
     * True between a first back press and its delayed reset; a press while it is true exits the
     * app.
     */
    private var backPressPending: Boolean = false

    private fun showErrorFragment(intent: Intent) {
        // Missing extras, or a missing key, give error code 0.
        val errorCode: Int = intent.extras?.getInt("error_code") ?: 0
        var errorMessage: String? = intent.extras?.getString("error_message")
        // An empty message counts as absent, so the fragments always receive some text.
        if (errorMessage == null || TextUtils.isEmpty(errorMessage)) {
            val resourceProvider = ResourceProvider(this)
            errorMessage = resourceProvider.getString(LicenseStringIds.csh_license_access_denied_title)
        }

        // Auth error codes lead to key entry so the user can supply a new code; every other code
        // shows the expiry screen.
        val fragment = if (LicenseErrorCodes.isAuthError(errorCode)) {
            LicenseEnterClientKeyFragment.create()
        } else {
            LicenseExpiryFragment.create()
        }
        val args = Bundle()
        args.putInt("error_code", errorCode)
        args.putString("error_message", errorMessage)
        fragment.arguments = args

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // replace removes the fragment the container held, so a repeated intent leaves only the
        // newest error on screen.
        ft.replace(LicenseViewIds.container, fragment)
        ft.commit()
    }


    // A second back press within two seconds clears verification and exits
    override fun onBackPressed() {
        if (backPressPending) {
            val licenseManager = LicenseManager.get(this)
            licenseManager.verified = false
            finishAffinity()
        } else {
            backPressPending = true
            Toast.makeText(this, ResourceProvider(this).getString(LicenseStringIds.csh_license_back_press_exit_message), Toast.LENGTH_SHORT).show()
            // Handler() binds to the looper of the calling thread, here the main thread, so the
            // flag is reset on the UI thread.
            Handler().postDelayed({ backPressPending = false }, (2 * 1000).toLong())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LicenseLayoutIds.activity_license)

        // The language is applied before showErrorFragment so the fragment's strings resolve in
        // the chosen locale; a missing preference falls back to en.
        val preferenceHelper = PreferenceHelper(this)
        val lang = preferenceHelper.getString("selected_language") ?: "en"
        val config = this.resources.configuration
        val locale = Locale(lang)
        config.setLocale(locale)
        this.resources.updateConfiguration(config, this.resources.displayMetrics)
        showErrorFragment(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            showErrorFragment(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
