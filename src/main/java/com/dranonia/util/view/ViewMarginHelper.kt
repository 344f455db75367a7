package com.dranonia.util.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/** Which margin or padding of a view grows by the window insets (system bars, or the keyboard). */
enum class AdjustmentEdge {
    MARGIN_TOP,
    MARGIN_BOTTOM,
    MARGIN_RIGHT,
    MARGIN_ALL,
    MARGIN_IME,
    PADDING_BOTTOM,
}

/**
 * Keeps views clear of the system bars in edge-to-edge layouts: each inset pass sets the chosen
 * edges to the view's original margin or padding plus the matching inset, so repeated passes do
 * not add up.
 */
object ViewMarginHelper {
    @JvmStatic
    fun adjust(view: View, vararg edges: AdjustmentEdge) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
        val left = lp?.leftMargin ?: 0
        val top = lp?.topMargin ?: 0
        val right = lp?.rightMargin ?: 0
        val bottom = lp?.bottomMargin ?: 0
        val paddingBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars())
            edges.forEach { edge ->
                when (edge) {
                    AdjustmentEdge.PADDING_BOTTOM -> v.updatePadding(bottom = paddingBottom + bars.bottom)
                    else -> if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            when (edge) {
                                AdjustmentEdge.MARGIN_TOP -> topMargin = top + bars.top
                                AdjustmentEdge.MARGIN_BOTTOM -> bottomMargin = bottom + bars.bottom
                                AdjustmentEdge.MARGIN_RIGHT -> rightMargin = right + bars.right
                                AdjustmentEdge.MARGIN_IME -> bottomMargin = bottom + ime.bottom
                                else -> setMargins(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
                            }
                        }
                    }
                }
            }
            windowInsets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
