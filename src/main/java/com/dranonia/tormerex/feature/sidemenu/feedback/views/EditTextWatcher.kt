/*
 * Reformats the watched EditText after every edit and then hands the text to a callback supplied
 * by the caller. If no callback is given, the default does nothing.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.views

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.dranonia.tormerex.feature.util.ViewUtils

class EditTextWatcher(private val editText: EditText, afterTextChanged: (entry: String) -> Unit = {})
    : TextWatcher {

    private val callback = afterTextChanged

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Detach while reformatting so the change does not re-trigger this watcher
        editText.removeTextChangedListener(this)

        ViewUtils.formatMileageKeepCursor(editText)

        // Reattaching the watcher after formatting means the next user edit is handled again.
        editText.addTextChangedListener(this)
        // A null Editable is reported as an empty string.
        callback(s?.toString() ?: "")
    }

}
