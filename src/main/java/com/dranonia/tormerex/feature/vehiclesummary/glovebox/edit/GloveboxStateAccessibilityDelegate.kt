/*
 * Makes accessibility services describe the view it is attached to as a button, keeping the
 * default node info and replacing only the reported class name.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class GloveboxStateAccessibilityDelegate : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.setClassName(Button::class.java.name)
    }
}
