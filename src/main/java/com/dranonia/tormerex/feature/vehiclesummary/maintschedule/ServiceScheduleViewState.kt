/*
 * Holds the schedule request status: Loading by default, then Idle, Success or Failure.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule

import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.ViewState

data class ServiceScheduleViewState(
    val requestStatus: AsyncResult<Unit> = AsyncResult.Loading
) : ViewState
