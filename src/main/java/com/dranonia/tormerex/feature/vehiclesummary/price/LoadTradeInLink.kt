package com.dranonia.tormerex.feature.vehiclesummary.price

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.util.Utils

internal suspend fun DranoniaValueActivity.loadTradeInLink(
    vehicle: Vehicle,
) {
    // An empty link (no trade-in token) ends the call without storing or opening any link.
    val link = valueViewModel.fetchTradeInLink(vehicle)
    if (link.isNotEmpty()) {
        // tradeInLink is stored before the browser opens, so the activity keeps the last
        // opened link.
        tradeInLink = link
        Utils.openBrowser(this@loadTradeInLink, tradeInLink, true)
    }
}
