/*
 * A plain View drawn as a divider line, whose background colour and layout height are changed in
 * code after it is created.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.dranonia.tormerex.R
import com.dranonia.util.resources.resolveThemeColour

class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dividerColor: Int = resolveThemeColour(R.attr.divider_colour)

    fun setColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setHeight(value: Int) {
        val params = this.layoutParams
        params.height = value
        // Assigning layoutParams back, not only changing the object, makes the view request a new
        // layout with the new height.
        this.layoutParams = params
    }
}
