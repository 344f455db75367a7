/*
 * Holds one repair job's id, name and description, and converts them into a RepairJob tied to a
 * given vehicle.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.RepairJob

class RepairJobData {

    var description: String? = null

    /**
     * Stays 0 when the response carries no id.
     */
    var id: Long = 0L

    var name: String? = null

    override fun toString(): String {
        return "RepairJobData{description='$description', id=$id, name='$name'}"
    }

    fun toUIObject(vehicleId: Long): RepairJob {
        return RepairJob.create(id, name, description, vehicleId)
    }
}
