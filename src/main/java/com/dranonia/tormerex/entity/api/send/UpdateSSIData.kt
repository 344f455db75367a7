/*
 * Bundles a model string, a service schedule identifier and account data into one update payload.
 */
package com.dranonia.tormerex.entity.api.send

import com.dranonia.CarCareNetwork.api.send.ServiceScheduleIdentifierSend

data class UpdateSSIData(
    val model: String,
    val serviceScheduleIdentifier: ServiceScheduleIdentifierSend,
    val account: AccountData
)
