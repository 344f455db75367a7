package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import kotlinx.coroutines.CoroutineScope

internal class UnverifiedAccountOverlayCoroutine(
	/**
	 * [ServiceHistoryListFragment] that this coroutine is associated with.
	 *
	 */
	private val fragment: ServiceHistoryListFragment
) {

	/**
	 * Shows the unverified account overlay of [fragment].
	 *
	 */
	suspend operator fun CoroutineScope.invoke() {
		// The CoroutineScope receiver is not used; the call goes straight to the fragment.
		fragment.showUnverifiedAccountLoginOverlay()
	}
}
