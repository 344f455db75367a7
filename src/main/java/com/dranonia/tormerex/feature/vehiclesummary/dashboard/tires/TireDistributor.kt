package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires

import com.dranonia.entities.common.FullTireSet

/** Splits a vehicle's tire sets, keeping their order, into the mounted ones and the spare ones. */
class TireDistributor(tires: List<FullTireSet>) {
    val mainTires: List<FullTireSet> = tires.filter { it.tireSet.isMountedOnVehicle }
    val spareTires: List<FullTireSet> = tires.filterNot { it.tireSet.isMountedOnVehicle }
}
