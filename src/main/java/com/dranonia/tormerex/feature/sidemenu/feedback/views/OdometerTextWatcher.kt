package com.dranonia.tormerex.feature.sidemenu.feedback.views

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.dranonia.tormerex.feature.util.ViewUtils

/**
 * Reformats the field after every edit, then passes its text to the callback, which does nothing
 * by default.
 */
class OdometerTextWatcher(
        private val editText: EditText,
        private val afterTextChanged: (String) -> Unit = {}

) : TextWatcher {

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Nothing to do here.
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Nothing to do here.
    }

    // The callback runs after formatting and re-attaching; a null editable reaches it as an empty
    // string.
    override fun afterTextChanged(editable: Editable?) {
        // Remove the listener for the onTextChanged while this method executes to avoid stack overflow.
        editText.removeTextChangedListener(this)

        // Format the text entered into the control.
        ViewUtils.formatMileageKeepCursor(editText)

        // Add the listener again.
        editText.addTextChangedListener(this)

        // Notify the caller.
        afterTextChanged.invoke(editable?.toString() ?: "")
    }
}
