/*
 * Keeps a VIN EditText limited to uppercase letters and digits while the user types, and shows the
 * length in a counter such as "4/17". On each edit, afterTextChanged detaches itself, rewrites the
 * text, moves the cursor to the end and updates the counter with its spoken description. It then
 * installs a fresh accessibility delegate holding the new text and re-attaches itself. The
 * delegate holds the watcher so it can reach editText's context for the hint string.
 */
package com.dranonia.tormerex.feature.addcar

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.util.Utils
import java.util.Locale

class VinInputWatcher(private val editText: EditText, private val countText: TextView) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        editText.removeTextChangedListener(this) // removeTextChangedListener() to avoid triggering infinite loop because of text changes.

        val inputText = editText.text.toString()
        // For example, "1hg-c" becomes "1hgc" here, then "1HGC" below, and the counter shows
        // "4/17".
        val filteredText = filterAlphanumeric(inputText)
        val postFix =  "/17" // Full VIN length.

        // Capitalize all characters.
        val uppercaseFilteredText = filteredText.uppercase(Locale.US)
        editText.text.clear()
        editText.setText(uppercaseFilteredText)
        // The cursor is moved only when some text remains, since empty text has no end to jump to.
        if (uppercaseFilteredText.isNotBlank()) {
            // Update the cursor's position to the end.
            editText.setSelection(editText.length()) // It's important to update the cursor's position after the above setText().
        }

        // The counter counts only the filtered characters, so stripped ones are not counted. It is
        // not capped at 17.
        val adjustedText = uppercaseFilteredText.length.toString() + postFix
        countText.text = adjustedText
        setCountDescription(uppercaseFilteredText.length, countText)

        editText.contentDescription = Utils.spellOut(uppercaseFilteredText)

        // A new delegate is built on every edit because each one stores a fixed copy of the text.
        // An old delegate would announce stale characters.
        ViewCompat.setAccessibilityDelegate(editText, VinAccessibilityDelegate(uppercaseFilteredText, this))

        // Re-attaching comes last so the rewrite above does not trigger this method, but later
        // edits by the user do.
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * isLetterOrDigit also accepts non-Latin letters and digits. Spaces, punctuation and symbols
     * are dropped.
     */
    fun filterAlphanumeric(text: String): String {
        val filteredText = StringBuilder()
        for (char in text) {
            if (char.isLetterOrDigit()) {
                filteredText.append(char)
            }
        }
        return filteredText.toString()
    }

    // Announces how many of the 17 characters have been entered.
    fun setCountDescription(charCount: Int, textView: TextView) {
        textView.contentDescription = "$charCount characters entered out of 17"
    }

    class VinAccessibilityDelegate(
        private val text: String,
        private val watcher: VinInputWatcher
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // An empty VIN gets only the hint, so no leading space is announced.
            if (text.isNotEmpty()) {
                // Character description followed by the VIN hint.
                info.setText(Utils.spellOut(text) + " " + watcher.editText.context.getString(R.string.hint_vin))
            } else {
                // Only the VIN hint.
                info.setText(watcher.editText.context.getString(R.string.hint_vin))
            }
        }
    }
}
