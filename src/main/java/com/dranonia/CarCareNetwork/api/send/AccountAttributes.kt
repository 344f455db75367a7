/*
 * Immutable value holder for one string property, suggestedVINBanner, with data-class equality.
 */
package com.dranonia.CarCareNetwork.api.send

data class AccountAttributes(
        val suggestedVINBanner: String)
