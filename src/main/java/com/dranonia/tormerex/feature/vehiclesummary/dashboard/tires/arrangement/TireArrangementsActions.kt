package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement

/** What the rows of the arrangement list can ask for. */
interface TireArrangementsActions {
    fun onDoneClicked()
    fun selectTire(tireItem: TireItem)
    fun deselectTire(tireItem: TireItem)
}
