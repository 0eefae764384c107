/*
 * Gives every child screen a shared layout with an optional toolbar, and turns API failures into
 * dialogs or a sign-out. The final onCreate runs a fixed sequence: it may set the secure-window
 * flag, inflates the shared layout, lets the subclass fill the main container, configures the
 * toolbar, calls create, and then installs a touch listener that hides the keyboard. Errors pass
 * from showError into the onError observer, which sorts them by retry flag and kind into
 * handleNetworkError, handleAppError or handleUnknownError. Fragment adding and back handling
 * depend on getContainerId, where -1 turns both off. mProgressDialog holds the loading dialog, so
 * at most one is shown at a time.
 */
package `in`.dortavel.core.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.solralio.partnersapp.app.api.response.ActionResponse
import `in`.dortavel.core.common.api.BaseResponse
import `in`.dortavel.core.common.dagger.ModuleComponent
import `in`.dortavel.core.common.dagger.ModuleRootActivity
import `in`.dortavel.core.databinding.CshCoreActivityBaseBinding
import `in`.dortavel.core.util.DortavelProgressDialog
import `in`.solralio.api.kotlin.exception.APIException
import `in`.solralio.api.kotlin.exception.APIException.ErrorKind
import `in`.solralio.api.kotlin.exception.ApiErrorCode
import com.solralio.partnersapp.app.util.AlertStyle
import com.solralio.partnersapp.app.util.MessageDialogs
import coreres.LayoutIds
import features.FeatureFlags
import helpers.ActivityHelper
import helpers.PreferenceUtils
import `in`.dortavel.calculator.dagger.DaggerCalculatorComponent
import `in`.dortavel.core.util.ResourceProvider
import o7.ActivityRequests

abstract class BaseActivity : ModuleRootActivity(), ActivityListener {

    /**
     * Assigned in onCreate before setChildContentView runs, so subclasses can use it from that
     * point on.
     */
    lateinit var baseBinding: CshCoreActivityBaseBinding

    /**
     * Null while no loading dialog is showing; showLoading relies on this null check.
     */
    private var mProgressDialog: DortavelProgressDialog? = null
    lateinit var mActivityHelper: ActivityHelper
    lateinit var mResourceProvider: ResourceProvider
    lateinit var mPreferenceUtils: PreferenceUtils

    protected val mIntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    protected val mConnectionDetector: ConnectionDetector = ConnectionDetector()

    /**
     * When isRetryRequired is false, the kind is ignored and every error goes to handleAppError.
     * For example, a NETWORK error with no retry flag still reaches handleAppError.
     */
    open var onError: Observer<APIException> = Observer { exception ->
        when {
            exception.isRetryRequired -> {
                // Kinds that are not listed fall into the empty else branch, so nothing is shown
                // for them.
                when (exception.kind) {
                    ErrorKind.NETWORK,
                    ErrorKind.CONVERSION,
                    ErrorKind.SOCKET_TIMEOUT -> handleNetworkError(exception)

                    ErrorKind.HTTP,
                    ErrorKind.INVALID_REQUEST,
                    ErrorKind.INVALID_RESPONSE,
                    ErrorKind.INVALID_AUTH_URL,
                    ErrorKind.DORTAVEL_ALERT -> handleAppError(exception)

                    ErrorKind.CACHE_EXCEPTION,
                    ErrorKind.UNEXPECTED,
                    ErrorKind.NULL -> handleUnknownError(exception)

                    else -> {
                    }
                }
            }

            else -> handleAppError(exception)
        }

    }

    private var imm: InputMethodManager? = null

    /**
     * The getter builds a new component on every read.
     */
    override val moduleComponent: ModuleComponent
        get() = DaggerCalculatorComponent.builder().coreComponent(FeatureFlags.instance.coreComponent()).build()

    override val activity: FragmentActivity?
        get() = this

    /**
     * Always null here; activity-level transactions go through supportFragmentManager.
     */
    override fun getChildFragmentManager(): FragmentManager? = null

    override val fragmentContainerId: Int
        get() {
            return getContainerId()
        }

    /**
     * -1 means there is no fragment container. Subclasses override this method to turn fragment
     * hosting and fragment back handling on.
     */
    open fun getContainerId(): Int {
        return -1
    }

