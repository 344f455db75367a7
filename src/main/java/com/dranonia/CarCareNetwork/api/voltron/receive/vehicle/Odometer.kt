package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

/**
 * lastOdo and dranoniaLastOdo are separate readings of the same LastOdo type.
 */
data class Odometer(
    val average: AverageOdo? = null,
    val lastOdo: LastOdo? = null,
    val dranoniaLastOdo: LastOdo? = null,
    val estimatedCurrent: Distance? = null
)
