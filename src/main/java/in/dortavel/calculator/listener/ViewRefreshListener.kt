/*
 * Contract for asking the host to redraw a question's view, optionally moving focus, or to extend
 * it.
 */
package `in`.dortavel.calculator.listener

import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.Question

interface ViewRefreshListener {
    fun onRefreshView(q: Question, option: Option?, shouldFocus: Boolean)
    fun onRefreshView(q: Question, option: Option?, shouldFocus: Boolean, shouldFocusNext: Boolean)
    fun notifyExtend(question: Question)
}
