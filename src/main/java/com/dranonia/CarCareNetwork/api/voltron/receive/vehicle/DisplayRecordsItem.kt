package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.autovalue.VehicleRecordReview
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.entities.utils.EntitiesUtils
import java.util.Date

/**
 * data class: Display Records Item
 *
 * @property date Date
 * @property displayed Boolean
 * @property userRecordId Long
 * @property shopInfo Shop Information
 * @property comments String
 * @property odometer Distance
 * @property eligibleForReview Boolean
 * @property recordTypes List<RecordType>
 * @property origin String
 * @property loadDate String
 * @property receiptPhotoIds List<Any>
 * @property recordId Long
 * @property detailPageUrl URL
 * @property details List<DetailsItem>
 * @property vhdbId String
 * @property modificationRecordId Long
 * @property review Review
 * @property reviewToken String
 * @property selfReported Boolean
 * @property serviceProvider ServiceProviderType
 */
data class DisplayRecordsItem(

    val date: Date? = null,

    val displayed: Boolean = false,

    val userRecordId: Long = 0,

    val shopInfo: ShopInfo? = null,

    val comments: String? = null,

    val odometer: Distance? = null,

    val eligibleForReview: Boolean = false,

    val recordTypes: List<RecordType>? = null,

    val origin: String? = null,

    val loadDate: String? = null,

    val receiptPhotoIds: List<Any>? = null,

    val recordId: Long = 0,

    val detailPageUrl: String? = null,

    val details: List<DetailsItem>? = null,

    val vhdbId: String? = null,

    val modificationRecordId: Long = 0,

    val review: Review? = null,

    val reviewToken: String? = null,

    val selfReported: Boolean = false,

    val serviceProvider: ServiceProviderType
) {

    /**
     * Convert details text list to string with break points
     *
     * @param recordDetails List<DetailsItem>
     * @return String
     */
    private fun convertDetailsTextListToStringWithBreakPoints(recordDetails: List<DetailsItem>): String {
        // Joins the detail texts with a line break between entries but not before the first; an
        // empty list gives an empty string.
        return StringBuilder().run {
            recordDetails.forEachIndexed { index, it ->
                if (index > 0) {
                    // The separator goes before every entry except the first, so ["Oil change",
                    // "Tire rotation"] becomes two lines with no trailing break.
                    EntitiesUtils.appendLineBreak(this)
                }
                append(it.text)
            }
            return@run toString()
        }
    }

    // service, then recall, then registration; null when none of them is present
    private fun getVehicleRecordType(recordTypes: List<RecordType>?): VehicleRecordType? =
        recordTypes
            ?.find { recordType ->
                setOf(RecordType.SERVICE, RecordType.EMISSION, RecordType.SAFETY)
                    .contains(recordType)
            }?.let { VehicleRecordType.service } ?: run {
            // Reached only when no SERVICE, EMISSION or SAFETY entry exists, so a list holding
            // both SAFETY and RECALL maps to service.
            recordTypes?.find { recordType ->
                recordType == RecordType.RECALL
            }?.let { VehicleRecordType.recall } ?: run {
                // Registration applies only when neither a service-group type nor RECALL is
                // present.
                recordTypes?.find { recordType ->
                    recordType == RecordType.REGISTRATION
                }?.let { VehicleRecordType.registration } ?: run {
                    // An empty list also ends here, which makes toUIObject return null.
                    null
                }
            }
        }

    /**
     * get full user record
     *
     * @param vehicleId Long
     * @param vehicleRecord VehicleRecord
     * @return FullUserRecord
     */
    fun getFullUserRecord(vehicleId: Long, vehicleRecord: VehicleRecord): FullUserRecord {
        // An empty list gives an empty operations array.
        val vehicleRecordOperations = getVehicleRecordOperations(vehicleId).toTypedArray()
        return FullUserRecord(vehicleRecord, vehicleRecordOperations)
    }

    /**
     * get vehicle record operations
     *
     * @param vehicleId Long
     * @return List<VehicleRecordOperation>
     */
    fun getVehicleRecordOperations(vehicleId: Long): List<VehicleRecordOperation> {

        // need to take care of VTF records
        return details
            ?.filter {
                ((it.vtfId != null) &&
                        (it.origin == OdometerSourceType.USER))
            }
            ?.map { vtfRecord ->
                VehicleRecordOperation.createWithIds(
                    0,
                    vehicleId,
                    vtfRecord.vtfId!!,
                    vtfRecord.text
                )
            } ?: emptyList()
    }


    /**
     * To user interface object
     *
     * @param vehicleId Long
     * @param vehicleMetric Boolean
     * @return VehicleRecord
     */
    fun toUIObject(
        vehicleId: Long,
        vehicleMetric: Boolean
    ): VehicleRecord? {

        // Without record types there is no record type to pick, so nothing is built.
        if (recordTypes == null) {
            return null
        }

        // review
        val record = review
            ?.toUIObject()

        // details
        val details: String? = details?.let { convertDetailsTextListToStringWithBreakPoints(it) }

        // shop name
        val shopName = shopInfo?.shopName

        // null when no record type maps to a vehicle record type
        val recordType = getVehicleRecordType(recordTypes) ?: return null

        // odometer
        val odometer = if (vehicleMetric) {
            // Only the unit matching the vehicle setting is read; km null with mi 1000 still gives
            // 0, with no conversion.
            odometer?.km ?: 0
        } else {
            odometer?.mi ?: 0
        }

        // Arguments are positional, so their order must match createFull exactly. DIY providers
        // show "DIY" in place of the shop name, and only the photo count is kept.
        return VehicleRecord.createFull(
            recordId,
            userRecordId,
            recordType,
            this.date,
            this.displayed,
            shopInfo?.compCode,
            vehicleId,
            odometer,
            details,
            if (serviceProvider.name == "DIY") "DIY" else shopName,
            null,
            null,
            this.comments,
            this.eligibleForReview,
            record,
            this.vhdbId,
            this.reviewToken,
            shopInfo?.activeShop ?: false,
            null,
            this.modificationRecordId,
            shopInfo?.state,
            this.receiptPhotoIds?.size ?: 0,
            serviceProvider.name,
            shopInfo?.suggestedShopId ?: 0L
        )
    }
}
