/*
 * Shows the snapshot-saved dialog. Whatever callback was last set through setResultCallback
 * receives a DialogState with a title, an image and a bolded screen-name subtitle, and then the
 * dialog manager is closed. Calling dismiss notifies the owner and drops the callback, so later
 * messages go nowhere until a new callback is set.
 */
package com.contentsquare.android.sdk

import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.contentsquare.android.R
import com.contentsquare.android.common.features.preferences.PreferencesStore

internal class SnapshotSavedPresenter(
    private val liveActivityProvider: ConfigProvider,
    private val dialogManager: ExplanationPresenter,
    private val preferenceStore: PreferencesStore,
    private val onDialogDismissed: () -> Unit
) : SnapshotSavedView {

    /**
     * While this is null, showSnapshotSavedMessage still builds the subtitle and closes the dialog
     * manager.
     */
    private var resultCallback: ((DialogState) -> Unit)? = null
    override fun dismiss() {
        onDialogDismissed()
        resultCallback = null
    }

    fun showSnapshotSavedMessage(snapshotSuccess: SnapshotSuccessState) {
        // The screen name at the end of the subtitle is shown in bold
        val subtitle = liveActivityProvider.currentContext()?.let { context ->
            UiText.Text(
                String.format(context.getString(R.string.contentsquare_snapshot_screenname_prefix), snapshotSuccess.screenName)
                    .let { text ->
                        SpannableString(text).apply {
                            // The span covers the last screenName.length characters. For example,
                            // with 20 characters of text and a 4-character name, offsets 16 to 20
                            // are bolded. This assumes the name ends the formatted string.
                            setSpan(
                                StyleSpan(BOLD),
                                (text.length - snapshotSuccess.screenName.length),
                                text.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
            )
        }
        // The subtitle is null when there is no current context.
        resultCallback?.invoke(
            DialogState(
                title = UiText.Res(R.string.contentsquare_snapshot_status_saved),
                subtitle = subtitle,
                image = ImageResources.DrawableResource(R.drawable.contentsquare_img_snapshot_success)
            )
        )
        dialogManager.close()
    }

    override fun setResultCallback(callback: (DialogState) -> Unit) {
        this.resultCallback = callback
    }
}
