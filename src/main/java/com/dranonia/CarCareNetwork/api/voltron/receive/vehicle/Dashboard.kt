/*
 * Holds a vehicle's dashboard summary: flags, counts, optional lead and service objects, and the
 * events list, the only property without a default.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Dashboard(
    val newTiresMissingInfo: Boolean? = null,
    val hasVHR: Boolean = false,
    val strength: Int = 0,
    val alertCount: Int = 0,
    val tradeInLead: TradeInLead? = null,
    val hbv: Hbv? = null,
    val events: List<EventsItem>,
    val majorServiceEvent: MajorServiceEvent? = null,
    val windowStickerUrl: String? = null
)
