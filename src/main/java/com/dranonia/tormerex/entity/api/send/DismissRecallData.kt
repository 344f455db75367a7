/*
 * Wraps a single vhdbId string, mutable and visible only inside the module.
 */
package com.dranonia.tormerex.entity.api.send

data class DismissRecallData(internal var vhdbId: String)
