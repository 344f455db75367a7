package com.dranonia.tormerex.feature.common.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogFeaturesInfoBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import timber.log.Timber

/**
 * Shows an optional title and a message, taken from either string resources or plain strings, with
 * a single button that only closes the dialog.
 */
class ValueInfoDialog : BaseDialogFragment() {
    companion object {
        /**
         * Creates a new instance of [ValueInfoDialog] from the given string resources
         *
         * @param titleRes The title string resource
         *
         * @param messageRes The info message string resource from xml
         *
         * @returns New instance of [ValueInfoDialog]
         */
        fun newInstanceFromRes(@StringRes titleRes: Int, @StringRes messageRes: Int) = ValueInfoDialog()
            .apply {
                arguments = Bundle().apply {
                    putInt("title_res", titleRes)
                    putInt("message_res", messageRes)
                }
            }

        /**
         * Creates a new instance of [ValueInfoDialog]
         *
         * @param title The title for the dialog
         *
         * @param message The info message text
         *
         * @returns New instance of [ValueInfoDialog]
         */
        fun newInstance(title: String, message: String) = ValueInfoDialog()
            .apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = DialogFeaturesInfoBinding.inflate(layoutInflater)

        // Throws IllegalStateException unless an instance came from one of the factories.
        val args = requireArguments()

        val title: String?
        val message: String?
        val positive = getString(R.string.btn_got_it)

        // The presence of "message_res" selects resource mode. Within it the title resource is
        // optional.
        if (args.containsKey("message_res")) {
            title = if (args.containsKey("title_res")) {
                getString(args.getInt("title_res"))
            } else {
                null
            }
            message = getString(args.getInt("message_res"))


        } else {
            title = args.getString("title")
            message = args.getString("message")
        }

        Timber.d("Creating DranoniaValueInfoDialog.")

        binding.featureInfoTitle.text = title
        // A null or blank title or message hides its view, so no empty space is left.
        binding.featureInfoTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.featureInfoMessage.text = message
        binding.featureInfoMessage.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE

        return AlertDialog.Builder(requireActivity()).apply {
            setView(binding.root)
            // With a null listener the button just dismisses the dialog.
            setPositiveButton(positive, null)
        }.create()
    }
}
