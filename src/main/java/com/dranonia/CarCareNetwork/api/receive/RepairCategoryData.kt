/*
 * Holds a named repair category and its jobs as received, and converts them into a
 * FullRepairCategory for one vehicle. The same vehicleId is stamped on the category and on every
 * job.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.RepairCategoryBase
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.common.FullRepairCategory

class RepairCategoryData {

    var name: String? = null

    var repairJobs: Array<RepairJobData>? = null

    /**
     * A null job array stays null rather than becoming empty, and the jobs keep their order.
     */
    private fun getRepairJobsUIObject(vehicleId: Long): Array<RepairJob>? =
        repairJobs?.let { repairJobs ->
            Array(repairJobs.size) { repairJobs[it].toUIObject(vehicleId) }
        }

    override fun toString(): String {
        return "RepairCategory [name=$name, repairJobs=${repairJobs?.contentToString()}]"
    }

    fun toUIObject(vehicleId: Long): FullRepairCategory {
        return FullRepairCategory(
            RepairCategoryBase.create(name, vehicleId),
            getRepairJobsUIObject(vehicleId)
        )
    }
}
