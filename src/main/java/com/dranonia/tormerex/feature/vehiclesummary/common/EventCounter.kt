package com.dranonia.tormerex.feature.vehiclesummary.common

import com.dranonia.util.application.eventemitter.EmitterEvent

/**
 * Mutable counter sent as an EmitterEvent; count starts at zero.
 */
class EventCounter : EmitterEvent {
    var count = 0
}
