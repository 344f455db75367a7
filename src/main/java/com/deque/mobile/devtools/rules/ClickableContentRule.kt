/*
 * Checks that views which can be activated expose something a screen reader can announce.
 * collectProps runs first and stores class name, accessibility importance, speakable text and an
 * active flag under string keys. isApplicable and runRule then read those same keys back, so the
 * key strings in all three methods must stay in step.
 */
package com.deque.mobile.devtools.rules

import com.deque.axe.android.constants.AxeImpact
import com.deque.axe.android.wrappers.AxeProps
import com.deque.mobile.devtools.AxeRule
import com.deque.mobile.devtools.extensions.AxeDevToolsView

/**
 * A Rule to detect active views with missing contents that disregards scrollViews
 */
class ClickableContentRule(standard: String, impact: Int, summary: String) :
    AxeRule(standard, impact, summary) {

    constructor():
        this("WCAG 2.0", 
            AxeImpact.CRITICAL.value,
            "Clickable views should include text and or a content description. They should also be accessibility focusable."
        )

        override fun isApplicable(axeProps: AxeProps?): Boolean {
            if (axeProps == null) {
                return false
            }
            val isActive = axeProps.get("isActive") as Boolean
            val className = axeProps.get("className") as String
            return super.isApplicable(axeProps) &&
            isActive &&
            !className.contains("ScrollView")
        }        

        override fun runRule(axeProps: AxeProps?): String {
            // A non-empty result from the base rule overrides this check and is returned
            // unchanged.
            if(super.runRule(axeProps).isNotEmpty())
                return super.runRule(axeProps)
            val isImportantForAccessibility = axeProps?.get("isImportantForAccessibility") as Boolean
            val text = axeProps?.get("Speakable Text") as String
            // Both conditions must hold: a view marked important with empty text fails, and so
            // does a view that has text but is not marked important.
            return if (isImportantForAccessibility && text.isNotEmpty()){
                "PASS"
            } else {
                "FAIL"
            }
        }

        override fun collectProps(axeDevToolsView: AxeDevToolsView?, axeProps: AxeProps?) {
            // A view counts as active if it is clickable or the wrapper reports it as interactive,
            // and only active views that are not scroll containers are tested.
            val isActive = axeDevToolsView!!.isClickable!!
                    || axeDevToolsView.isInteractive
            axeProps?.put("className", axeDevToolsView.className)
            axeProps?.put("isImportantForAccessibility", axeDevToolsView.isImportantForAccessibility)
            axeProps?.put("Speakable Text", axeDevToolsView.speakableText())
            axeProps?.put("isActive", isActive)
        }
}
