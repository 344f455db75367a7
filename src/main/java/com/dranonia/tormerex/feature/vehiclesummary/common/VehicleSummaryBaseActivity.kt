package com.dranonia.tormerex.feature.vehiclesummary.common

/** The vehicle-summary host screens; the component injects them like any vehicle screen. */
abstract class VehicleSummaryBaseActivity : BaseVehicleActivity()
