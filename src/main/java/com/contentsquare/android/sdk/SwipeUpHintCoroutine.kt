/*
 * Shows the snapshot explanation hint: the current activity, if there is one, goes to
 * activityHandler first, and then a dialog is requested.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.R

internal suspend fun SwipeUpHintHost.showSwipeUpHint() {
    activityProvider.get()?.let { activity ->
        activityHandler.handle(activity, this@showSwipeUpHint)
    }

    // When showDialog is null, no dialog is requested; the button's action receives this host.
    showDialog?.invoke(
        DialogState(
            UiText.Res(R.string.contentsquare_snapshot_explanation_title),
            UiText.Res(R.string.contentsquare_snapshot_explanation_message),
            ImageResources.DrawableResource(R.drawable.contentsquare_swipe_up),
            ButtonConfig(
                R.string.contentsquare_snapshot_explanation_button,
                ExplanationButtonAction(this)
            ),
        )
    )
}
