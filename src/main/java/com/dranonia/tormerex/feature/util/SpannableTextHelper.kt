package com.dranonia.tormerex.feature.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt

/** Styles the first occurrence of a text inside a TextView's text; an absent text leaves it as is. */
object SpannableTextHelper {
    fun setSpan(textView: TextView, text: String, span: Any) {
        val start = textView.text.indexOf(text)
        if (start < 0) return
        val spannable = textView.text as? SpannableString ?: SpannableString(textView.text)
        spannable.setSpan(span, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    fun setColorSpan(textView: TextView, text: String, @ColorInt color: Int, span: Any? = null) {
        setSpan(textView, text, ForegroundColorSpan(color))
        span?.let { setSpan(textView, text, it) }
    }
}
