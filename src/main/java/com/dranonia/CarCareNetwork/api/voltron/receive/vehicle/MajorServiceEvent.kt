/*
 * Carries one major service event; every field is defaulted, so it can be built with no arguments.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class MajorServiceEvent(
    val topOperations: TopOperations? = null,
    val dueDate: String? = null,
    val interval: Int = 0,
    val isCompleted: Boolean = false
)
