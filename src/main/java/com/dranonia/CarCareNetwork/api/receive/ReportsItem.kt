/*
 * Holds one report entry deserialized by Gson from JSON, with each property tied to its key
 * through @field:SerializedName. Dates arrive both raw and as separate formatted strings, and
 * reportVoucherId uses the same key name as in ReportVouchersItem.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also emits a no-argument constructor, and absent
 * keys simply stay null. owners and viewCount are Int?, so a non-integer JSON number there makes
 * Gson throw instead of truncating.
 */
data class ReportsItem(

    @field:SerializedName("dateLastRanFormatted")
    val dateLastRanFormatted: String? = null,

    @field:SerializedName("reportId")
    val reportId: String? = null,

    @field:SerializedName("ranAs")
    val ranAs: String? = null,

    @field:SerializedName("reportRunDates")
    val reportRunDates: List<String>? = null,

    @field:SerializedName("owners")
    val owners: Int? = null,

    @field:SerializedName("ranByPackage")
    val ranByPackage: String? = null,

    @field:SerializedName("reportExpiresOnFormatted")
    val reportExpiresOnFormatted: String? = null,

    @field:SerializedName("vehicleYear")
    val vehicleYear: String? = null,

    @field:SerializedName("reportVoucherId")
    val reportVoucherId: String? = null,

    @field:SerializedName("reportExpiresOn")
    val reportExpiresOn: String? = null,

    @field:SerializedName("series")
    val series: String? = null,

    @field:SerializedName("dateLastRan")
    val dateLastRan: String? = null,

    @field:SerializedName("ranOnDateFormatted")
    val ranOnDateFormatted: String? = null,

    @field:SerializedName("ranOnDate")
    val ranOnDate: String? = null,

    @field:SerializedName("vin")
    val vin: String? = null,

    @field:SerializedName("viewCount")
    val viewCount: Int? = null,

    @field:SerializedName("make")
    val make: String? = null
)
