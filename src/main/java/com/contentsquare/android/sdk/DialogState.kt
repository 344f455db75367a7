/*
 * Describes a dialog's title, summary, progress image and two buttons; each part defaults to null.
 */
package com.contentsquare.android.sdk

data class DialogState(
    val titleText: UiText? = null,
    val summaryText: UiText? = null,
    val progressType: ImageResources? = null,
    val primaryButton: ButtonConfig? = null,
    val secondaryButton: ButtonConfig? = null,
)