    /**
     * The fragment is tagged with its class's simple name. With addToBackStack set, a later back
     * press pops it. A containerId of -1 makes the call do nothing.
     */
    fun addFragment(
        fragment: BaseFragment<*>,
        addToBackStack: Boolean, containerId: Int,
    ) {
        if (containerId != -1) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(containerId, fragment, fragment.javaClass.simpleName)
            if (addToBackStack) fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    abstract fun setChildContentView(
        savedInstanceState: Bundle?,
        mainContainer: LinearLayout,
        childId: Boolean,
    )

    abstract fun create(savedInstanceState: Bundle?)

    /**
     * Only three kinds of code produce an effect: the generic code shows a message, the
     * unauthorized and invalid-token codes call signOut(false), and the alert code shows a dialog
     * sent by the server. A null exception or any other code does nothing.
     */
    protected open fun handleAppError(exception: APIException?) {
        val responseCode = exception?.code
        if (exception != null && responseCode == ApiErrorCode.genericErrorCode()) {
            val errorMessage = exception.message
            // The error body's message is used only when exception.message is null or empty.
            if (!errorMessage.isNullOrEmpty()) {
                MessageDialogs.showMessage(this, errorMessage, AlertStyle.ALERT)
            } else if (exception.error?.message != null) {
                MessageDialogs.showMessage(
                    this, exception.error?.message!!,
                    AlertStyle.ALERT,
                )
            }
        } else if (responseCode != null && (responseCode == ApiErrorCode.unauthorizedCode() || responseCode == ApiErrorCode.invalidTokenCode())) {
            signOut(false)
        } else if (exception != null && responseCode == ApiErrorCode.dortavelAlertCode()) {
            val response = exception.response
            // A dialog appears only if the response is a BaseResponse that carries a non-null
            // dortavelAlert.
            if (response is BaseResponse) {
                response.dortavelAlert?.let { alert ->
                    showAlertDialog(
                        alert.title, alert.message,
                        alert.positiveButtonText, alert.negativeButtonText, alert.isCancelable,
                    )
                }
            }
        }
    }

    /**
     * Nothing is shown once the activity is finishing. Each button is added only when its text is
     * non-empty. For example, (null, null, "OK", null, true) gives a cancelable dialog titled
     * "Alert" with "Something went wrong" and a single OK button.
     */
    protected fun showAlertDialog(
        title: String?,
        message: String?,
        positiveText:
        String?, negativeText: String?, cancelable: Boolean,
    ) {
        if (!isFinishing) {
            val alertDialog = AlertDialog.Builder(
                this,
            )
            alertDialog.setTitle(title ?: "Alert")
            alertDialog.setMessage(message ?: "Something went wrong")
            positiveText?.takeIf {
                it.isNotEmpty()
            }?.let {
                alertDialog.setPositiveButton(
                    it,
                ) { _: DialogInterface, _: Int ->

                }
            }
            if (!negativeText.isNullOrEmpty()) {
                alertDialog.setNegativeButton(
                    negativeText,
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            }
            alertDialog.setCancelable(cancelable).create().show()
        }
    }

    protected fun handleUnknownError(exception: APIException?) {
        // The exception's details are ignored; the dialog uses the default title and message.
        showAlertDialog(null, null, "OK", null, true)
    }

    protected fun handleNetworkError(exception: APIException?) {
    }

    open fun signOut(removeAll: Boolean) {
    }

    open fun showError(exception: APIException) {
        // Goes through the current onError, so a subclass that replaces onError changes this path
        // too.
        onError.onChanged(exception)
    }

    open fun resolveAction(url: String, text: String?) {}

    @CallSuper
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a successful login result, the current fragment is rebuilt; super is still called
        // afterwards.
        if (requestCode == ActivityRequests.loginRequestCode() && resultCode == RESULT_OK) {
            reattachFragment()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    open fun reattachFragment() {
        showLoading(false)
        val fragment = supportFragmentManager.findFragmentById(getContainerId())
        fragment?.let {
            // Detaching and then reattaching rebuilds the fragment's view, and commitNow applies
            // this before the method returns.
            supportFragmentManager.beginTransaction().detach(it).attach(it).commitNow()
        } ?: showLoading(false)
    }

    open fun onLanguageChange(languageCode: String) {

    }

    protected inner class ConnectionDetector : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

        }
    }

    /**
     * Final, so subclasses hook in only through setChildContentView and create; the order below is
     * what makes baseBinding and the toolbar ready inside create.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the flag's isEnabled is null. When it is false, FLAG_SECURE blocks screenshots
        // and screen recording of this window.
        val canScreenCapture = FeatureFlags.secureScreen.isEnabled!!
        if (!canScreenCapture) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        }

        // Inflated with no parent and not attached, then set as the content view below.
        baseBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, LayoutIds.csh_core_activity_base, null, false,
        ) as CshCoreActivityBaseBinding
        // The child's views go into mainContainer before the root is set as content.
        setChildContentView(savedInstanceState, baseBinding.mainContainer, true)
        setContentView(baseBinding.root)
        if (hasActionBar()) {
            setSupportActionBar(baseBinding.toolbar)
            baseBinding.divider.visibility = View.VISIBLE
            // hasActionBarLayout is consulted only when hasActionBar is true; otherwise all
            // toolbar views are hidden.
            if (hasActionBarLayout()) baseBinding.toolbarLayout.visibility =
                View.VISIBLE else baseBinding.toolbarLayout.visibility =
                View.GONE
            baseBinding.toolbarClose.setOnClickListener { onBackPressed() }
        } else {
            baseBinding.toolbarLayout.visibility = View.GONE
            baseBinding.toolbar.visibility = View.GONE
            baseBinding.divider.visibility = View.GONE
        }
        // Runs after the layout and action bar exist, so the subclass can use both.
        create(savedInstanceState)
        setupUI(baseBinding.root)
    }

    open fun hasActionBar(): Boolean {
        return true
    }

    /*
     Checks if there is to show actionbarLayout or actionbar
     */
    open fun hasActionBarLayout(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // The fragment in the container gets the first chance to consume back.
        if (handleOnBackPressed()) return
        // The default back handling is skipped only when the activity is both finishing and
        // destroyed.
        if (!isDestroyingActivity) {
            super.onBackPressed()
        }
    }

    val isDestroyingActivity: Boolean
        get() = isFinishing && isDestroyed()

    protected fun handleOnBackPressed(): Boolean {
        val containerId = getContainerId()
        if (containerId != -1) {
            val fragment = supportFragmentManager.findFragmentById(containerId)
            // Only a BaseFragment can consume back, and only when its onBackPress returns true.
            if (fragment is BaseFragment<*> && fragment.onBackPress()) {
                return true
            }
        }
        return false
    }

    fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * Safe to call repeatedly. Two calls with true still show one dialog, and a call with false
     * dismisses it and clears the field so the next true creates a new one. Calls are ignored
     * while finishing.
     */
    open fun showLoading(isVisible: Boolean) {
        if (isFinishing) return
        if (!isVisible) {
            mProgressDialog?.let {
                it.dismiss()
                mProgressDialog = null
            }
            return
        }
        if (mProgressDialog != null) {
            return
        }
        mProgressDialog = DortavelProgressDialog.newInstance()
        // Not cancelable, so the user cannot close the dialog with back or an outside tap; only
        // showLoading(false) closes it.
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.show(supportFragmentManager, "loading_dialog")
    }

    /**
     * An empty or null message is dropped. With a view, the message is shown inside that view;
     * otherwise it is shown on the activity.
     */
    open fun showSnackbar(message: String?, style: AlertStyle, view: ViewGroup?) {
        if (message.isNullOrEmpty()) return
        activity?.let {
            view?.let { listView ->
                MessageDialogs.showMessageIn(
                    it,
                    message, style, listView,
                )
            } ?: MessageDialogs.showMessage(it, message, style)
        }
    }

    fun setupUI(view: View) {
        // Cached here; the touch listener below only checks that it is non-null.
        imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val handler = Handler()

        // On each ACTION_DOWN, hiding the keyboard is posted to run after the current touch
        // dispatch. Returning false leaves the touch unconsumed, so normal handling still gets it.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                imm?.let {
                    handler.post { MessageDialogs.hideKeyboard(activity) }
                }
            }
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button acts like back, and the return value still comes from super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    open fun resolveAction(actionResponse: ActionResponse) {
    }

    open fun performLogin(action: Int) {
    }

    open fun launchHomeScreen() {
    }

    open fun showDialogFragment(dialogFragment: DialogFragment, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        // An existing DialogFragment with the same tag is dismissed first, so only one dialog per
        // tag is shown.
        val prev = supportFragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            if (prev is DialogFragment) {
                prev.dismiss()
            }
        }
        // Adding to the back stack lets back remove the dialog; show commits this transaction.
        ft.addToBackStack(null)
        // Show the dialog.
        dialogFragment.show(ft, tag)
    }
}
