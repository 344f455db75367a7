/*
 * Wraps a single Boolean flag in a data class value.
 */
package com.dranonia.CarCareNetwork.api.send

data class UpdateAccountAgreeData(val agree: Boolean)
