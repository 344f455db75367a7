/*
 * Pairs a string resource ID for a button label with the callback to run when the button is
 * clicked.
 */
package com.contentsquare.android.sdk

import androidx.annotation.StringRes

internal data class ButtonConfig(@StringRes val stringRes: Int, val onClick: () -> Unit)
