/*
 * Enumerates three major service event states, each carrying a human-readable label.
 */
package com.dranonia.entities.common

enum class MajorServiceEventStatus(val labelName: String) {
    DUE_SOON("Due Soon"),
    OVERDUE("Overdue"),
    COMPLETED("Completed")
}
