/*
 * Records an odometer reading in km and mi, with date and source; counts default to zero.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.common.type.OdometerSourceType
import java.util.Date

data class LastOdo(
    val date: Date? = null,
    val km: Int = 0,
    val source: OdometerSourceType? = null,
    val mi: Int = 0
)
