package com.dranonia.tormerex.feature.common.view.dialog

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import timber.log.Timber

/**
 * Simple confirmation dialog.
 * Allows setting messages and title from resources and callbacks for positive and negative
 * clicks.
 *
 */
class ConfirmDialog : BaseDialogFragment() {

    /**
     * Held only in memory, not in arguments. A recreated fragment has both actions null, so its
     * buttons only dismiss.
     */
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    companion object {
        /**
         * Creates a new ConfirmDialog using the provided message resource as main message.
         *
         * @param messageRes string resource Id for the message
         * @param titleRes string resource Id for the title
         *
         * @return the new ConfirmDialog instance.
         */
        @JvmOverloads
        fun newInstance(
            @StringRes messageRes: Int,
            @StringRes titleRes: Int = -1
        ) = ConfirmDialog().apply {
            arguments = Bundle().apply {
                putInt("title_res", titleRes)
                putInt("message_res", messageRes)
            }
        }

        /**
         * Creates a new ConfirmDialog using the provided message text as main message.
         *
         * @param message message text
         * @param titleRes string resource Id for the title
         *
         * @return the new ConfirmDialog instance.
         */
        fun newInstanceWithMessage(
            message: String,
            @StringRes titleRes: Int = -1
        ) = ConfirmDialog().apply {
            arguments = Bundle().apply {
                putInt("title_res", titleRes)
                putString("message", message)
            }
        }
    }

    /**
     * Sets the callback for the positive click
     *
     * @param positiveAction
     *
     * @return the current ConfirmDialog instance.
     */
    fun setPositiveAction(positiveAction: () -> Unit) = apply {
        this.positiveAction = positiveAction
    }

    /**
     * Sets the callback for the negative click
     *
     * @param negativeAction
     *
     * @return the current ConfirmDialog instance.
     */
    fun setNegativeAction(negativeAction: () -> Unit) = apply {
        this.negativeAction = negativeAction
    }

    /**
     * Sets the text of the positive button
     *
     * @param positiveBtnRes resource Id for the positive button text
     *
     * @return the current ConfirmDialog instance.
     */
    fun setPositiveButton(@StringRes positiveBtnRes: Int) = apply {
        // arguments is null unless a factory was used, and then this call does nothing. It must
        // run before onCreateDialog reads the bundle.
        arguments?.putInt("positive_btn_res", positiveBtnRes)
    }

    /**
     * Sets the text of the negative button
     *
     * @param negativeBtnRes resource Id for the negative button text
     *
     * @return the current ConfirmDialog instance.
     */
    fun setNegativeButton(@StringRes negativeBtnRes: Int) = apply {
        arguments?.putInt("negative_btn_res", negativeBtnRes)
    }

    /**
     * Hide negative button.
     *
     * @return the current ConfirmDialog instance.
     */
    fun hideNegativeButton() = apply {
        // -2 hides the button. It must differ from 0, which getInt returns for a missing key and
        // which selects the default text.
        arguments?.putInt("negative_btn_res", -2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val dialogBuilder = AlertDialog
            .Builder(requireActivity(), R.style.DialogeButtonNoCaps)
            .apply {
                // A resource message wins over a text message. newInstanceWithMessage never stores
                // "message_res".
                if (args.containsKey("message_res")) {
                    setMessage(args.getInt("message_res"))
                } else {
                    setMessage(args.getString("message"))
                }

                // getInt returns 0 when no button resource was set, so 0 falls back to the default
                // "yes" text.
                val positive = args.getInt("positive_btn_res").let {
                    if (it == 0) R.string.btn_yes else it
                }
                setPositiveButton(positive) { di, _ -> onPositiveClick(di, 0) }


                // -2 marks a hidden negative button
                val negative = args.getInt("negative_btn_res").let { negativeRes ->
                    if (negativeRes == 0) {
                        R.string.btn_no
                    } else if (negativeRes != -2) {
                        negativeRes
                    } else {
                        null
                    }
                }

                // With a null resource no negative button is added at all.
                if (negative != null) {
                    setNegativeButton(negative) { di, _ -> onNegativeClick(di, 0) }
                }
            }

        val titleRes = args.getInt("title_res")

        if (titleRes != -1) {
            dialogBuilder.setTitle(titleRes)
        }

        Timber.d("Creating ConfirmDialog.")

        return dialogBuilder.create()
    }

    /**
     * Both buttons dismiss the dialog after their listener runs. A null action means a click only
     * dismisses.
     */
    private fun onPositiveClick(di: DialogInterface, which: Int) {
        positiveAction?.invoke()
    }

    private fun onNegativeClick(di: DialogInterface, which: Int) {
        negativeAction?.invoke()
    }

}
