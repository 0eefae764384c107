package `in`.dortavel.core.common.dagger

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * Fragment of a module screen: injected, when attached, by the fragment injector of the
 * ModuleRootActivity that hosts it.
 */
abstract class ModuleChildFragment : Fragment() {

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the fields are set before the fragment's own attach
        // work uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
