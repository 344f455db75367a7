/*
 * Groups optional per-year and per-day Distance values with an optional odometer source.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.common.type.OdometerSourceType

data class AverageOdo(
    val perYear: Distance? = null,
    val source: OdometerSourceType? = null,
    val perDay: Distance? = null
)
