package com.dranonia.util.resources

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

fun String.highlightText(
    targetString: String,
    colour: Int,
    ignoreCase: Boolean = true,
): SpannableString {
    val spannableString = SpannableString(this)
    var startIndex = indexOf(targetString, ignoreCase = ignoreCase)

    // An empty target would match at every index, so it highlights nothing.
    while (startIndex >= 0 && targetString.isNotEmpty()) {
        val endIndex = startIndex + targetString.length
        spannableString.setSpan(
            ForegroundColorSpan(colour),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Searching from endIndex keeps matches apart: "aa" in "aaa" highlights only the first
        // two.
        startIndex = indexOf(targetString, endIndex, ignoreCase)
    }

    return spannableString
}
