package com.dranonia.util.view

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

object AccessibilityUtils {
    /**
     * Sets an accessibility delegate on [view] whose node info is first filled by the default
     * delegate and then handed to [customInfo] (role, description, actions).
     */
    @JvmStatic
    fun setAccessibilityDelegate(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                customInfo(info)
            }
        })
    }
}
