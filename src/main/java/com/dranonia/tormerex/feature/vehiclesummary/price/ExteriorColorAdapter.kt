/*
 * Supplies rows for a color picker: a placeholder at position 0, the primary colors, then one row
 * that expands to reveal the secondary colors. setColors must run before any row or count is
 * requested, because both color lists are lateinit. getItemViewType maps each position to a
 * ViewType, and getView, getDropDownView, getItemTextAt and getCount all work from that same
 * layout. showMoreColors sets the expansion flag and refreshes the list, which lengthens the count
 * and changes the expand row's dropdown layout and enabled state. getView records the last color
 * it displayed, and the expand row reuses that color as its collapsed label.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.tormerex.R
import com.dranonia.util.view.AccessibilityUtils
import java.util.Collections

class ExteriorColorAdapter(
    private val context: Context
) : BaseAdapter() {
    /**
     * Set by getView whenever it renders a color; until then the expand row falls back to the
     * select-color label.
     */
    private var lastSelectedColor: String? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Assigned only in setColors; reading it before that throws.
     */
    private lateinit var primaryColors: ArrayList<String>
    private var showOtherColors = false
    /**
     * Holds only secondary colors not already among the primary ones, as filtered in setColors.
     */
    private lateinit var secondaryColors: ArrayList<String>
    /**
     * Placeholder layout used by getView; 0 means placeholders get the blue row layout instead.
     */
    private var itemLayoutResource: Int = 0

    init {
        setDefaultItemLayout(R.layout.spinner_item_simple_gray_italic)
    }

    fun showMoreColors() {
        // notifyDataSetChanged makes the list re-query getCount, which now includes the secondary
        // colors.
        showOtherColors = true
        notifyDataSetChanged()
    }

    /**
     * Returns the position a color takes in the expanded layout, or -1 if it is in neither list.
     * Example: with 3 primary colors, the second secondary color (i = 1) maps to 1 + 3 + 1 + 1 =
     * 6, past the placeholder, the primaries and the expand row.
     */
    fun indexOfColor(color: String): Int {
        for (i in primaryColors.indices) {
            if (primaryColors[i] == color) {
                return i + 1
            }
        }
        for (i in secondaryColors.indices) {
            if (secondaryColors[i] == color) {
                return 1 + primaryColors.size + 1 + i
            }
        }
        return -1
    }

    fun getItemText(position: Int): String {
        return getItemTextAt(position)
    }

    /**
     * Text comes from the row type, and any position outside both color ranges falls back to the
     * select-color label. Example: with 3 primaries, position 5 reads secondaryColors[5 - 5], the
     * first secondary color.
     */
    fun getItemTextAt(position: Int): String {
        when (ViewType.entries[getItemViewType(position)]) {
            ViewType.COLOR_ITEM -> return if (position > 0 && position <= primaryColors.size) {
                primaryColors[position - 1]
            } else if (position > primaryColors.size + 1 && position < count) {
                secondaryColors[position - (1 + primaryColors.size + 1)]
            } else {
                context.getString(R.string.select_color)
            }

            ViewType.NOTHING_SELECTED -> return context.getString(R.string.select_color)
            // If the expand row is the current position, the collapsed view keeps showing the last
            // color getView displayed.
            ViewType.MORE_COLORS -> return lastSelectedColor
                ?: context.getString(R.string.select_color)
        }
    }

    /**
     * Besides answering, this clears itemLayoutResource when it reaches the expand row, so any
     * placeholder inflated afterwards in getView uses the blue layout.
     */
    fun isPlaceholderItem(position: Int): Boolean {
        val viewType = ViewType.entries[getItemViewType(position)]
        if (viewType == ViewType.MORE_COLORS) {
            itemLayoutResource = 0
        }
        return viewType == ViewType.NOTHING_SELECTED || viewType == ViewType.MORE_COLORS
    }

    /**
     * Example: 3 primary and 2 secondary colors give 3 + 1 + 1 + 0 = 5 rows collapsed and 7 once
     * expanded.
     */
    override fun getCount(): Int {
        // Placeholder row, primary colors, an optional "more colors" row and, once expanded, the secondary colors
        return primaryColors.size + 1 + (if (secondaryColors.size > 0) 1 else 0) + (if (showOtherColors) secondaryColors.size else 0)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var v = convertView
        // getViewTypeCount reports one type, so a recycled view may come from getView or be the
        // expand row; the tag check reinflates any view not created here.
        if (v == null || v.tag.toString() != "DROPDOWN") {
            v = inflater.inflate(
                R.layout.spinner_item_dropdown,
                parent,
                false
            )
            v.tag = "DROPDOWN"
        }
        val text = v.findViewById<TextView>(android.R.id.text1)
        when (ViewType.entries[getItemViewType(position)]) {
            ViewType.COLOR_ITEM -> {
                text.visibility = View.VISIBLE
                text.text = getItemText(position)
            }

            // Inflated fresh on every call and tagged OTHER, so the tag check never reuses it as a
            // normal dropdown row. Its layout switches to a header once the secondary colors are
            // shown.
            ViewType.MORE_COLORS -> {
                val layout = if (showOtherColors) R.layout.other_colors_header else R.layout.spinner_item_more_dropdown
                val doneButton = inflater.inflate(
                    layout,
                    parent,
                    false
                )
                // Presents the row to accessibility services as a clickable button.
                AccessibilityUtils.setAccessibilityDelegate(
                    doneButton
                ) { info: AccessibilityNodeInfoCompat ->
                    applyButtonAccessibility(
                        info
                    )
                }
                doneButton.tag = "OTHER"
                return doneButton
            }

            // Hiding the text leaves the placeholder row blank in the dropdown.
            ViewType.NOTHING_SELECTED -> text.visibility = View.GONE
        }
        return v
    }

    override fun getItem(position: Int): Any {
        return getItemText(position)
    }

    override fun getItemId(position: Int)  = position.toLong()

    /**
     * Layout, with P primaries and S secondaries: 0 is the placeholder, 1..P are primaries, P + 1
     * is the expand row when S > 0, and P + 2..P + 1 + S are secondaries once expanded. Any other
     * position falls through to 0, the NOTHING_SELECTED ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return ViewType.NOTHING_SELECTED.ordinal
        } else if (position <= primaryColors.size) {
            return ViewType.COLOR_ITEM.ordinal
        } else if (position == primaryColors.size + 1) {
            if (secondaryColors.size > 0) {
                return ViewType.MORE_COLORS.ordinal
            }
        }

        if (showOtherColors) {
            if (position > primaryColors.size + 1 && position <= primaryColors.size + 1 + secondaryColors.size) {
                return ViewType.COLOR_ITEM.ordinal
            }
        }
        return 0
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var retView = convertView
        // The layout is chosen only at inflation, so a reused NON_DROPDOWN view keeps its layout
        // even if the row type at this position differs.
        if (retView == null || retView.tag.toString() != "NON_DROPDOWN") {
            val layoutResourceId = if (isPlaceholderItem(position) && itemLayoutResource != 0)
                itemLayoutResource
            else
                R.layout.spinner_item_simple_blue
            retView = inflater.inflate(
                layoutResourceId,
                parent,
                false
            )
            retView.setTag("NON_DROPDOWN")
        }

        val lineItem = retView.findViewById<TextView>(android.R.id.text1)
        lineItem.text = getItemText(position)
        val selectColorLabel = context.getString(R.string.select_color)
        // Any text other than the select-color label, including the color the expand row echoes,
        // becomes lastSelectedColor.
        if (getItemText(position) != selectColorLabel) {
            lastSelectedColor = getItemText(position)
        }

        return retView
    }

    /**
     * Matches P + 1 even when there are no secondary colors and so no expand row.
     */
    fun isMoreColorsPosition(position: Int): Boolean {
        return position == primaryColors.size + 1
    }

    fun setDefaultItemLayout(defaultValueSpinnerItemResource: Int) {
        itemLayoutResource = defaultValueSpinnerItemResource
    }

    /**
     * The expand row is enabled while collapsed and disabled once expanded; every other position
     * stays enabled.
     */
    override fun isEnabled(position: Int): Boolean {
        return !showOtherColors || !isMoreColorsPosition(position)
    }

    /**
     * Replaces both lists and drops secondary colors already in the primary list. Example: primary
     * [Red, Blue] and secondary [Blue, Green] leave secondary as [Green].
     */
    fun setColors(primaryColors: Array<String>, secondaryColors: Array<String>) {
        this.primaryColors = ArrayList(
            primaryColors.size
        )
        this.secondaryColors = ArrayList()
        Collections.addAll(this.primaryColors, *primaryColors)

        for (color in secondaryColors) {
            if (!this.primaryColors.contains(color)) {
                this.secondaryColors.add(color)
            }
        }
    }

    /**
     * False because isEnabled can disable the expand row.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    /**
     * All row types share one recycling pool; the string tags set in getView and getDropDownView
     * tell the layouts apart.
     */
    override fun getViewTypeCount(): Int {
        return 1
    }

    enum class ViewType {
        NOTHING_SELECTED,
        COLOR_ITEM,
        MORE_COLORS
    }

    companion object {
        private fun applyButtonAccessibility(info: AccessibilityNodeInfoCompat) {
            info.isClickable = true
            info.setClassName(Button::class.java.name)
        }
    }
}
