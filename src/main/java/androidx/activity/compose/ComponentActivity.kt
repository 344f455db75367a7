/*
 * Sets Compose content as an activity's content view. It reuses a ComposeView that is already the
 * first child of the android.R.id.content frame, or else creates one. Before a new view is
 * attached, setOwners registers the activity on the decor view as lifecycle, ViewModel store and
 * saved-state owner, leaving any owner already present in place.
 */
package androidx.activity.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Used only when a newly created ComposeView is attached by setContentView.
 */
val DefaultActivityContentLayoutParams =
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

/**
 * Compose the contents of the current [ComponentActivity].
 *
 * If there isn't already a [ComposeView] among the contents of this activity, a new [ComposeView]
 * will be created and set as this activity's content view.
 */
public fun ComponentActivity.setContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit
) {
    // Only the first child of the content frame is checked; if it is any other view type, a new
    // ComposeView replaces the content.
    val existingComposeView = window.decorView
        .findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0) as? ComposeView

    if (existingComposeView != null) with(existingComposeView) {
        setParentCompositionContext(parent)
        setContent(content)
    } else ComposeView(this)
        .apply {
            setParentCompositionContext(parent)
            setContent(content)
        }.also {
            // Owners are set before the view is attached, so the composition finds them in the
            // view tree as soon as it attaches.
            setOwners()
            setContentView(it, DefaultActivityContentLayoutParams)
        }
}

fun ComponentActivity.setOwners() {
    val decorView = window.decorView
    // Each check keeps an owner already set on the decor view and only fills in a missing one.
    if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(this)
    }
    if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setViewTreeViewModelStoreOwner(this)
    }
    if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setViewTreeSavedStateRegistryOwner(this)
    }
}
