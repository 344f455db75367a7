/*
 * Lets QA view and replace the Deque accessibility tag. The dialog opens with the tag stored in
 * app settings. Done saves the entered text to those settings, passes it to
 * AccessibilityHelper.setDequeTag and hides the keyboard. Dismissing the dialog any other way
 * changes nothing.
 */
package com.dranonia.tormerex.feature.qa

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.dranonia.core_analytics.AccessibilityHelper
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogSetDequeAccessibilityTagBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import timber.log.Timber

class DequeTagDialog : BaseDialogFragment() {
    lateinit var binding : DialogSetDequeAccessibilityTagBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogSetDequeAccessibilityTagBinding.inflate(layoutInflater)

        Timber.d("Deque accessibility tag dialog")
        val tagEdit = binding.dequeAccessibilityTagEdit
        // A tag that was never stored shows as an empty field.
        tagEdit.setText(appSettingsLazy.get().dequeTAG ?: "")

        val builder = AlertDialog.Builder(context)
        return builder
            .setView(binding.root)
            .setTitle("Setting a tag for Deque Accessibility tests")
            .setPositiveButton(R.string.btn_done) { _, _ ->
                val enteredTag = binding.dequeAccessibilityTagEdit.text.toString()
                Timber.d("New Deque Tag: '${enteredTag}'")
                // The tag is saved first and then passed to the helper, so the setting and the
                // active tag stay the same; an empty entry is stored as an empty string rather
                // than cleared.
                appSettingsLazy.get().dequeTAG = enteredTag
                AccessibilityHelper.setDequeTag(enteredTag)

                ViewUtils.hideKeyboard(context, binding.dequeAccessibilityTagEdit)
            }
            .create()
    }
}
