/*
 * A header row with a text, optional left and right icons, a required marker and a separator,
 * inflated through view binding and set up from XML attributes. For resource ids, -1 means not
 * set: the icon is hidden, the text is cleared, or the colour falls back to the default.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.CustomViewTextHeaderBinding
import com.dranonia.tormerex.feature.util.ViewUtils

class TextHeaderCustomView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    // region °°°Properties°°°

    lateinit var binding: CustomViewTextHeaderBinding

    // endregion °°°End of properties°°°
    // region °°°Initializers°°°

    init {
        applyAttributes(context, attrs)
    }

    // endregion °°°End of initializers°°°
    // region °°°Public methods°°°
    // region °°°Properties' setters°°°

    fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
        // In edit mode binding stays uninitialised, so no setter may be called there.
        if (isInEditMode) return

        binding = CustomViewTextHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        // Indices read here: 0 background colour, 1 left icon, 2 required marker, 3 right icon, 4
        // separator, 5 text, 6 all caps (true by default), 7 text colour; recycle runs even if a
        // read throws.
        ViewUtils.obtainStyledAttributes(context, attributeSet, StyleableAttrs.TextHeaderCustomView)?.run {
            try {
                val rootViewBackgroundColor = getResourceId(0, -1)
                // The background changes only when a colour is given; otherwise the layout's own
                // background stays.
                if(rootViewBackgroundColor != -1){
                    setBackgroundColor(ContextCompat.getColor(context, rootViewBackgroundColor))
                }
                setTextAllCaps(getBoolean(6, true))
                setTextColor(getResourceId(7, -1))
                setText(getResourceId(5, -1))
                setLeftIcon(getResourceId(1, -1))
                setRightIcon(getResourceId(3, -1))
                setSeparator(getBoolean(4, false))
                setRequiredIcon(getBoolean(2, false))
            } finally {
                recycle()
            }
        }
    }

    fun setLeftIcon(@DrawableRes iconRes: Int) {
        iconRes.takeIf { it != -1 }?.let {
            binding.headerLeftIcon.setImageResource(iconRes)
        }
        // Visibility follows the id, so -1 hides the icon and leaves the earlier image unchanged.
        binding.headerLeftIcon.visibility = if(iconRes != -1) View.VISIBLE else View.GONE
    }

    fun setText(@StringRes textRes: Int) {
        textRes.takeIf { it != -1 }?.let {
            // -1 clears the text instead of keeping an older one.
            binding.headerText.setText(textRes)
        } ?: binding.headerText.setText(null)
    }

    fun setTextColor(@ColorRes textColorRes: Int) {
        // -1 gives text_secondary; any other value must be a colour resource id, not a colour
        // value, because ContextCompat resolves it.
        binding.headerText.setTextColor(
            ContextCompat.getColor(context,
                when (textColorRes) {
                    -1 -> R.color.text_secondary
                    else -> textColorRes
                })
        )
    }

    private fun setTextAllCaps(textAllCaps: Boolean) {
        binding.headerText.isAllCaps = textAllCaps
    }

    private fun setRightIcon(@DrawableRes imageResId: Int) {
        imageResId.takeIf { imageResId != -1 }?.let {
            binding.headerRightIcon.setImageResource(imageResId)
        }
        // Same rule as the left icon: -1 hides it, and any other id sets the image and shows it.
        binding.headerRightIcon.visibility = if(imageResId != -1) View.VISIBLE else View.GONE
    }

    private fun setSeparator(state: Boolean) {
        // The separator is shown only when the attribute is true; the default read above is false.
        binding.separator.visibility = if(state) View.VISIBLE else View.GONE
    }

    private fun setRequiredIcon(state: Boolean) {
        binding.headerRequiredIcon.visibility = if(state) View.VISIBLE else View.GONE
    }

    // endregion °°°End of Properties' setters°°°
    // endregion °°°End of public method°°°
}
