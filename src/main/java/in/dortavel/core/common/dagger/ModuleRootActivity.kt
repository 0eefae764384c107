package `in`.dortavel.core.common.dagger

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Root of a module's screens: before anything else it is injected by its module's component, and
 * it then injects the fragments it hosts (see ModuleChildFragment).
 */
abstract class ModuleRootActivity : AppCompatActivity(), HasAndroidInjector {

    /** Set by the module component's injector. */
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Read in onCreate before super.onCreate, so it must not need anything super.onCreate sets up.
     */
    abstract val moduleComponent: ModuleComponent

    abstract val activity: FragmentActivity?

    abstract fun getChildFragmentManager(): FragmentManager?

    abstract val fragmentContainerId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, so fragmentInjector is set before restored fragments attach and
        // ask for it.
        moduleComponent.getModuleInjector().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Called before injection, the lateinit field throws.
     */
    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector
}
