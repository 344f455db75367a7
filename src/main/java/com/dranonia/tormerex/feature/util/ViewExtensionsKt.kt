/*
 * Kotlin extensions for Android text fields, spans, RecyclerViews and dates. Each filter helper
 * appends an InputFilter to the field's current filters, so it stacks with earlier ones and runs
 * in the order added. A filter returns null to accept an insertion as typed, an empty string to
 * refuse it, or a shorter sequence to keep only part of it. The character filters first compute
 * how much room is left after the replaced range and clip the insertion to it.
 */
package com.dranonia.tormerex.feature.util

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.util.formatThreeDecimals
import com.dranonia.tormerex.util.formatTwoDecimals
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

inline fun EditText.addAfterTextChangedListener(crossinline afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // A null Editable reaches the callback as the text "null", since Kotlin's toString on a
        // null receiver gives that.
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // not used
        }
    })
}

inline fun SpannableStringBuilder.appendClickableSpan(
    string: String,
    textStyle: Int = 0,
    underlined: Boolean = true,
    @ColorInt color: Int? = null,
    crossinline onClickListener: (view: View) -> Unit
): SpannableStringBuilder {
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = onClickListener.invoke(widget)

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // A null color keeps the color set by the default link styling.
            ds.isUnderlineText = underlined
            color?.let { ds.color = color }
        }
    }

    append(string)
    // Taken after append, so the span covers exactly the new text; for example, a length of 12
    // after appending "Terms" gives 7 to 12.
    val from = length - string.length
    setSpan(clickableSpan, from, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (textStyle != 0) {
        this.setSpan(StyleSpan(textStyle), from, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun EditText.roundOnFocusLoss(maxDecimals: Int) {
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        formatDecimalOnFocusLost(this, maxDecimals, v, hasFocus)
    }
}

private fun formatDecimalOnFocusLost(et: EditText, maxDecimals: Int, v: View, hasFocus: Boolean): Unit = with(et) {
    // Everything but digits and dots is dropped before parsing, so "12.5 km" becomes "12.5".
    val correctText = text.toString().replace(Regex("[^\\d.]"), "")
    if (!hasFocus && correctText.isNotEmpty()) {
        val decimal = correctText.toDouble()
        setText(
            when (maxDecimals) {
                2 -> decimal.formatTwoDecimals()
                else -> decimal.formatThreeDecimals()
            }
        )
    }
}

fun LocalDate.toEpochMillis(): Long =
    Date.from(this.atStartOfDay(ZoneId.systemDefault()).toInstant()).time

fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

inline val <T : Any> io.reactivex.ObservableEmitter<T>.isUsable
    get() = !isDisposed

fun EditText.addAlphanumericFilter(maxLength: Int, acceptSpaceAndDash: Boolean) {
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
        @Suppress("NAME_SHADOWING")
        val maxLength = maxLength - (dest.length - (dend - dstart))
        // One character before `until` that is not a letter or digit (or a space or dash where
        // accepted) refuses the whole insertion.
        fun refused(until: Int) = (start until until).any { i ->
            val c = source[i]
            !c.isLetterOrDigit() && !(acceptSpaceAndDash && (c == ' ' || c == '-'))
        }

        when {
            maxLength <= 0 -> ""

            // Everything fits, so the source is accepted unchanged unless a character is refused.
            maxLength >= end - start -> if (refused(end)) "" else null
            else -> {
                // keep only what fits, without splitting a surrogate pair
                var keep = start + maxLength
                // If the last kept char is the first half of a surrogate pair, it is dropped too;
                // when that char was the only one kept, the insertion is refused.
                if (Character.isHighSurrogate(source[keep - 1])) {
                    --keep
                    if (keep == start) return@InputFilter ""
                }
                // Only the clipped part is checked, so a refused character past the limit does not
                // block the part that fits.
                if (refused(keep)) "" else source.subSequence(start, keep)
            }
        }
    }

    filters = filters.toMutableList().also { it.add(filter) }.toTypedArray()
}

fun EditText.addLettersAndSpacesFilter(maxLength: Int) {
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
        @Suppress("NAME_SHADOWING")
        val maxLength = maxLength - (dest.length - (dend - dstart))
        // Only one space is allowed in the field. A space before `until` is refused when dest or
        // the text inserted before it already holds one; other characters must be letters or
        // digits. Either fault refuses the whole insertion.
        fun refused(until: Int): Boolean {
            // The check starts from whether the whole current text, including any range being
            // replaced, already has a space.
            var hasSpace = dest.contains(' ')
            for (i in start until until) {
                if (source[i] == ' ') {
                    if (hasSpace) return true
                    hasSpace = true
                } else if (!source[i].isLetterOrDigit()) {
                    return true
                }
            }
            return false
        }

        when {
            maxLength <= 0 -> ""

            maxLength >= end - start -> if (refused(end)) "" else null
            else -> {
                // keep only what fits, without splitting a surrogate pair
                var keep = start + maxLength
                if (Character.isHighSurrogate(source[keep - 1])) {
                    --keep
                    if (keep == start) return@InputFilter ""
                }
                if (refused(keep)) "" else source.subSequence(start, keep)
            }
        }
    }

    filters = filters.toMutableList().also { it.add(filter) }.toTypedArray()
}

fun EditText.addDecimalFilter(decimalNr: Int) {
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
        val sourceStr = source.toString()
        val destStr = dest.toString()
        // A second dot is refused, and a lone dot typed into an empty field becomes "0.".
        if (destStr.contains(".") && sourceStr == ".") {
            return@InputFilter ""
        } else if (sourceStr == "." && destStr.isEmpty()) {
            return@InputFilter "0."
        }

        // newVal is the text as it would read after this edit.
        val newVal = StringBuilder(destStr).run {
            replace(dstart, dend, sourceStr)
            toString()
        }

        if (newVal.contains(".")) {
            val i = newVal.indexOf(".")
            // Only edits after the dot are limited: with decimalNr 2, typing 1 at the end of
            // "3.14" gives "3.141", which has three decimals and is refused; edits before the dot
            // pass.
            if (dstart > i) {
                val mod = newVal.substring(i + 1, newVal.length)
                if (mod.length > decimalNr) {
                    return@InputFilter ""
                }
            }
        }
        return@InputFilter null
    }

    filters = filters.toMutableList().also { it.add(filter) }.toTypedArray()
}

fun TextView.tintCompoundDrawables(@ColorInt color: Int) {
    // Merging into a set tints each drawable once, even if it sits in both the relative and the
    // absolute arrays.
    val drawables = compoundDrawablesRelative.toSet() + compoundDrawables

    drawables.filterNotNull().forEach {
        // SRC_IN replaces the drawable's colors with the given color while keeping its alpha
        // shape.
        it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

fun EditText.addLengthFilter(maxLength: Int) {
    // Appended like the other filters, so an existing length filter stays in place and the smaller
    // limit wins.
    filters = filters.toMutableList().also { it.add(InputFilter.LengthFilter(maxLength)) }.toTypedArray()
}

fun RecyclerView.setupVerticalList() {
    layoutManager = LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.VERTICAL }
    itemAnimator = DefaultItemAnimator()
}

fun TextView.getTrimmedText(): String = text.toString().trim()
