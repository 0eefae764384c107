/*
 * Base activity that pairs a data-binding layout with a view model. setChildContentView inflates
 * getLayoutResId into the supplied container. create then obtains the view model from factory,
 * routes its apiException to onError, applies the screenshot flag, and finally calls the
 * subclass's onCreate with both. create reads binding, so setChildContentView has to run before
 * it.
 */
package `in`.dortavel.core.common

import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import features.FeatureFlags

abstract class VMBaseActivity<M : BaseViewModel, B : ViewDataBinding> : BaseActivity() {

    lateinit var factory: ViewModelProvider.Factory
    private lateinit var binding: B

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected abstract fun getViewModel(): Class<M>

    protected abstract fun onCreate(instance: Bundle?, viewModel: M, binding: B)

    override fun setChildContentView(instance: Bundle?, mainContainer: LinearLayout, attachToParent: Boolean) {
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutResId(), mainContainer, attachToParent)
    }

    /**
     * Final so subclasses implement the three-argument onCreate instead; factory must already be
     * assigned here.
     */
    final override fun create(instance: Bundle?) {
        val vm: M = ViewModelProviders.of(this, factory).get(getViewModel())
        vm.apiException.observe(this, onError)

        /**
         * Screenshots of the app are blocked unless the flag allows them
         */
        if (!FeatureFlags.isScreenshotAllowed()!!) {
            // The !! above throws if the flag is null; otherwise, when screenshots are not
            // allowed, the window is secured before subclass setup runs.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE)
        }
        onCreate(instance, vm, binding)
    }
}
