/*
 * Mutable note record carrying an id, vhdbId, transaction date and free-text comments.
 */
package com.dranonia.CarCareNetwork.api.receive

import java.util.Date

class CfxRecordNotesData {
    var id: Long = 0
    var vhdbId: String? = null
    var tranDate: Date? = null
    var comments: String? = null

    /**
     * Lists comments first and quotes only the string fields; tranDate prints through
     * Date.toString.
     */
    override fun toString(): String {
        return "CfxRecordNotesData{" +
                "comments='" + comments + '\''.toString() +
                ", id=" + id +
                ", vhdbId='" + vhdbId + '\''.toString() +
                ", tranDate=" + tranDate +
                '}'.toString()
    }
}
