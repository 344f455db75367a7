/*
 * Narrows the covered-view check to views the tracker recorded as INFORMATIVE, meaning important
 * for accessibility but not interactive.
 */
package com.deque.mobile.devtools.rules

import com.deque.axe.android.constants.AxeImpact
import com.deque.axe.android.wrappers.AxeProps

class InformativeItemFocus (standard: String, impact: Int, summary: String) :
    HiddenItemFocus(standard, impact, summary) {
    constructor():
    this(
        "WCAG 2.0",AxeImpact.CRITICAL.value,
        "Informative views must not be covered by other views."
    )

    override fun isApplicable(axeProps: AxeProps?): Boolean {
        val axeViewId = axeProps?.get("axeViewId") as String
        // A view missing from the tracker gives null here, so the rule does not apply to it.
        val focusItem = FocusTracker.getFocusItems()[axeViewId]
        return super.isApplicable(axeProps) &&
                focusItem?.type == HiddenItemFocusViewType.INFORMATIVE
    }
}
