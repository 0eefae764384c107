/*
 * Declares a single no-argument callback, onFragmentChange, for implementers.
 */
package `in`.dortavel.calculator.listener

interface ChangeFragment {
    fun onFragmentChange()
}
