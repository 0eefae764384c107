/*
 * Base class for data-binding dialog fragments. onCreateView inflates getLayoutResId, hands the
 * binding to the subclass's abstract onCreateView, then copies a non-empty getTitle into the
 * host's support action bar. onAttach records the host as an ActivityListener when it implements
 * that interface.
 */
package `in`.dortavel.core.common

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import `in`.dortavel.core.common.dagger.ModuleDialogFragment

abstract class BaseDialogFragment<B : ViewDataBinding> : ModuleDialogFragment() {

    /**
     * Stays null when the host does not implement ActivityListener; being private, it is never
     * cleared by this class once set.
     */
    private var activityListener: ActivityListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun getTitle(): CharSequence? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityListener) {
            activityListener = context
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        val binding: B = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        onCreateView(savedInstanceState, binding)
        activity.also {
            if (it is AppCompatActivity) {
                if (it.supportActionBar != null) {
                    // With the default null title, the action bar keeps whatever title it already
                    // had.
                    if (!TextUtils.isEmpty(getTitle())) {
                        it.supportActionBar?.title = getTitle()
                    }
                }
            }
        }
        return binding.root
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected abstract fun onCreateView(instance: Bundle?, binding: B)

}
