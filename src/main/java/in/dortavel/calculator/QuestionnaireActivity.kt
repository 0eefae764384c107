package `in`.dortavel.calculator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.solralio.partnersapp.app.util.AlertStyle
import `in`.dortavel.calculator.api.response.CalculatorResponse
import `in`.dortavel.calculator.dagger.CalculatorActivityViewModel
import `in`.dortavel.calculator.dagger.CalculatorBaseActivity
import `in`.dortavel.calculator.databinding.CshCalculatorActivityQuestionnaireBinding
import `in`.dortavel.calculator.fragment.CalculatorFragment
import `in`.dortavel.calculator.listener.OnQuestionnaireComplete
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.Page
import o7.ActivityRequests
import results.ResultKeys

/**
 * Runs a calculator: shows its pages one at a time (CalculatorFragment), records the answers in
 * CalculatorActivityViewModel and, after the last page, returns the final quote's JSON as the
 * result (under ResultKeys.KEYS.dataKey()).
 *
 * Started with the calculator's JSON (EXTRA_CALCULATOR, a CalculatorResponse), a title
 * (EXTRA_TITLE) and, optionally, the product (ExtraKeys.product.*), "selected_options" and
 * "partial_quote_id".
 */
class QuestionnaireActivity :
    CalculatorBaseActivity<CalculatorActivityViewModel, CshCalculatorActivityQuestionnaireBinding>(),
    OnQuestionnaireComplete {

    /**
     * Set in onCreate, before any observer or click can use them.
     */
    private lateinit var mViewModel: CalculatorActivityViewModel
    private lateinit var mBinding: CshCalculatorActivityQuestionnaireBinding
    /**
     * The page shown last. The next-page request takes its selection from it; it is null until the
     * first page arrives.
     */
    private var mPage: Page? = null

    override fun getLayoutResId(): Int = R.layout.csh_calculator_activity_questionnaire

    override fun getViewModel(): Class<CalculatorActivityViewModel> = CalculatorActivityViewModel::class.java

    override fun getContainerId(): Int = R.id.container

    override fun onCreate(instance: Bundle?, viewModel: CalculatorActivityViewModel, binding: CshCalculatorActivityQuestionnaireBinding) {
        mViewModel = viewModel
        mBinding = binding
        title = intent.getStringExtra(EXTRA_TITLE)
        binding.btnNext.setOnClickListener { onNextClicked() }
        viewModel.activityListener = this
        // The observers handle, in order: the page to show, the loading state, the finished quote,
        // and a request to log in.
        viewModel.initCalculatorData(this,
            Observer { page -> showPage(page) },
            Observer { visible -> showLoading(visible) },
            Observer { quote -> returnQuote(quote) },
            Observer { required -> if (required) performLogin(ActivityRequests.loginRequestCode()) })
        // After a re-creation the view model still holds the calculator and its answers.
        if (instance == null) {
            val response = Gson().fromJson(intent.getStringExtra(EXTRA_CALCULATOR), CalculatorResponse::class.java)
            // Gson gives null for a missing extra, so the screen closes with no result set and the
            // caller sees RESULT_CANCELED.
            if (response == null) {
                finish()
                return
            }
            viewModel.handleCalculatorResponse(response)
        }
    }

    /** The first page replaces nothing; every later one goes on the back stack. */
    private fun showPage(page: Page) {
        // A page without a fragment is skipped, and mPage keeps the previous page.
        val fragment = CalculatorFragment.newInstance(page) ?: return
        mPage = page
        val transaction = supportFragmentManager.beginTransaction().replace(getContainerId(), fragment)
        // Back from the first page then leaves the screen instead of showing an empty container.
        if (!page.isFirstPage) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /** A page with a required question unanswered stays, with that question's error shown. */
    private fun onNextClicked() {
        // Nothing happens if the top fragment is not a page.
        val fragment = topFragment as? CalculatorFragment ?: return
        val pageData = fragment.allowNextPage()
        if (!pageData.isAllowNextPage) {
            showSnackbar(pageData.errorMessage, AlertStyle.ALERT, null)
            return
        }
        mViewModel.requestNextPage(false, mPage?.initialSelection, mPage?.selectionType)
    }

    /**
     * False when no page is shown.
     */
    private fun isPageComplete(): Boolean =
        (topFragment as? CalculatorFragment)?.allowNextPage()?.isAllowNextPage ?: false

    private fun returnQuote(quote: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(ResultKeys.KEYS.dataKey(), quote))
        finish()
    }

    override fun onBackPressed() {
        // Leaving a page drops its answers and those of the pages after it.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Runs before super so the answers are dropped before the page leaves.
            mViewModel.handleBackPress()
        }
        super.onBackPressed()
    }

    /**
     * The type is not used: every page shows the same Next button.
     */
    override fun setBottomButton(type: Int) {
        mBinding.btnNext.text = CalcConstant.TEXT_NEXT
        mBinding.btnNext.visibility = View.VISIBLE
    }

    override fun onCompletePart(partId: String, option: Option?) {
        // Never marked for grade, so this answer never moves on by itself.
        mViewModel.updatePartAnswer(partId, null, option, false)
    }

    /**
     * An answer that moves on by itself (a yes/no or list row) moves on only from a complete page.
     */
    override fun onCompletePart(partId: String, partPrice: String?, option: Option?, isSelectedForGrade: Boolean) {
        // Because of &&, the page is checked only for answers marked for grade.
        mViewModel.updatePartAnswer(partId, partPrice, option, isSelectedForGrade && isPageComplete())
    }

    override fun onCompleteExtraParam(key: String, value: String, option: Option?) {
        mViewModel.updateExtraPartAnswer(key, value, option)
    }

    companion object {
        /**
         * ScreenProvider.openScreen sets both keys, so a change here changes its extras too.
         */
        const val EXTRA_CALCULATOR = "calculator_data"
        const val EXTRA_TITLE = "title"
    }
}
