/*
 * Bundles a record, its interval and a suggested shop for sending, and can clear the shop's
 * compCode in place.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

import com.dranonia.CarCareNetwork.api.UserRecordSourceData

data class AddRecordDataVoltron(
        val suggestedShop: UserRecordSourceData? = null,
        val record: AddRecordItem? = null,
        val interval: AddRecordInterval? = null
) {

    fun resetSourceCompCodeIfManual() {
        suggestedShop?.let {
            // Any code containing "manual_", such as "x_manual_1", is cleared; a null code stays
            // null.
            if (it.compCode?.contains("manual_") == true) {
                it.compCode = null
            }
        }
    }
}
