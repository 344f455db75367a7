/*
 * Detects accessibility-relevant views that are covered by other views. The companion object keeps
 * one map, shared by every instance and subclass, from view id to a snapshot of traversal
 * position, type, bounds, elevation, scrolling ancestry and nesting depth. rebuildFocusItems must
 * walk the hierarchy before any runRule or subclass isApplicable call, because both look the view
 * up in that map. runRule compares one snapshot against the other entries using intersection over
 * union.
 */
package com.deque.mobile.devtools.rules

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import com.deque.axe.android.r
import com.deque.axe.android.wrappers.AxeProps
import com.deque.mobile.devtools.AxeRule
import com.deque.mobile.devtools.DevToolsResourceIds
import com.deque.mobile.devtools.extensions.AxeDevToolsView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/* Flags views whose bounds are largely overlapped by a view that was recorded
 * later in the traversal of the view hierarchy.
 */
open class HiddenItemFocus(standard: String, impact: Int, summary: String):
    AxeRule(standard, impact, summary) {
    /**
     * Minimum intersection-over-union ratio, compared after computeOverlapRatio rounds up to two
     * decimals.
     */
    private val overlapThreshold = 0.25

    enum class HiddenItemFocusViewType {
        INFORMATIVE, INTERACTIVE, NEITHER
    }
    /**
     * Snapshot of one view taken during traversal; position orders views by the sequence in which
     * they were recorded.
     */
    class FocusItem(
        val position: Int,
        val type: HiddenItemFocusViewType,
        val bounds: Rect,
        val elevation: Float,
        val isChildOfRecyclerView: Boolean,
        val isChildOfScrollView: Boolean,
        val depth: Int
    )

    companion object FocusTracker {
        private val focusItems: HashMap<String, FocusItem> = HashMap<String, FocusItem>()
        /**
         * rebuildFocusItems does not reset this counter, so positions keep increasing across
         * rebuilds; only their relative order is compared.
         */
        private var viewCounter = 0

        fun recordView(axeDevToolsView: AxeDevToolsView) {
            val view = axeDevToolsView.view
            // Skips the root content view, the devtools' own overlay and result views, the system
            // bar backgrounds, toolbars, containers whose first child is a toolbar, and views
            // whose grandparent is a TextInputLayout. Such views are never stored, so they are
            // never compared as covering views.
            if (view.id == android.R.id.content || view.id == DevToolsResourceIds.axe_overlay_view ||
                view.id == DevToolsResourceIds.deque_results_button || view.id == DevToolsResourceIds.result_key_container||
                view.id == DevToolsResourceIds.deque_axe_person || view.id == android.R.id.statusBarBackground||
                view.id == android.R.id.navigationBarBackground || hasToolbarChild(view)||
                isToolbar(view)|| hasTextInputParent(view)){
                    return
                }
            val items = getFocusItems()
            // An id that is already present is overwritten, so only its latest position is kept.
            items[axeDevToolsView.axeViewId()] =
                FocusItem(
                    viewCounter++,
                    getViewType(axeDevToolsView),
                    Rect(
                        axeDevToolsView.bounds.a,
                        axeDevToolsView.bounds.c,
                        axeDevToolsView.bounds.b,
                        axeDevToolsView.bounds.d
                    ),
                    view.elevation,
                    hasRecyclerViewParent(view),
                    hasScrollViewParent(view),
                    getNestingDepth(view)
                )
        }

        fun getFocusItems(): HashMap<String, FocusItem> {
            return focusItems
        }

        private fun getViewType(axeDevToolsView: AxeDevToolsView): HiddenItemFocusViewType {
            // Only views important for accessibility are split into interactive or informative;
            // all others are NEITHER.
            return if (axeDevToolsView.isImportantForAccessibility) {
                if (axeDevToolsView.isInteractive) {
                    HiddenItemFocusViewType.INTERACTIVE
                } else {
                    HiddenItemFocusViewType.INFORMATIVE
                }
            } else {
                HiddenItemFocusViewType.NEITHER
            }
        }

        private fun hasRecyclerViewParent(view: View): Boolean {
            var parent = view.parent
            while (parent != null) {
                val parentClassName = parent.javaClass.simpleName
                // The match is on the simple class name, so any ancestor whose class name contains
                // RecyclerView counts without referencing the library type.
                if (parentClassName.contains("RecyclerView")) {
                    return true
                }
                parent = parent.parent
            }
            return false
        }

        private fun hasScrollViewParent(view: View): Boolean {
            var parent = view.parent
            while (parent != null) {
                if (parent is ScrollView) {
                    return true
                }
                parent = parent.parent
            }
            return false
        }

        private fun hasTextInputParent(view: View): Boolean {
            // Checks exactly two levels up: the parent's parent, not the parent itself or any
            // higher ancestor.
            val parent = view.parent
                if (parent != null){
                    val ancestor = parent.parent
                    if (ancestor != null) {
                        if (ancestor.javaClass.simpleName.contains("TextInputLayout")) {
                            return true
                        }
                    }
                }
            return false
        }

        private fun isToolbar(view: View): Boolean{
            return view is Toolbar || view is android.widget.Toolbar
        }

        private fun hasToolbarChild(view: View): Boolean{
            if (view is ViewGroup){
                if (view.getChildAt(0) is Toolbar || view.getChildAt(0) is android.widget.Toolbar){
                    return true
                }
            }
            return false
        }

        private fun getNestingDepth(view: View): Int{
            // Counts every step up the getParent chain until it returns null, so a view whose
            // parent has no parent gets a depth of 1.
            var parent = view.parent
            var depth = 0
            while (parent != null){
                parent = parent.parent
                depth++
            }
            return depth
        }

        /**
         * Callback for traverse; it records each visited node, which must be an AxeDevToolsView
         * for the cast to succeed.
         */
        fun onViewCollected(view: r): Int{
            recordView((view as AxeDevToolsView))
            return 0
        }

        fun rebuildFocusItems(axeDevToolsView: AxeDevToolsView) {
            // Clearing first drops entries for views no longer in the hierarchy before the new
            // traversal records the current ones.
            getFocusItems().clear()
            axeDevToolsView.traverse(::onViewCollected)
        }
    }

    private fun overlaps(rect1: Rect, rect2: Rect): Boolean {
        val left = max(rect1.left, rect2.left)
        val right = min(rect1.right, rect2.right)
        val top = max(rect1.top, rect2.top)
        val bottom = min(rect1.bottom, rect2.bottom)
        return left < right && top < bottom
    }

    /**
     * Calculates the ratio of the overlapping area of two rectangles to the area of their union,
     * rounded up to two decimals
     */
    private fun computeOverlapRatio(rect1: Rect?, rect2: Rect?): Double {
        if(rect1 == null || rect2 == null){
            throw IllegalArgumentException("There is no rectangle")
        }
        // abs turns a negative width or height positive, so this is a true overlap area only when
        // overlaps has already returned true. Example: (0,0,10,10) and (5,0,15,10) give 5*10 = 50
        // and a union of 100 + 100 - 50 = 150, so the ratio 0.333... rounds up to 0.34.
        val overlapArea = abs((min(rect1.right, rect2.right)-max(rect1.left, rect2.left)).toDouble()) *
                          abs((min(rect1.bottom, rect2.bottom)-max(rect1.top, rect2.top)).toDouble())
        val totalArea = rect1.width()*rect1.height() + (rect2.width()*rect2.height()) - overlapArea
        val ratio:Double = overlapArea/totalArea
        val bigDecRato = BigDecimal(ratio).setScale(2,RoundingMode.CEILING)
        return bigDecRato.toDouble()
    }

    override fun isApplicable(axeProps: AxeProps?): Boolean {
        val className = axeProps?.get("className") as String
        if (super.isApplicable(axeProps) &&
            axeProps?.get("isImportantForAccessibility") as Boolean &&
            !className.contains("ScrollView"))
        {
            return true
        }
        return false
    }

    override fun runRule(axeProps: AxeProps?): String {
        if (super.runRule(axeProps).isNotEmpty()) {
            return super.runRule(axeProps)
        }
        val axeViewId = axeProps?.get("axeViewId") as String
        // The !! throws if this view was not recorded, so rebuildFocusItems must have run over the
        // current hierarchy.
        val focusItem: FocusItem = focusItems[axeViewId]!!
        if (focusItem.type == HiddenItemFocusViewType.NEITHER)
            return "INAPPLICABLE"
        
        // compare against every view recorded after this one in the traversal
        for ((key, value) in focusItems) {
            // Views nested fewer than 7 levels deep skip every comparison and end as PASS.
            if (focusItem.depth < 7){
                continue
            } 
            // overlaps is checked before computeOverlapRatio, so the ratio is computed only for
            // intersecting rectangles. The first later entry that passes both checks decides the
            // result, and HashMap iteration order decides which entry that is.
            if (focusItem.position < value.position &&
                overlaps(focusItem.bounds, value.bounds) && 
                computeOverlapRatio(focusItem.bounds, value.bounds) >= overlapThreshold)
            {
                // A list or scroll child covered by a view outside that container, or a view with
                // elevation 16 or more, is reported INCOMPLETE instead of FAIL.
                if (focusItem.isChildOfRecyclerView && !value.isChildOfRecyclerView){
                    return "INCOMPLETE"
                }
                if (focusItem.isChildOfScrollView && !value.isChildOfScrollView){
                    return "INCOMPLETE"
                }
                if(focusItem.elevation >= 16f){
                    return "INCOMPLETE"
                }

                // Stores the key of the later, covering entry under this prop name.
                axeProps?.put("axeViewId that was covered", key)
                return "FAIL"
            }
         }
        return "PASS"
    }

    override fun collectProps(axeDevToolsView: AxeDevToolsView?, axeProps: AxeProps?) {
        // runRule and the subclasses use the axeViewId stored here as the key into the tracker
        // map.
        axeProps?.put("axeViewId", axeDevToolsView?.axeViewId())
        axeProps?.put("className", axeDevToolsView?.className)
        axeProps?.put("isImportantForAccessibility", axeDevToolsView?.isImportantForAccessibility)
        axeProps?.put("Speakable Text", axeDevToolsView?.speakableText())
    }
}
