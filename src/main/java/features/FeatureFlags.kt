package features

import android.app.Activity
import android.content.Intent
import com.solralio.partnersapp.MainApplication
import com.solralio.partnersapp.app.util.AppSettings
import helpers.ActivityHelper
import helpers.PreferenceUtils
import `in`.dortavel.calculator.QuestionnaireActivity
import `in`.dortavel.core.common.dagger.CoreComponent
import `in`.dortavel.core.util.ResourceProvider
import results.ResultKeys

/**
 * What the app lends the modules it embeds: the core component their screens are injected from,
 * the screen a calculator is handed to, and the server's switches for their screens.
 */
class FeatureFlags private constructor() {

    /** The core helpers, on the application's context. */
    fun coreComponent(): CoreComponent {
        // A new component per call, and each of its methods makes a new helper per call. The
        // helpers hold the application context, so none keeps a screen alive.
        val context = MainApplication.instance.applicationContext
        return object : CoreComponent {
            override fun activityHelper() = ActivityHelper()
            override fun resourceProvider() = ResourceProvider(context)
            override fun preferenceUtils() = PreferenceUtils(context)
        }
    }

    /** Opens the questionnaire for a calculator; its final quote comes back as the caller's result. */
    class ScreenProvider {
        /**
         * [calculatorJson] is the calculator the server sent (CalculatorResponse), [title] the
         * questionnaire's title. The result arrives with ResultKeys.KEYS.requestCode(), the quote's
         * JSON under ResultKeys.KEYS.dataKey().
         */
        fun openScreen(activity: Activity, calculatorJson: String?, title: String?) {
            val intent = Intent(activity, QuestionnaireActivity::class.java)
            intent.putExtra(QuestionnaireActivity.EXTRA_CALCULATOR, calculatorJson)
            intent.putExtra(QuestionnaireActivity.EXTRA_TITLE, title)
            // The caller tells this result apart by this request code in onActivityResult. The
            // quote's JSON is under ResultKeys.KEYS.dataKey().
            activity.startActivityForResult(intent, ResultKeys.KEYS.requestCode())
        }
    }

    /** A switch read from the server's settings each time it is asked. */
    class Flag(private val value: () -> Boolean?) {
        /**
         * Nullable only by its type: isScreenshotAllowed turns both missing settings and a missing
         * value into false.
         */
        val isEnabled: Boolean?
            get() = value()
    }

    companion object {
        /**
         * Lets Java callers write FeatureFlags.getInstance().
         */
        @JvmStatic
        val instance = FeatureFlags()

        /**
         * One provider, shared by every caller.
         */
        val provider = ScreenProvider()

        /** Whether the screens may be captured: when not, they are shown as secure windows. */
        val secureScreen = Flag { isScreenshotAllowed() }

        /** The server's "isce" setting; false until the settings are loaded. */
        fun isScreenshotAllowed(): Boolean? =
            AppSettings.getInstance(MainApplication.instance).legoConfig?.isScreenShotAvailable ?: false
    }
}
