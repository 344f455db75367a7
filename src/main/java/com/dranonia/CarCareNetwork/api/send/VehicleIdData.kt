/*
 * Serializable wrapper around one vehicle id, with a fixed serialVersionUID instead of a computed
 * one.
 */
package com.dranonia.CarCareNetwork.api.send

import java.io.Serializable

data class VehicleIdData(val id: Long): Serializable {

    companion object {
        private const val serialVersionUID = -512697746551110214L
    }
}
