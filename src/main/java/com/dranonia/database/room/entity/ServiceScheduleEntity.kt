/*
 * Converts a nullable service schedule row into a ServiceScheduleModel that carries its trim
 * value.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.ServiceScheduleModel
import com.dranonia.entities.common.type.ServiceScheduleType

data class ServiceScheduleEntity(
        val id: Long?,
        val type: ServiceScheduleType?,
        val mileOperations: String?,
        val monthOperations: String?,
        val trimValue: String?
) {

  /**
   * The id is dropped; the other fields, nulls included, pass through unchanged.
   */
  fun toServiceSchedule(): ServiceScheduleModel =
          ServiceScheduleModel.createWithTrimValue(
                  type,
                  mileOperations,
                  monthOperations,
                  trimValue
          )
}
