/*
 * Wraps an EditText so that every edit is passed through ViewUtils.toUpperCaseKeepCursor and the
 * resulting text is handed to the afterTextChanged callback.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.dranonia.tormerex.feature.util.ViewUtils

/**
 * TextWatcher that only implements [TextWatcher.afterTextChanged] method.
 */
class AfterTextChangedWatcher(private val editText: EditText,
                              private val afterTextChanged: (String) -> Unit = {}
                              ) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Detaching first keeps edits made by the helper from calling this method again. It is
        // reattached right after, and a null Editable reaches the callback as an empty string.
        editText.removeTextChangedListener(this)
        ViewUtils.toUpperCaseKeepCursor(editText)
        editText.addTextChangedListener(this)
        afterTextChanged(s?.toString() ?: "")
    }
}
