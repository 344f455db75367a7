/*
 * Builds styled text. highlightText colours every occurrence of a target string, and
 * SpannableUtils exposes it as static methods and appends tappable text to a
 * SpannableStringBuilder. Colouring uses ForegroundColorSpan, while links use a ClickableSpan
 * whose underline follows a flag, plus an optional StyleSpan.
 */
package com.dranonia.util.resources

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.text.Spanned
import android.text.style.ForegroundColorSpan

fun String.highlightText(
    targetString: String,
    colour: Int,
    ignoreCase: Boolean = true,
): SpannableString {
    val spannableString = SpannableString(this)
    var startIndex = indexOf(targetString, ignoreCase = ignoreCase)

    // The isNotEmpty check stops an empty target, which matches at every index, from looping
    // forever; in that case the text stays uncoloured.
    while (startIndex >= 0 && targetString.isNotEmpty()) {
        val endIndex = startIndex + targetString.length
        spannableString.setSpan(
            ForegroundColorSpan(colour),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Searching resumes at endIndex, so matches never overlap: in "aaa" with target "aa", only
        // the first two characters are coloured.
        startIndex = indexOf(targetString, endIndex, ignoreCase)
    }

    return spannableString
}

object SpannableUtils {
    /** [text] with every [target] in it drawn in [colour]. */
    @JvmStatic
    fun highlightText(text: String, target: String, colour: Int, ignoreCase: Boolean = true): SpannableString =
        text.highlightText(target, colour, ignoreCase)

    /** Same as [highlightText], e.g. a field label's required-mark "*" in the alert colour. */
    @JvmStatic
    fun colorizeText(text: String, target: String, colour: Int, ignoreCase: Boolean = true): SpannableString =
        text.highlightText(target, colour, ignoreCase)

    /** Appends [text] to [builder] as a tappable link in [textStyle] (0 = none), underlined or not. */
    @JvmStatic
    fun appendClickableText(
        builder: SpannableStringBuilder,
        text: String,
        textStyle: Int = 0,
        underlined: Boolean = true,
        onClick: (View) -> Unit,
    ): SpannableStringBuilder {
        // The start is captured before appending, so both spans cover exactly the newly appended
        // text.
        val from = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                // The superclass applies the link colour and underline, and the next line then
                // overrides only the underline.
                super.updateDrawState(ds)
                ds.isUnderlineText = underlined
            }
        }, from, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (textStyle != 0) builder.setSpan(StyleSpan(textStyle), from, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
