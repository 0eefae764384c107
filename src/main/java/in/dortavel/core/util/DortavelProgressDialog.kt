/*
 * Builds a fresh Dialog in onCreateDialog holding only a ProgressBar made in code, with no layout
 * file; callers get instances through newInstance.
 */
package `in`.dortavel.core.util

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * The progress wheel the base screens show while they wait.
 */
class DortavelProgressDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(ProgressBar(requireContext()))
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(): DortavelProgressDialog = DortavelProgressDialog()
    }
}
