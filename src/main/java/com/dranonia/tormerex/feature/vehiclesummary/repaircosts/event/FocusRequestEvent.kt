package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.event

import com.dranonia.util.application.eventemitter.EmitterEvent

/**
 * Asks the repair-costs screen to move accessibility focus to the category row at [position].
 */
class FocusRequestEvent(val position: Int) : EmitterEvent
