/*
 * Holds the indicator-lights screen state: an optional service schedule, its record keys and
 * records, and a request status that starts as Loading until it is replaced.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights

import com.dranonia.entities.autovalue.ServiceScheduleModel
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.ViewState

data class IndicatorLightsViewState(
    val serviceSchedule: ServiceScheduleModel? = null,
    val serviceScheduleRecordsKeys: List<String> = emptyList(),
    val serviceScheduleRecords: List<ServiceScheduleRecordModel> = emptyList(),
    val requestStatus: AsyncResult<Unit> = AsyncResult.Loading
) : ViewState
