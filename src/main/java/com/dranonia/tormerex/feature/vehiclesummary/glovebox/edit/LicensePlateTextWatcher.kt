package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.dranonia.tormerex.feature.util.ViewUtils

/**
 * Create watcher for license plate edit text and callback for subsequent actions.
 * @param editText - where the watcher is applied.
 * @param afterTextChanged - invoked with the resulting text after each change.
 * */
class LicensePlateTextWatcher(private val editText: EditText,
                              private val afterTextChanged: (String) -> Unit = {}) : TextWatcher {

    override fun afterTextChanged(curString: Editable?) {
        // Listener is detached while the text is formatted to avoid recursive callbacks
        editText.removeTextChangedListener(this)
        ViewUtils.toUpperCaseKeepCursor(editText)
        // Added back so later user edits are still watched.
        editText.addTextChangedListener(this)
        // A null Editable is passed on as an empty string.
        afterTextChanged.invoke(curString?.toString() ?: "")
    }

    override fun beforeTextChanged(str: CharSequence?, position: Int, previous: Int, now: Int) {}
    override fun onTextChanged(str: CharSequence?, position: Int, before: Int, now: Int) {}
}
