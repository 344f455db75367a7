/*
 * Holds optional mileage-based and month-based operation lists plus a nested string map of
 * operations, all defaulting to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.maintenanceSchedule

import com.dranonia.CarCareNetwork.api.receive.IntervalOperationData

data class IndicatorLight(
    val allMileageOperations: ArrayList<IntervalOperationData>? = null,
    val allMonthOperations: ArrayList<IntervalOperationData>? = null,
    val operations: Map<String, Map<String, ArrayList<String>>>? = null)
