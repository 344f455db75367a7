package com.quamevo.utils

import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.StyleSpan

import androidx.annotation.StringRes

class AppNameSpanFormatter(
    private val context: Context
) {

    fun getTextWithBoldAppName(@StringRes textResId: Int): SpannableString {
        // getText returns a plain String when the resource has no markup, so it is wrapped
        // to get a Spanned in every case.
        val textSpanned = SpannedString(context.getText(textResId))
        val linkAnnotations = textSpanned.getSpans(0, textSpanned.length, Annotation::class.java)
        return SpannableString(textSpanned).apply {
            // Only the first annotation with value "APP_NAME_KEY" turns bold. Without one, the
            // text is returned unstyled.
            linkAnnotations?.find { it.value == "APP_NAME_KEY" }?.let {
                setSpan(
                    StyleSpan(BOLD),
                    textSpanned.getSpanStart(it),
                    getSpanEnd(it),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
