/*
 * Holds a repair job row and converts it to a RepairJob.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.RepairJob

data class RepairJobEntity(
        val id: Int?,
        val jobId: Long?,
        val name: String?,
        val description: String?,
        val categoryId: Long?,
        val vehicleId: Long?,
        val repairJobCosts: RepairJobCostsEntity?
) {

  /**
   * jobId and vehicleId must be non-null or this throws; id and repairJobCosts are not passed on.
   */
  fun toRepairJob(): RepairJob =
          RepairJob.createWithOptionalId(
                  jobId!!,
                  name,
                  description,
                  categoryId,
                  vehicleId!!
          )
}
