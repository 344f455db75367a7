/*
 * Provides a view-JSON callback that ignores every view it is given.
 */
package com.contentsquare.android.sdk

import android.view.View

internal object EmptyViewJsonListener: (View, ViewJson) -> Unit {
    override fun invoke(view: View, viewJson: ViewJson) = Unit
}
