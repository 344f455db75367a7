/*
 * Mutable id, name and value triple with a readable debug string.
 */
package com.dranonia.CarCareNetwork.api.receive

class AccountAttributeData {
    var id: Long = 0
    var fieldName: String? = null
    var fieldValue: String? = null

    /**
     * Quotes the two string fields but not id; a null field prints as the word null inside the
     * quotes.
     */
    override fun toString(): String {
        return "AccountAttributeData{" +
                "id=" + id +
                ", fieldName='" + fieldName + '\''.toString() +
                ", fieldValue='" + fieldValue + '\''.toString() +
                '}'.toString()
    }
}
