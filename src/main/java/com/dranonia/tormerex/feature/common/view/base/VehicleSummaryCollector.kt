/*
 * Hands each EventCounter from a collected flow to the activity's snackbar handler.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.common.EventCounter
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleSummaryCollector(
  private val activity: BaseUserActivity
) : FlowCollector<EventCounter> {

  /**
   * Emission suspends until handling returns, so the upstream waits for each event.
   */
  override suspend fun emit(value: EventCounter) {
    handleVehicleSummary(value)
  }

  /**
   * Null counters are skipped by the let guard, though emit only passes non-null values.
   */
  private suspend fun handleVehicleSummary(counter: EventCounter?) {
    // No dispatcher switch here: onShowSnackBar switches to Main itself.
    counter?.let { activity.onShowSnackBar(it) }
  }
}
