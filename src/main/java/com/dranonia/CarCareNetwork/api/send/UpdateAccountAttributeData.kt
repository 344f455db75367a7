/*
 * Wraps one AccountAttributes value under the property name accountAttributes.
 */
package com.dranonia.CarCareNetwork.api.send

data class UpdateAccountAttributeData(val accountAttributes: AccountAttributes)
