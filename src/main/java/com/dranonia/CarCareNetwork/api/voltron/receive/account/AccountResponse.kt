/*
 * Holds received account data. Every field has a constructor default, so the object can be built
 * without any arguments.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.account

import java.util.Date

data class AccountResponse(
    val maxVehiclesCount: Int = 0,
    val firstTimeLogin: Boolean = false,
    val signUpType:String? = null,
    val postalCode:String? = null,
    val signUpCompCode:String? = null,
    val language:String = "EN",
    val agree: Boolean = false,
    val firstLoginDate: Date? = null,
    val isCanadian:Boolean = false,
    val fraudAccount:FraudAccount? = null,
    val oneAccountId:String? = null,
    val id:Long=0,
    val email:String? = null,
    val createDate:Date?=null
)
