package `in`.dortavel.core.common.dagger

import android.content.Context
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection

/**
 * Dialog of a module screen: injected, when attached, by its host's fragment injector.
 */
abstract class ModuleDialogFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the fields are in place first.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
