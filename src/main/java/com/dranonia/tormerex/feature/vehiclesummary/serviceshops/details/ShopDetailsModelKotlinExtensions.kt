package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details

import com.airbnb.epoxy.ModelCollector

// The Kotlin builder Epoxy's processor writes for GetDirectionsModel.

inline fun ModelCollector.getDirections(modelInitializer: GetDirectionsModel.() -> Unit) {
    add(GetDirectionsModel().apply(modelInitializer))
}
