/*
 * Builds a list row with an optional left icon, a label, an optional description and an expand
 * arrow. The row is inflated from a binding and configured from XML attributes when it is
 * constructed. setUp reads the attributes and calls setLeftIcon, setItemLabel and setIconTint in
 * that order, so the tint is applied after the icon image is set. Callers then drive the row
 * through setExpanded, which recolors the icon, label and arrow together. They also use the label
 * setters, one of which colors a parenthesized suffix. In the layout editor nothing is inflated,
 * so binding stays unset there.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.CustomViewExpandableItemBinding
import com.dranonia.tormerex.feature.util.ViewUtils

class ExpandableItemCustomView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: CustomViewExpandableItemBinding

    val divider: View by lazy { findViewById<View>(R.id.divider) }
    /**
     * Resolved by id on first access, which must come after setUp has inflated the layout into
     * this view; setLeftIcon and the label setters all change this same view.
     */
    val itemLabel: TextView by lazy { findViewById<TextView>(R.id.itemLabel) }

    init {
        setUp(context, attrs)
    }

    private fun setUp(context: Context, attrs: AttributeSet) {
        // Returning in edit mode skips inflation, so binding is never initialized in the layout
        // preview.
        if (isInEditMode) return

        binding = CustomViewExpandableItemBinding.inflate(LayoutInflater.from(context), this)
        minHeight = resources.getDimension(R.dimen.item_height).toInt()

        // ViewUtils may return null, in which case no attribute is applied and the icon, label and
        // tint keep their layout defaults.
        val styleableAttributes = ViewUtils.obtainStyledAttributes(context, attrs, StyleableAttrs.ExpandableItemCustomView)
        styleableAttributes?.apply {
            try {
                // -1 marks an absent attribute; setLeftIcon and setItemLabel(Int) both treat -1 as
                // not set.
                val leftIconResId = getResourceId(StyleableAttrs.ExpandableItemCustomView_expandableLeftIcon, -1)
                val hasLeftIconResId = getBoolean(StyleableAttrs.ExpandableItemCustomView_expandableLeftIconVisible, true)
                val labelResId = getResourceId(StyleableAttrs.ExpandableItemCustomView_expandableLabel, -1)
                val hasLeftIconTinted = getBoolean(StyleableAttrs.ExpandableItemCustomView_expandableLeftIconTinted, true)
                setLeftIcon(leftIconResId, hasLeftIconResId)
                setItemLabel(labelResId)
                // Runs after setLeftIcon so the tint covers the final icon; with tinting off, the
                // icon keeps its own colors until setExpanded recolors it.
                setIconTint(hasLeftIconTinted)
            } finally {
                // recycle in finally releases the TypedArray even if a lookup throws.
                recycle()
            }
        }
    }

    private fun setIconTint(withTint: Boolean) {
        // There is no else branch, so passing false leaves any existing color filter in place.
        if (withTint) {
            binding.itemIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_primary), PorterDuff.Mode.SRC_IN)
        }
    }

    fun setLeftIcon(@DrawableRes id: Int, iconViewVisible: Boolean) {
        if (id != -1) {
            setItemIcon(id)
        }
        // The icon is hidden only when no drawable is given and iconViewVisible is false; e.g. id
        // = -1 with true gives visible = true but sets no new image.
        val visible = !(id == -1 && !iconViewVisible)
        binding.itemIcon.visibility = if (visible) View.VISIBLE else View.GONE
        val lp = (itemLabel.layoutParams as LayoutParams)
        // The label's left margin follows the icon: keyline_2 when the icon shows and keyline_1
        // when it is gone; the other margins are kept.
        lp.setMargins(resources.getDimensionPixelSize(if (visible) R.dimen.keyline_2 else R.dimen.keyline_1), lp.topMargin, lp.rightMargin, lp.bottomMargin)
        // Reassigning layoutParams makes the view lay out again with the changed margin.
        itemLabel.layoutParams = lp
    }

    fun setExpanded(expanded: Boolean) {
        val activeColor = ContextCompat.getColor(context, R.color.primary)
        val grayIconColor = ContextCompat.getColor(context, R.color.text_secondary)
        val unselectedColor = ContextCompat.getColor(context, R.color.text_primary)
        // Expanded uses the primary color for both icon and label; collapsed uses the secondary
        // text color for the icon and the primary text color for the label.
        binding.itemIcon.setColorFilter(if (expanded) activeColor else grayIconColor, PorterDuff.Mode.SRC_IN)
        itemLabel.setTextColor(if (expanded) activeColor else unselectedColor)
        binding.arrowIcon.setImageResource(if (expanded) R.drawable.ic_expand_less_gray_24dp else R.drawable.ic_expand_more_gray_24dp)
        // The arrow is gray in both states; only its drawable swaps between less and more.
        binding.arrowIcon.setColorFilter(grayIconColor)
    }

    fun setItemDescription(description: String?) {
        binding.itemDescription.text = description
        // Null hides the description, while an empty string keeps it visible.
        binding.itemDescription.visibility = if (description != null) View.VISIBLE else View.GONE
    }

    fun setItemIcon(@DrawableRes resource: Int) {
        binding.itemIcon.setImageResource(resource)
    }

    fun setItemLabel(text: String?) {
        itemLabel.text = text
        // For non-null text, the span logic sets the label again and replaces the plain text set
        // just above.
        text?.let { setSpannableTextForMajorService(text) }
    }

    // Colors the part of the label from "(" to the end: success color if it contains the completed text, alert color otherwise
    fun setSpannableTextForMajorService(text: String) {
        // Both parentheses must be present, but their order is not checked; the span starts at the
        // first "(" and runs to the end, e.g. "Task (2/3)" is colored from index 5 to 10.
        if (text.contains("(") && text.contains(")")) {
            val spannable = SpannableStringBuilder(text)
            val defaultColor = ContextCompat.getColor(context, R.color.alert)
            val completedText = context.getString(R.string.completed)
            // The completed string selects success wherever it occurs in the text, not only inside
            // the parentheses.
            val color = if (text.contains(completedText)) ContextCompat.getColor(context, R.color.success) else defaultColor
            spannable.setSpan(ForegroundColorSpan(color), text.indexOf("("), text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            itemLabel.text = spannable
        } else {
            itemLabel.text = text
        }
    }

    fun setItemLabel(@StringRes resId: Int) {
        // -1 clears the label through the String? overload; any other id sets the text directly
        // and bypasses the parenthesis coloring.
        if (resId == -1) {
            setItemLabel(null)
        } else {
            itemLabel.setText(resId)
        }
    }
}
