/*
 * Screens that can open tire entry, each with the string sent as tracking.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

enum class TireAddInfoPreviousScreen(val trackingValue: String) {
    DASHBOARD("Dashboard"),
    TIRE_ROTATION("Tire Rotation"),
    ONBOARDING_POPUP("Tire Info Onboarding PopUp")
}
