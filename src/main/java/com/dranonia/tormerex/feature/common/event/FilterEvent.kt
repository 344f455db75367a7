/*
 * Pairs a filter string with an integer id and carries no behavior.
 */
package com.dranonia.tormerex.feature.common.event

class FilterEvent(
    val filterText: String,
    val id: Int
)
