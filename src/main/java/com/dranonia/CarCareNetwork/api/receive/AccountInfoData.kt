/*
 * Mutable account record that implements ResponseWithMD5 and renders every field, including the
 * hash, in its debug string.
 */
package com.dranonia.CarCareNetwork.api.receive

import java.util.Date

class AccountInfoData : ResponseWithMD5 {
    @Transient
    override var mD5: String? = null
    var accountCreationDate: Date? = null
    var accountAttributes: Array<AccountAttributeData>? = null
    var agree: Boolean? = null
    var email: String? = null
    var firstName: String? = null
    var id: Int = 0
    var token: String? = null
    var oneAccountId: String? = null
    var isCanadian: Boolean = false
    /**
     * Starts as "EN" rather than null, so a deserializer that builds through the no-arg
     * constructor keeps "EN" when the key is absent.
     */
    var language: String? = "EN"
    var postalCode: String? = null
    var maxVehiclesCount: Int = 0
    /**
     * Typed as Any?, so callers get whatever object the deserializer produced and must check its
     * type themselves.
     */
    var consumerSignup: Any? = null
    var fraudAccount: FraudAccount? = null
    var suggestedVINs: Array<SuggestedVINsData>? = null

    /**
     * The arrays print through the default Object.toString, which gives a type name and hash
     * rather than their elements. mD5 is printed here even though it is excluded from
     * serialization.
     */
    override fun toString(): String {
        return "AccountInfoData{" +
                "accountCreationDate=" + accountCreationDate +
                ", accountAttributes='" + accountAttributes + '\''.toString() +
                ", agree='" + agree + '\''.toString() +
                ", email='" + email + '\''.toString() +
                ", firstName='" + firstName + '\''.toString() +
                ", id=" + id +
                ", token='" + token + '\''.toString() +
                ", oneAccountId=" + oneAccountId +
                ", isCanadian=" + isCanadian +
                ", language=" + language +
                ", postalCode='" + postalCode + '\''.toString() +
                ", maxVehiclesCount=" + maxVehiclesCount +
                ", consumerSignup='" + consumerSignup + '\''.toString() +
                ", fraudAccount='" + fraudAccount + '\''.toString() +
                ", suggestedVINs='" + suggestedVINs + '\''.toString() +
                ", md5='" + mD5 + '\''.toString() +
                '}'.toString()
    }
}
