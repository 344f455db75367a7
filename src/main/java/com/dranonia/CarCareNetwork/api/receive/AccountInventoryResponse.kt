/*
 * Gson binds the reports and reportVouchers keys through @field:SerializedName; absent lists stay
 * null.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.google.gson.annotations.SerializedName

data class AccountInventoryResponse(
	@field:SerializedName("reports")
	val reports: List<ReportsItem>? = null,
	@field:SerializedName("reportVouchers")
	val reportVouchers: List<ReportVouchersItem>? = null
)
