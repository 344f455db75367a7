/*
 * Holds a single Boolean flag that defaults to true, so a no-argument instance carries true.
 */
package com.dranonia.CarCareNetwork.api.send

data class DeleteAllFillUpsData (val deleteAll: Boolean = true)
