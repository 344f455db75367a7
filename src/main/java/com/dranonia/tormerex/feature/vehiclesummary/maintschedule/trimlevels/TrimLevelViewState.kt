/*
 * Holds the status of the schedule request; withRequestStatus builds a fresh state because that
 * status is the only field.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels

import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.ViewState

data class TrimLevelViewState(val requestStatus: AsyncResult<Unit> = AsyncResult.Loading) : ViewState {
    fun withRequestStatus(requestStatus: AsyncResult<Unit>): TrimLevelViewState {
        return TrimLevelViewState(requestStatus)
    }
}
