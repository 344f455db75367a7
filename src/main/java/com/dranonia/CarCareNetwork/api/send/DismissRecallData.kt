/*
 * Holds one String id that code in the same module can reassign after construction.
 */
package com.dranonia.CarCareNetwork.api.send

data class DismissRecallData(internal var vhdbId: String)
