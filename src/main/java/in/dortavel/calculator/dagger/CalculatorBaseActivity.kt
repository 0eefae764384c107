/*
 * Base for calculator activities: it builds this module's Dagger component on the core component
 * from FeatureFlags and exposes the fragment shown in the container.
 */
package `in`.dortavel.calculator.dagger

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import `in`.dortavel.core.common.BaseViewModel
import `in`.dortavel.core.common.VMBaseActivity
import `in`.dortavel.core.common.dagger.ModuleComponent
import features.FeatureFlags

abstract class CalculatorBaseActivity<M : BaseViewModel, B : ViewDataBinding> : VMBaseActivity<M, B>() {
    /**
     * The getter builds a new component on every access.
     */
    override val moduleComponent: ModuleComponent
        get() = DaggerCalculatorComponent.builder()
            .coreComponent(FeatureFlags.instance.coreComponent())
            .build()

    /**
     * Null when the container holds no fragment.
     */
    protected val topFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(getContainerId())
}
