package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires

import com.dranonia.entities.common.FullTireSet

/**
 * Models a collection of FullTireSet where the full tire sets have been partitioned into two
 * lists - one for the active tires and one for inactive tires.
 */
class TirePartition(tires: List<FullTireSet>?) {
    val activeTires: MutableList<FullTireSet> = mutableListOf()
    val inactiveTires: MutableList<FullTireSet> = mutableListOf()

    /**
     * A null list leaves both lists empty. Each set lands in exactly one list, keeping input
     * order.
     */
    init {
        tires?.forEach {
            if (it.tireSet.isMountedOnVehicle()) {
                activeTires.add(it)
            } else {
                inactiveTires.add(it)
            }
        }
    }
}
