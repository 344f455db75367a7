/*
 * Immutable snapshot of the settings screen state that the activity renders.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import androidx.annotation.DrawableRes

data class SettingsUiModel(
	val accountName: String,
	val email: String,
	@DrawableRes val avatarResId: Int,
	val isShowProgressDialog: Boolean,
	val hasLogoutStarted: Boolean,
	val error: Throwable?
) {
	/**
	 * True whenever error is non-null.
	 */
	val hasErrorFlag: Boolean get() = (error != null)
}
