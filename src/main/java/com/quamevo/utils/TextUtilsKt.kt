/*
 * Kotlin extensions for text input: a single-callback text watcher, plus tests for a digit, a
 * lowercase letter, an uppercase letter and a minimum length.
 */
package com.quamevo.utils

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText

import java.util.regex.Pattern

internal fun TextInputEditText.addAfterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable reaches the callback as the string "null".
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

    })
}

/**
 * Each call compiles a fresh pattern; only ASCII digits count, and one occurrence anywhere makes
 * it true.
 */
internal fun String.containsNumber() = Pattern.compile("[0-9]").matcher(this).find()

internal fun String.containsLowercase() = Pattern.compile("[a-z]").matcher(this).find()

internal fun String.containsUppercase() = Pattern.compile("[A-Z]").matcher(this).find()

/**
 * Length counts UTF-16 chars, so one emoji may count as two.
 */
internal fun String.hasMinLength(minChar: Int) = length >= minChar
