package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.event

import com.dranonia.entities.kotlin.CategoryRepairJob
import com.dranonia.util.application.eventemitter.EmitterEvent

/**
 * A repair job tapped in a category; the repair-costs screen opens its estimate.
 */
class RepairJobSelectedEvent(val categoryRepairJob: CategoryRepairJob) : EmitterEvent
