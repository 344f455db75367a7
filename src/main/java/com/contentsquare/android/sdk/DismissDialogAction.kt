/*
 * A callable that closes the presenter's dialog and then runs the dismiss callback, in that order.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.analytics.internal.features.clientmode.ui.overlay.OverlayDismissCallback

internal class DismissDialogAction(
    private val dialogHolder: SnapshotSavedPresenter,
    private val onDismiss: OverlayDismissCallback
) : () -> Unit {

    override fun invoke() {
        dialogHolder.dialogManager.dismiss()
        onDismiss()
    }
}
