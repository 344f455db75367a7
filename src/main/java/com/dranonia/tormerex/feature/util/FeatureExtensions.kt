package com.dranonia.tormerex.feature.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.view.View
import android.util.AttributeSet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Styled attributes of a custom view, or null when it was created without an attribute set. */
fun obtainStyledAttributesOrNull(context: Context, attrs: AttributeSet?, styleable: IntArray): TypedArray? =
    attrs?.let { context.obtainStyledAttributes(it, styleable) }

/** Finds the activity behind a (possibly wrapped) context. */
object ActivityLookup {
    @JvmStatic
    fun find(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}

/** A factory that builds every view model it is asked for with [create]. */
inline fun <VM : ViewModel> viewModelProviderFactoryOf(crossinline create: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }

/** On a tablet (smallest width 600dp and up) the view's content keeps a phone-wide column in the middle. */
fun View.adjustForTablet() {
    val config = resources.configuration
    if (config.smallestScreenWidthDp < 600) return
    val side = ((config.screenWidthDp - 600) / 2 * resources.displayMetrics.density).toInt().coerceAtLeast(0)
    setPadding(side, paddingTop, side, paddingBottom)
}
