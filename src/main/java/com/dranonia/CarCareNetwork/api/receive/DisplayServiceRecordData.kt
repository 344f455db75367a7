/*
 * Holds one service record as received and turns it into the app's VehicleRecord. Text fields held
 * as arrays of RecordDetailData are flattened by parseData into one string each, joined with line
 * breaks, and the source text also gets bare "www" links given an http scheme. toUIObject is the
 * main exit: it picks the odometer in the unit chosen by vehicleMetric, adds the flattened texts,
 * the converted review and the shop logo URL, and fills the remaining row columns with fixed nulls
 * or zero. getVehicleRecordOperations separately turns details that carry a vtfId into operations
 * for a given vehicle.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.util.helper.OdometerParser
import java.io.Serializable
import java.util.Arrays
import java.util.Date

class DisplayServiceRecordData : Serializable {

    companion object {
        private const val serialVersionUID = -91204500969655664L
    }

    var recordId: Long = 0

    var userRecordId: Long = 0

    var type: VehicleRecordType? = null
    var date: Date? = null

    /**
     * Marked transient, so Java serialization of this Serializable object skips it and it comes
     * back false after deserialization.
     */
    @Transient var displayed = false

    var compCode: String? = null

    var eligibleForReview = false

    var review: VehicleRecordReviewData? = null

    var reviewToken: String? = null
        private set

    /** VHDB id */
    var vhdbId: String? = null

    var activeShop = false

    var comments: String? = null

    /**
     * ID of records in VHDB
     */
    var vhdbRecordId: Long = 0

    private var odometer: String? = null
    private var odometerKm: String? = null
    private var details: Array<RecordDetailData>? = null
    private var source: Array<RecordDetailData>? = null
    private var recallDetails: Array<RecordDetailData>? = null
    private var openRecall: Array<RecordDetailData>? = null
    private var shop: DisplayServiceRecordShopData? = null
    var state: String? = null
    var receiptPhotoIds: Array<Long>? = null

    private fun getDetails(): String? =
        details?.let { parseData(it) }

    private fun getOpenRecalls(): String? =
        openRecall?.let { parseData(it) }

    private fun getRecallDetails(): String? =
        recallDetails?.let { parseData(it) }

    private fun getSource(): String? = source?.let { parseData(it) }?.let { detailsString ->
        if (detailsString.contains("<a href=\"www")) {
            detailsString.replace("<a href=\"www", "<a href=\"http://www")
        } else {
            detailsString
        }
    }

    /**
     * Each detail appends itself to one shared builder, with a line break before every entry
     * except the first, so an empty array gives an empty string rather than null.
     */
    private fun parseData(recordDetails: Array<RecordDetailData>): String {
        val builder = StringBuilder()
        recordDetails.forEachIndexed { index, detail ->
            if (index > 0) EntitiesUtils.appendLineBreak(builder)
            detail.appendTo(builder)
        }
        return builder.toString()
    }

    fun getOdometer(vehicleMetric: Boolean): Int {
        // A missing value in the chosen unit becomes an empty string before parsing, and the other
        // unit is never used as a fallback.
        val odometerString = if (vehicleMetric) odometerKm ?: "" else odometer ?: ""
        return OdometerParser.parseOdometer(odometerString)
    }

    /**
     * Details without a vtfId are dropped, and a null details array gives an empty list.
     */
    fun getVehicleRecordOperations(vehicleId: Long): List<VehicleRecordOperation> =
        details?.filter { it.vtfId != null }?.map { detail ->
            VehicleRecordOperation.createWithIds(
                null,
                vehicleId,
                detail.vtfId!!,
                detail.text
            )
        } ?: emptyList()

    override fun toString(): String {
        return "DisplayServiceRecordData{" +
                "recordId=" + recordId +
                ", userRecordId=" + userRecordId +
                ", type=" + type +
                ", date=" + date +
                ", displayed=" + displayed +
                ", compCode='" + compCode + '\'' +
                ", eligibleForReview=" + eligibleForReview +
                ", review=" + review +
                ", vhdbId='" + vhdbId + '\'' +
                ", activeShop=" + activeShop +
                ", comments='" + comments + '\'' +
                ", vhdbRecordId=" + vhdbRecordId +
                ", odometer='" + odometer + '\'' +
                ", odometerKm='" + odometerKm + '\'' +
                ", details=" + Arrays.toString(details) +
                ", source=" + Arrays.toString(source) +
                ", recallDetails=" + Arrays.toString(recallDetails) +
                ", openRecalls=" + Arrays.toString(openRecall) +
                ", state='" + state + '\'' +
                ", shop=" + shop +
                '}'
    }

    /**
     * Arguments are positional and must follow createFromRow's parameter order. The photo count is
     * the size of receiptPhotoIds, or 0 when it is null, and the shop adds only its logo URL.
     */
    fun toUIObject(vehicleId: Long, vehicleMetric: Boolean): VehicleRecord = VehicleRecord.createFromRow(
        recordId,
        userRecordId,
        type,
        date,
        displayed,
        compCode,
        0L,
        vehicleId,
        getOdometer(vehicleMetric),
        getDetails(),
        getSource(),
        getRecallDetails(),
        getOpenRecalls(),
        state,
        null,
        comments,
        null,
        null,
        eligibleForReview,
        review?.toUIObject(),
        vhdbId,
        reviewToken,
        activeShop,
        shop?.getLogoUrl(),
        vhdbRecordId,
        null,
        receiptPhotoIds?.size ?: 0,
        null,
        null
    )
}
