/*
 * Orders dashboard events into three tiers, falling back from due date to the type's declaration
 * order to break ties within a tier.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import com.dranonia.entities.autovalue.DashboardEvent

/**
 * Sort order: overdue events by due date first, then tracked events by due date, then untracked
 * events by type.
 */
class DashboardEventComparator : Comparator<DashboardEvent> {
    override fun compare(d1: DashboardEvent, d2: DashboardEvent): Int {
        val isOverdue1 = d1.isPercentOverdue()
        val isOverdue2 = d2.isPercentOverdue()

        if (isOverdue1 && isOverdue2) {
            return compareByDate(d1, d2)
        }

        if (isOverdue1) {
            return -1
        }
        if (isOverdue2) {
            return 1
        }

        if (!d1.trackable() && !d2.trackable()) {
            return compareByType(d1, d2)
        }

        if (!d1.trackable()) {
            return 1
        }

        if (!d2.trackable()) {
            return -1
        }

        // Ascending order
        return compareByDate(d1, d2)
    }

    /**
     * Events without a due date go after dated ones, and equal or both-missing dates fall back to
     * type order. Example: dates 3 and 5 give a negative result, and date 5 against null gives -1.
     */
    fun compareByDate(d1: DashboardEvent, d2: DashboardEvent): Int {
        val date1 = d1.nextDueDate()
        val date2 = d2.nextDueDate()

        if (date1 == null && date2 == null) {
            return compareByType(d1, d2)
        }

        if (date1 == null) {
            // Nulls last
            return 1
        }

        if (date2 == null) {
            return -1
        }
        val compare = date1.compareTo(date2)
        if (compare == 0) {
            return compareByType(d1, d2)
        }
        return compare
    }

    /**
     * Uses the enum's declaration order, so reordering the type constants reorders ties.
     */
    fun compareByType(d1: DashboardEvent, d2: DashboardEvent): Int {
        return d1.type().ordinal.compareTo(d2.type().ordinal)
    }
}
