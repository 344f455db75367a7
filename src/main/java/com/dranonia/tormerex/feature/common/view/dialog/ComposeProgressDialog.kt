/*
 * Shows a non-cancel-on-outside-touch dialog whose content is a Compose circular progress
 * indicator with a text message. The message lives in Compose state, so `updateMessage` changes
 * the shown text without rebuilding the dialog. `onCreateDialog` fills it from saved state or the
 * `msg` argument, and `onSaveInstanceState` stores the latest value for recreation. Cancelling is
 * passed on to the host activity when it listens for it.
 */
package com.dranonia.tormerex.feature.common.view.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.quamevo.fragments.CarfoxCircularProgress
import timber.log.Timber

class ComposeProgressDialog : BaseDialogFragment() {

    companion object {
        val className: String? = ComposeProgressDialog::class.simpleName

        fun newInstance(message: String) = ComposeProgressDialog().apply {
            arguments = bundleOf(
                "msg" to message
            )
        }
    }

    /**
     * Compose state read inside `setContent`, so each assignment recomposes the progress text.
     */
    var message: String? by mutableStateOf(null)

    fun updateMessage(message: String) {
        this.message = message
        (dialog as? ProgressDialog)?.run {
            setMessage(message)
        }
    }

    /**
     * Runs the activity's listener first, then the base handling, so the activity sees the cancel
     * before the fragment finishes its own processing.
     */
    override fun onCancel(dialog: DialogInterface) {
        (activity as? DialogInterface.OnCancelListener)?.run { onCancel(dialog) }
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        try {
            // Saved text wins over the argument so a message changed through `updateMessage`
            // survives recreation; with no arguments or a null `msg`, the exception path leaves an
            // empty message.
            message = savedInstanceState?.getString("bundle_message") ?: requireArguments().getString("msg")!!
        } catch (ex: Exception) {
            message = ""
            Timber.d("${ex.message} -- BUNDLE is empty")
        }

        val contentView = ComposeView(requireContext()).apply {
            setContent {
                CarfoxCircularProgress(Modifier, true, message)
            }
        }

        return Dialog(requireContext(), R.style.Theme_TormeRex_Dialog_Alert_Transparent).also {
            it.setCanceledOnTouchOutside(false)
            // Back can still cancel, which triggers `onCancel`; only outside touches are ignored.
            it.setCancelable(true)
            it.setContentView(contentView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState.apply {
            putString("bundle_message", message)
        })

    }
}
