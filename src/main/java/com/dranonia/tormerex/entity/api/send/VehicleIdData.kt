/*
 * Wraps a single Long id in a value that Java serialization can write.
 */
package com.dranonia.tormerex.entity.api.send

import java.io.Serializable

data class VehicleIdData(
    val id: Long
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps stored forms readable across builds.
         */
        private const val serialVersionUID = -512697746551110214L
    }
}
