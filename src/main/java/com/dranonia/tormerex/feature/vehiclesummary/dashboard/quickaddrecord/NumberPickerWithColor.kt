package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import com.dranonia.tormerex.R
import com.google.android.material.color.MaterialColors

/**
 * NumberPicker whose value text takes the theme's primary text colour (its own colour when the theme has none).
 */
class NumberPickerWithColor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NumberPicker(context, attrs) {

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) child.setTextColor(MaterialColors.getColor(this, R.attr.text_primary, child.currentTextColor))
    }
}
