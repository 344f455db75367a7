package com.dranonia.tormerex.feature.common.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.InfoDialogBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import timber.log.Timber

/**
 * Dialog used as a simple information modal.
 * Allows setting title and message and provides a single "Ok" button.
 */
class InfoDialog : BaseDialogFragment() {

    /**
     * Every factory stores a message. The title is optional for resource messages, and newInstance
     * never sets one.
     */
    companion object {
        /**
         * Creates a new instance of [InfoDialog] with given info message.
         *
         * @param messageRes The info message string resource from xml
         */
        fun newInstance(@StringRes messageRes: Int) = InfoDialog().apply {
            arguments = Bundle().apply {
                putInt("message_res", messageRes)
            }
        }

        /**
         * Creates a new instance of [InfoDialog] from the given string resources
         *
         * @param titleRes The title string resource
         *
         * @param messageRes The info message string resource from xml
         *
         * @returns New instance of [InfoDialog]
         */
        fun newInstanceFromRes(@StringRes titleRes: Int, @StringRes messageRes: Int) = InfoDialog()
            .apply {
            arguments = Bundle().apply {
                putInt("title_res", titleRes)
                putInt("message_res", messageRes)
            }
        }

        /**
         * Creates a new instance of [InfoDialog]
         *
         * @param title The title for the dialog
         *
         * @param message The info message text
         *
         * @returns New instance of [InfoDialog]
         */
        fun newInstanceWithText(title: String, message: String) = InfoDialog()
            .apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = InfoDialogBinding.inflate(layoutInflater)

        val args = requireArguments()

        val title: String?
        val message: CharSequence

        // The presence of "message_res" selects resource mode. Otherwise both plain-text keys are
        // read.
        if (args.containsKey("message_res")) {

            title = if (args.containsKey("title_res")) {
                getString(args.getInt("title_res"))
            } else {
                null
            }

            message = stringsProvider.getString(args.getInt("message_res"))
        } else {
            title = args.getString("title")
            // Throws NullPointerException if neither "message_res" nor "message" was stored.
            // newInstanceWithText always stores it.
            message = args.getString("message")!!
        }

        binding.infoTitle.text = title
        // Unlike ValueInfoDialog, a whitespace-only title here stays visible. Only a null or empty
        // one is hidden.
        binding.infoTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.infoContent.text = message
        binding.infoContent.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE

        Timber.d("Creating InfoDialog.")

        return AlertDialog.Builder(requireActivity()).apply {
            setView(binding.root)

            // A null listener means the button only dismisses.
            setPositiveButton(stringsProvider.getString(R.string.btn_ok_gas_tracker), null)
        }.create()
    }


}
