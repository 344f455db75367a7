/*
 * Holds one vehicle record row with every column nullable and turns it into the VehicleRecord
 * domain object. The class has no logic beyond that single conversion. The nested review entity is
 * converted through its own toVehicleRecordReview, and callers work with the returned
 * VehicleRecord rather than with this class.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.VehicleRecordType
import java.util.Date

/**
 * All 28 properties are nullable, so the class can be built from partial rows, and as a data class
 * it gets equals, hashCode and copy over all of them. The conversion below passes arguments by
 * position and in a different order from these properties (localId goes seventh, after compCode).
 * Adding or moving a field therefore means matching the createFromRow parameter order by hand.
 */
data class VehicleRecordEntity(
        val localId: Long?,
        val recordId: Long?,
        val userRecordId: Long?,
        val type: VehicleRecordType?,
        val date: Date?,
        val displayed: Boolean?,
        val compCode: String?,
        val vehicleId: Long?,
        val odometer: Int?,
        val details: String?,
        val source: String?,
        val recallDetails: String?,
        val openRecalls: String?,
        val state: String?,
        val recordSource: UserRecordSourceEntity?,
        val comments: String?,
        val loadDate: Date?,
        val eligibleForReview: Boolean?,
        val review: VehicleRecordReviewEntity?,
        val vhdbId: String?,
        val reviewToken: String?,
        val activeShop: Boolean?,
        val shopLogoUrl: String?,
        val vhdbRecordId: Long?,
        val md5: String?,
        val receiptNo: Int?,
        val serviceProvider: String?,
        val suggestedShopId: Long?
) {

    /** Builds a [VehicleRecord] from this row, using 0 or false where a value is missing. */
    fun toVehicleRecord(): VehicleRecord {
        // Missing ids, odometer and receipt number become 0, and missing flags become false. Type,
        // date, text fields, review and suggestedShopId stay null; a row without a local id gets 0.
        return VehicleRecord.createFromRow(
                recordId ?: 0L,
                userRecordId ?: 0L,
                type,
                date,
                displayed ?: false,
                compCode,
                localId ?: 0L,
                vehicleId ?: 0L,
                odometer ?: 0,
                details,
                source,
                recallDetails,
                openRecalls,
                state,
                null,
                comments,
                loadDate,
                null,
                eligibleForReview ?: false,
                review?.toVehicleRecordReview(),
                vhdbId,
                reviewToken,
                activeShop ?: false,
                shopLogoUrl,
                vhdbRecordId ?: 0L,
                md5,
                receiptNo ?: 0,
                serviceProvider,
                suggestedShopId
        )
    }
}
