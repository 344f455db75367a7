/*
 * Shows a Compose circular progress indicator with a message inside a dialog that uses a
 * transparent theme. The message lives in a Compose state, so updateMessage makes the content
 * recompose with the new text. On creation the message comes from saved state first and then from
 * the arguments, and onSaveInstanceState stores it again. Cancelling is forwarded to the host
 * activity when it implements OnCancelListener.
 */
package com.dranonia.tormerex.feature.common.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.quamevo.fragments.CarfoxCircularProgress
import timber.log.Timber

class ProgressDialog : BaseDialogFragment() {

    private val messageState = mutableStateOf<String?>(null)

    fun updateMessage(message: String) {
        // Writing the state is what refreshes the text shown by the ComposeView.
        messageState.value = message
        (this.dialog as? android.app.ProgressDialog)?.setMessage(message)
    }

    override fun onCancel(dialog: DialogInterface) {
        (activity as? DialogInterface.OnCancelListener)?.onCancel(dialog)
        // The activity is notified before the base class handles the cancel.
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A saved message wins over the argument. If both are missing, requireArguments or the !!
        // throws, and the catch falls back to an empty message.
        try {
            messageState.value =
                savedInstanceState?.getString(BUNDLE_MESSAGE_KEY) ?: requireArguments().getString(
                    ARG_MESSAGE
                )!!
        } catch (e: Exception) {
            messageState.value = ""
            Timber.d(e.message + " -- BUNDLE is empty")
        }

        val view = ComposeView(requireContext()).apply {
            setContent {
                CarfoxCircularProgress(Modifier, true, messageState.value)
            }
        }

        return Dialog(requireContext(), R.style.Theme_TormeRex_Dialog_Alert_Transparent).apply {
            // Touching outside does not close the dialog, but the back key does and reaches
            // onCancel.
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            setContentView(view)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the current value lets a recreated dialog show the last updated message rather
        // than the original argument.
        outState.putString(BUNDLE_MESSAGE_KEY, messageState.value)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private val TAG = ProgressDialog::class.simpleName
        private const val ARG_MESSAGE = "msg"
        private const val BUNDLE_MESSAGE_KEY = "bundle_message"

        fun newInstance(message: String): ProgressDialog {
            return ProgressDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_MESSAGE, message)
                }
            }
        }

        /**
         * Exposes the class's simple name for callers to use as the fragment tag.
         */
        val dialogTag: String?
            get() = TAG
    }
}
