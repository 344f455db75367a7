/*
 * Holds one receipt's id, name and temporary URL as received, and converts them into a
 * RecordReceipt tied to a given service record.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.RecordReceipt

class ReceiptUrlData {
    var id: Long? = null
    var name: String? = null
    var temporaryUrl: String? = null

    override fun toString(): String = "ReceiptUrlData(id=$id, temporaryUrl=$temporaryUrl)"

    /**
     * A null id is passed on as 0L.
     */
    fun toUIObject(serviceRecordId: Long): RecordReceipt =
        RecordReceipt.create(
            name,
            -2L, serviceRecordId, temporaryUrl,
            id?.toLong() ?: 0L
        )
}
