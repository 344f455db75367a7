/*
 * Lists item names under three service operation kinds; each list may be null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class TopOperations (
    val replace: List<String>? = null,
    val drainFlushRefill: List<String>? = null,
    val drainRefill: List<String>? = null
)
