/*
 * Base class for data-binding child fragments that handles view creation, view models and keyboard
 * dismissal. onCreateView inflates getLayoutResId, passes the binding to the subclass, and sets a
 * non-empty getTitle on the host's action bar. onViewCreated then walks the inflated tree so that
 * touching anything but an EditText hides the keyboard. View models come from factory, scoped
 * either to the host activity or to this fragment. Fragment-scoped ones have their apiException
 * routed to the host BaseActivity's onError.
 */
package `in`.dortavel.core.common

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import `in`.dortavel.core.common.dagger.ModuleChildFragment
import com.solralio.partnersapp.app.util.MessageDialogs
import helpers.ActivityHelper
import helpers.PreferenceUtils
import `in`.dortavel.core.util.ResourceProvider

abstract class BaseFragment<B : ViewDataBinding> : ModuleChildFragment() {

    /**
     * Must be assigned before either view-model getter runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory
    protected var activityListener: ActivityListener? = null

    /**
     * Pops one entry from the child back stack and returns true so the caller can treat the back
     * press as consumed; returns false when that stack is empty.
     */
    fun handleChildOnBackPress(): Boolean {
        return if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    lateinit var mActivityHelper: ActivityHelper

    lateinit var mPreferenceUtils: PreferenceUtils

    lateinit var mResourceProvider: ResourceProvider

    protected fun <T : ViewModel> getActivityViewModel(vClass: Class<T>): T? {
        // Returns null while detached; the instance is scoped to the activity, so fragments of
        // that activity asking for the same vClass get the same one.
        return activity?.let { ViewModelProviders.of(it, factory).get(vClass) }
    }

    protected fun <T : BaseViewModel> getFragmentViewModel(vClass: Class<T>): T? {
        activity ?: return null
        val vm: T = ViewModelProviders.of(this, factory).get(vClass)
        // Observed with the activity as lifecycle owner, so errors are delivered for the
        // activity's lifetime rather than this view's; the host must be a BaseActivity for the
        // cast to succeed.
        vm.apiException.observe(activity!!, (activity as BaseActivity).onError)
        return vm
    }

    open fun getTitle(): CharSequence? {
        return null
    }

    open fun setTextViewDrawableColor(textView: TextView, colorRes: Int) {
        // compoundDrawablesRelative holds start, top, end and bottom; empty slots are null and
        // skipped.
        for (drawable in textView.compoundDrawablesRelative) {
            if (drawable == null) {
                continue
            }
            // MULTIPLY keeps each drawable's shape and shading while tinting it toward the
            // resolved color.
            drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(textView.context, colorRes), PorterDuff.Mode.MULTIPLY)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityListener) {
            activityListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: B = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        onCreateView(savedInstanceState, binding)
        activity.also {
            if (it is AppCompatActivity) {
                if (it.supportActionBar != null) {
                    if (!TextUtils.isEmpty(getTitle())) {
                        it.supportActionBar?.title = getTitle()
                    }
                }
            }
        }
        return binding.root
    }

    open fun setupUI(view: View) {
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so buttons and scrolling still receive
            // it after the keyboard is hidden.
            view.setOnTouchListener { v, event ->
                MessageDialogs.hideKeyboard(activity)
                false
            }
        }
        // Recurses depth-first so every descendant gets the listener, not just direct children; a
        // non-EditText ViewGroup also gets one itself.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the subclass has filled the binding in onCreateView, so the whole inflated
        // tree is covered.
        setupUI(view)
    }

    /**
     * Default declines the back press; subclasses return true when they handled it.
     */
    open fun onBackPress(): Boolean {
        return false
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected abstract fun onCreateView(instance: Bundle?, binding: B)
}
