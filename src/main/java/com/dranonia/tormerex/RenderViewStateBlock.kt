/*
 * Renders one MainActivityViewState snapshot onto the activity in three passes: ownership update
 * status, then the vehicle list result, then the trim check result. A vehicle failure appears as a
 * shown error once data is synced, or as inline text in the progress view before that.
 */
package com.dranonia.tormerex

import android.view.View
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.util.ErrorHandler
import timber.log.Timber

private suspend fun MainActivityViewState.renderViewStateBlock(
    myActivity: MainActivity,
    isEmailVerified: Boolean,
) {
    Timber.d("Rendering viewstate")
    // An Idle ownership update shows a processing message. Any other state signs the user out.
    if (ownershipUpdating is AsyncResult.Idle) { // ownership section
        onCurrentPageChanged(myActivity, R.string.msg_progress_processing)
    } else {
        signOutFromAccount(myActivity)
    }

    val vehiclesAsyncResult = vehicles
    if (vehiclesAsyncResult is AsyncResult.TerminalState) {
        val binding = com.dranonia.tormerex.MainActivity.getBindingOf(myActivity)
        val isDataSynced = myActivity.syncState().isDataSynced
        // Refreshing is turned on only when data is synced and the progress view is hidden.
        // Otherwise its error text is cleared.
        if (isDataSynced && binding.progressView.visibility == View.GONE) {
            setRefreshingFromFlow(myActivity, true)
        } else {
            binding.progressView.errorState.value = null
        }
    } else if (vehiclesAsyncResult is AsyncResult.Success) {
        setRefreshingFromFlow(myActivity, false)
        onVehicleListUpdated(myActivity, vehiclesAsyncResult.data, isEmailVerified)
    } else if (vehiclesAsyncResult is AsyncResult.Failure) {
        setRefreshingFromFlow(myActivity, false)
        // If the auth handler consumes the error, rendering stops here, so the trims pass is
        // skipped.
        if (ErrorHandler.handleAuthError(myActivity, vehiclesAsyncResult.exception)) {
            return
        }

        val isDataSynced = myActivity.syncState().isDataSynced
        Timber.d("onError isDataSynced = $isDataSynced")
        if (isDataSynced) {
            ErrorHandler.showError(myActivity, vehiclesAsyncResult.exception)
        } else {
            val binding = com.dranonia.tormerex.MainActivity.getBindingOf(myActivity)
            binding.progressView.errorState.value =
                ErrorHandler.getErrorText(myActivity, vehiclesAsyncResult.exception).toString()
        }
    }

    val trimsAsyncResult = checkingTrims
    // For the trim check, Idle turns refreshing on, Failure and Success turn it off, and Loading
    // leaves it unchanged.
    if (trimsAsyncResult is AsyncResult.Failure) {
        setRefreshingFromFlow(myActivity, false)
    } else if (trimsAsyncResult == AsyncResult.Idle) {
        setRefreshingFromFlow(myActivity, true)
    } else if (trimsAsyncResult is AsyncResult.Success) {
        setRefreshingFromFlow(myActivity, false)
    } else if (trimsAsyncResult == AsyncResult.Loading) {
    }
}
