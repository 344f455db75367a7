/*
 * Holds the default view-JSON listener, which does nothing when called.
 */
package com.contentsquare.android.sdk

import android.view.View

internal object ViewListeners {
    val jsonListener: (View, ViewJson) -> Unit = EmptyViewJsonListener
}
