/*
 * Narrows the covered-view check to views the tracker recorded as INTERACTIVE, and reuses the base
 * comparison in runRule unchanged.
 */
package com.deque.mobile.devtools.rules

import com.deque.axe.android.constants.AxeImpact
import com.deque.axe.android.wrappers.AxeProps

class InteractiveItemFocus (standard: String, impact: Int, summary: String) :
    HiddenItemFocus(standard, impact, summary) {
        constructor():
                this(
                    "WCAG 2.0", AxeImpact.CRITICAL.value,
                    "Views that users can interact with must not be covered by other views."
                )
        override fun isApplicable(axeProps: AxeProps?): Boolean {
            val axeViewId = axeProps?.get("axeViewId") as String
            // Reads the shared companion map, so rebuildFocusItems must have run first; a view
            // that was not recorded yields null and is not applicable.
            val focusItem =
                FocusTracker.getFocusItems()[axeViewId]
            return (
                    super.isApplicable(axeProps) &&
                            focusItem?.type == HiddenItemFocusViewType.INTERACTIVE
                    )
        }
}
