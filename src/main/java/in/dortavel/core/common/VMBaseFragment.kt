/*
 * Fragment base that obtains a fragment-scoped view model right after the binding is inflated,
 * then hands both to onViewModelReady.
 */
package `in`.dortavel.core.common

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

abstract class VMBaseFragment<M : ViewModel, B : ViewDataBinding> : BaseFragment<B>() {

    protected abstract fun getViewModelClass(): Class<M>

    protected abstract fun onViewModelReady(instance: Bundle?, viewModel: M, binding: B)

    override fun onCreateView(instance: Bundle?, binding: B) {
        // No factory is passed, so the provider's default factory constructs M, unlike the
        // factory-based getters in BaseFragment.
        val vm: M = ViewModelProviders.of(this).get(getViewModelClass())
        onViewModelReady(instance, vm, binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTitle(): CharSequence? {
        return null
    }

}
