/*
 * Builds the ordered dashboard items from a list of events, keyed by event type. updateEvents
 * rebuilds the map from scratch, merges warranty events into an existing TIR item, then sorts the
 * map and picks newTiresEventType. A new-tires-mounted event that arrives while tireSet is still
 * null is held in pendingEvent; applyTireSet later adds it and re-sorts. Callers read eventStates,
 * newTiresEventType and tireSet directly after either call.
 */
package com.dranonia.tormerex.feature.util

import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItemComparator
import com.dranonia.util.region.Region

class DashboardState(private val region: Region) {

    private var pendingEvent: DashboardEvent? = null
    var newTiresEventType: DashboardEventType? = null
    var eventStates = linkedMapOf<DashboardEventType, DashboardItem>()
    var tireSet: TireSet? = null

    /**
     * Returns true only when a held event was added. For example, after updateEvents with a
     * new-tires event while tireSet is null, applyTireSet returns true once and false on the next
     * call.
     */
    fun applyTireSet(tireSet: TireSet): Boolean {
        pendingEvent?.let { event ->
            eventStates[event.type()] = DashboardItem(event)
            newTiresEventType = event.type()
            eventStates = sortByType()
        }

        val applied = pendingEvent != null
        pendingEvent = null
        this.tireSet = tireSet

        return applied
    }

    fun updateEvents(dashboardEvents: List<DashboardEvent>) {
        // This resets the results of the previous call, including pendingEvent.
        pendingEvent = null
        newTiresEventType = null
        eventStates.clear()

        // Events run in the ordinal order of their type, so a warranty event joins the TIR item
        // only if that item was stored earlier, and a later event of the same type replaces the
        // earlier item.
        dashboardEvents.sortedWith(DashboardEventComparator()).forEach { event ->
            when {
                event.type().isWarranty() -> {
                    val state = eventStates[DashboardEventType.TIR]
                    if (state == null) {
                        eventStates[event.type()] = DashboardItem(event)
                    } else {
                        eventStates[DashboardEventType.TIR] = DashboardItem(state.mainEvent, event)
                    }
                }
                event.type().isNewTiresMounted() -> {
                    // tireSet is never cleared here, so after one applyTireSet call such events
                    // are stored straight away.
                    if (tireSet != null) {
                        eventStates[event.type()] = DashboardItem(event)
                        newTiresEventType = event.type()
                    } else {
                        pendingEvent = event
                    }
                }
                else -> eventStates[event.type()] = DashboardItem(event)
            }
        }

        eventStates = sortByType()
        findNewTiresType()
    }

    fun findNewTiresType() {
        for (eventState in eventStates) {

            val mainEvent = eventState.value.mainEvent
            val secondary = eventState.value.secondaryEvent
            val isTireRotation = mainEvent.type().isTireRotation() && secondary != null

            // Takes the first trackable item in sorted order and skips tire rotations that carry a
            // secondary event. A type that is already set is never replaced.
            if (newTiresEventType == null && mainEvent.trackable() && !isTireRotation) {
                newTiresEventType = mainEvent.type()
                break
            }
        }
    }

    fun sortByType(): LinkedHashMap<DashboardEventType, DashboardItem> {
        val result = linkedMapOf<DashboardEventType, DashboardItem>()
        // Rebuilding a LinkedHashMap in comparator order makes iteration follow the sort, which
        // findNewTiresType relies on.
        eventStates.values.toTypedArray().apply {
            sortWith(DashboardItemComparator())
            forEach { result[it.mainEvent.type()] = it }
        }
        return result
    }

    class DashboardEventComparator : Comparator<DashboardEvent> {
        override fun compare(e1: DashboardEvent, e2: DashboardEvent): Int = compareValues(e1.type().ordinal, e2.type().ordinal)
    }
}
