/*
 * Sends vehicle ids in order. equals and hashCode compare array contents because data classes
 * compare arrays by reference.
 */
package com.dranonia.CarCareNetwork.api.send

data class VehiclesOrderData(val vehicleIds: LongArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehiclesOrderData) return false
        // Order matters here, so the same ids in a different order are not equal.
        return vehicleIds.contentEquals(other.vehicleIds)
    }

    override fun hashCode(): Int = vehicleIds.contentHashCode()
}
