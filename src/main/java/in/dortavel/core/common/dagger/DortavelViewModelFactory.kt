package `in`.dortavel.core.common.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Makes the view models a module's graph binds into its map (keyed by class, see ViewModelKey).
 */
class DortavelViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match goes first. Failing that, the first entry whose key is a subclass
        // is used, and the map's order decides among several.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        // Holds even for the fallback, whose key is a subtype of modelClass.
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
