/*
 * Base fragment for questionnaire pages. On attach it takes the host activity as the
 * OnQuestionnaireComplete listener. On create it reads the Page from the arguments and then calls
 * the subclass's create. On resume it resets the bottom button through that listener. The listener
 * is cleared on detach, so calls through it use null-safe access. A prompt message set before the
 * view exists is passed to showPrompt once the view is created.
 */
package `in`.dortavel.calculator.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import `in`.dortavel.calculator.CalculatorUtil
import `in`.dortavel.calculator.R
import `in`.dortavel.calculator.listener.OnQuestionnaireComplete
import `in`.dortavel.calculator.model.Page
import `in`.dortavel.core.common.BaseFragment

abstract class QuestionnaireFragment<T : ViewDataBinding> : BaseFragment<T>() {
    protected var mQuestionnaireListener: OnQuestionnaireComplete? = null
    protected var mPage: Page? = null
    protected var mPromptMessage: String? = null
    var parentView: ViewGroup? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement the interface, the cast throws, the error is
            // logged, and the listener stays null.
            mQuestionnaireListener = activity as OnQuestionnaireComplete?
        } catch (e: ClassCastException) {
            CalculatorUtil.log("Activity doesn't instance of OnQuestionnaireComplete. You must implement OnQuestionnaireComplete")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // mPage stays null when there are no arguments or no entry under KEY_PAGE_DATA.
            mPage = arguments!!.getParcelable(KEY_PAGE_DATA)
        }
        // Called after mPage is loaded, so subclasses can read the page in create.
        create(savedInstanceState)
    }

    abstract fun create(savedInstanceState: Bundle?)

    override fun onDetach() {
        super.onDetach()
        mQuestionnaireListener = null
    }

    override fun onResume() {
        super.onResume()
        updateActionButtonState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain a ViewGroup with id parentLayout, or this cast fails.
        parentView = view.findViewById<View>(R.id.parentLayout) as ViewGroup
        showPrompt(mPromptMessage)
    }

    open fun updateActionButtonState() {
        // Subclasses override this to set their own button state; the default passes 0.
        mQuestionnaireListener?.setBottomButton(0)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Call before the view is created so that onViewCreated passes the message to showPrompt.
     */
    fun setPromptMessage(promptMessage: String) {
        mPromptMessage = promptMessage
    }

    fun showPrompt(promptMessage: String?) {
        if (!TextUtils.isEmpty(promptMessage)) {
            // The prompt is not displayed; only the root view is read
            view
        }
    }

    companion object {
        protected const val KEY_PAGE_DATA = "page_data"
    }
}
