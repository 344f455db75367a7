/*
 * Holds a vehicle record row whose columns may all be null and turns it into a VehicleRecord
 * through the factory, adding the owning vehicle id.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.VehicleRecordType
import java.util.Date

data class PartialVehicleRecordEntity(
  val recordId: Long?,
  val userRecordId: Long?,
  val type: VehicleRecordType?,
  val compCode: String?,
  val activeShop: Boolean?,
  val shopLogoUrl: String?,
  val date: Date?,
  val odometer: Int?,
  val details: String?,
  val source: String?,
  val vhdbId: String?,
  val comments: String?,
  val vhdbRecordId: Long?,
  val state: String?
) {

  /**
   * The vehicle id is not part of this entity, so the caller
   * has to pass it in
   */
  fun toVehicleRecord(vehicleId: Long): VehicleRecord {
    // Null ids and a null odometer become 0, and a null activeShop becomes false; the other values
    // pass through unchanged, nulls included.
    return VehicleRecord.createSimple(
            recordId ?: 0,
            userRecordId ?: 0,
            type,
            compCode,
            vehicleId,
            activeShop ?: false,
            shopLogoUrl,
            date,
            odometer ?: 0,
            details,
            source,
            vhdbId,
            comments,
            vhdbRecordId ?: 0,
            state
    )
  }
}
