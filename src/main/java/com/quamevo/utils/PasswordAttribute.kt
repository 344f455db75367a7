/*
 * Displays one password rule with a done or not-done icon for whether it is met, and keeps the
 * content description in step with that state.
 */
package com.quamevo.utils

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.quamevo.DrawableRes
import com.quamevo.StyleableIds

class PasswordAttribute(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    /**
     * The state is stored as an ordinal into Validation, so the "met" attribute must be 0 or 1.
     */
    var validation: Validation
        get() = Validation.values()[validationIndex]
        set(value) {
            validationIndex = value.ordinal
            contentDescription = "$text -${validation.title}"
            setCompoundDrawablesWithIntrinsicBounds(
                if (value == Validation.MET) DrawableRes.ic_done else DrawableRes.ic_not_done,
                0, 0, 0
            )
        }

    /**
     * Writing this directly changes neither the icon nor the content description; only the
     * validation setter refreshes them.
     */
    var validationIndex = 0

    init {
        context.theme.obtainStyledAttributes(
            attrs, StyleableIds.PasswordAttribute, 0, 0
        ).apply {

            try {
                // The default 0 means NOT_MET.
                validationIndex = getInteger(StyleableIds.PasswordAttribute_met, 0)

                contentDescription = "$text -${validation.title}"
            } finally {
                recycle()
            }
        }
    }
}
