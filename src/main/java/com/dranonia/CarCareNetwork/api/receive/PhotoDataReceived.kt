/*
 * Turns a received photo record into a RecordReceipt for a given service record and carries an MD5
 * value beside the data fields.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.RecordReceipt

data class PhotoDataReceived(
        var id: Long = -1,
        var name: String = "",
        var temporaryUrl: String = ""
) : ResponseWithMD5 {
    /**
     * Transient and outside the constructor, so serialization and Gson skip it and equals,
     * hashCode and toString ignore it.
     */
    @Transient
    private var md5:String? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    fun toUIObject(serviceRecordId: Long): RecordReceipt {
        return RecordReceipt.create(name, -2L, serviceRecordId, temporaryUrl, id)
    }
}
