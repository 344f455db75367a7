/*
 * Holds one report voucher entry as Gson reads it from JSON, each property bound to the JSON key
 * of the same name through @field:SerializedName.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are nullable and default to null, so a key missing from the JSON stays null.
 * purchaseId and purchaseType are Any?, so their runtime type follows what Gson parses, such as a
 * Double for a number.
 */
data class ReportVouchersItem(

    @field:SerializedName("reportVoucherId")
    val reportVoucherId: String? = null,

    @field:SerializedName("voucherType")
    val voucherType: String? = null,

    @field:SerializedName("expireDateFormatted")
    val expireDateFormatted: String? = null,

    @field:SerializedName("purchaseId")
    val purchaseId: Any? = null,

    @field:SerializedName("datePurchased")
    val datePurchased: String? = null,

    @field:SerializedName("addedByPackage")
    val addedByPackage: String? = null,

    @field:SerializedName("expireDate")
    val expireDate: String? = null,

    @field:SerializedName("datePurchasedFormatted")
    val datePurchasedFormatted: String? = null,

    @field:SerializedName("purchaseType")
    val purchaseType: Any? = null,

    @field:SerializedName("status")
    val status: String? = null
)
