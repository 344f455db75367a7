/*
 * Wraps receipt URL entries with an MD5 value and turns them into RecordReceipt objects tied to a
 * service record.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.RecordReceipt
import java.util.Arrays

class ReceiptData : ResponseWithMD5 {

    var results: Array<ReceiptUrlData>? = null
    var recordId: Long? = null
    @Transient
    private var md5: String? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    /**
     * Null when results is null; recordId is not used, and the caller's serviceRecordId goes to
     * every receipt.
     */
    fun getReceipts(serviceRecordId: Long): Array<RecordReceipt>? =
        results?.let { Array(it.size) { i -> it[i].toUIObject(serviceRecordId) } }

    fun hasResults(): Boolean {
        return results?.isNotEmpty() ?: false
    }

    override fun toString(): String = "ReceiptData(results=${Arrays.toString(results)}, recordId=$recordId, md5=$md5)"

}
