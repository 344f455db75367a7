package com.dranonia.tormerex.feature.vehiclesummary.price

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.util.Utils

internal suspend fun DranoniaValueActivity.loadTradeInLink(
    vehicle: Vehicle,
) {
    // A null or empty hostname ends the call without storing or opening any link.
    when (val host = valueViewModel.getHostname(vehicle.id())) {
        null -> return
        else -> {
            if (host.isNotEmpty()) {
                // tradeInLink is stored before the browser opens, so the activity keeps the last
                // opened link.
                tradeInLink = valueViewModel.getTradeInLink(host)
                Utils.openInBrowser(this@loadTradeInLink, tradeInLink, true)
            }
        }
    }
}
