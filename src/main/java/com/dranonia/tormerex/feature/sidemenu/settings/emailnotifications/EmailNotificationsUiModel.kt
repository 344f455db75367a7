/*
 * Screen state for email notifications: an optional alert list plus one of three states, with
 * flags derived on each read.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem

data class EmailNotificationsUiModel(
    val alerts: List<ActionableItem<EmailAlert>>?,
    val uiState: UiState
) {

    /**
     * False while loading or in error even when alerts exist, and false if alerts is null.
     */
    val hasAlertsToShow get(): Boolean = isShowingResults && alerts != null
    val isLoading get(): Boolean = uiState == UiState.LOADING
    val isError get(): Boolean = uiState == UiState.ERROR
    val isShowingResults get(): Boolean = uiState == UiState.SHOW_RESULTS

    enum class UiState {
        LOADING, SHOW_RESULTS, ERROR
    }
}
