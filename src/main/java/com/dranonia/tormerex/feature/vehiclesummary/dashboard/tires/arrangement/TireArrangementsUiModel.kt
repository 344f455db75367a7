package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement

/** The tires on the car (selected) and the ones to remove (unselected), in display order. */
data class TireArrangementsUiModel(
    val selectedTires: List<TireItem>,
    val unselectedTires: List<TireItem>
)
