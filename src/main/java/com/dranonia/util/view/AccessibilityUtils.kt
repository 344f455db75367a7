package com.dranonia.util.view

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Sets an accessibility delegate on [view] whose node info is first filled by the default
 * delegate and then handed to [customInfo] (role, description, actions).
 */
fun setAccessibilityNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) {
    ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            customInfo(info)
        }
    })
}

fun setAccessibilityInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) =
    setAccessibilityNodeInfo(view, customInfo)

@JvmName("setAccessibilityNodeInfoOf")
fun View.setAccessibilityNodeInfo(customInfo: (AccessibilityNodeInfoCompat) -> Unit) =
    setAccessibilityNodeInfo(this, customInfo)

fun View.setInfo(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.applyAccessibilityInfo(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.updateAccessibilityInfo(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.setupAccessibilityDelegate(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.setNodeInfoAction(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.setInfoModifier(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.setContDescWithRole(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.setClickableLink(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.applyButtonRole(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.applyA11y(customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityNodeInfo(this, customInfo)
fun View.updateInfo(customInfo: AccessibilityNodeInfoCompat.() -> Unit) = setAccessibilityNodeInfo(this) { it.customInfo() }

/** Lets accessibility services report the node's content as invalid (an error). */
fun AccessibilityNodeInfoCompat.markAsError() {
    isContentInvalid = true
}

/**
 * The same delegate helper under the names the screens call it by.
 */
object AccessibilityUtils {
    @JvmStatic
    fun setAccessibilityDelegate(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) =
        com.dranonia.util.view.setAccessibilityNodeInfo(view, customInfo)

    @JvmStatic
    fun setAccessibility(view: View, customInfo: AccessibilityNodeInfoCompat.() -> Unit) =
        com.dranonia.util.view.setAccessibilityNodeInfo(view) { it.customInfo() }

    @JvmStatic fun addInfoAction(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun applyAccessibility(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun applyAccessibilityInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun customizeAccessibilityInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun customizeNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setAccessibilityAction(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setAccessibilityInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setAccessibilityNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setButtonClassName(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setInfoAction(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setInfoDelegate(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun setOnInitializeAccessibilityNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun updateAccessibilityInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
    @JvmStatic fun updateNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = setAccessibilityDelegate(view, customInfo)
}

object ViewAccessibilityUtils {
    @JvmStatic fun setAccessibilityDelegate(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = com.dranonia.util.view.setAccessibilityNodeInfo(view, customInfo)
    @JvmStatic fun setAccessibilityInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = com.dranonia.util.view.setAccessibilityNodeInfo(view, customInfo)
    @JvmStatic fun setAccessibilityNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = com.dranonia.util.view.setAccessibilityNodeInfo(view, customInfo)
    @JvmStatic fun onInitializeNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = com.dranonia.util.view.setAccessibilityNodeInfo(view, customInfo)
}

object ViewAccessibilityUtil {
    @JvmStatic fun setNodeInfo(view: View, customInfo: (AccessibilityNodeInfoCompat) -> Unit) = com.dranonia.util.view.setAccessibilityNodeInfo(view, customInfo)
}
