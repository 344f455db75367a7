/*
 * Vehicle warranty data; every field is nullable and defaults to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Warranty(
        val isEstimated: Boolean? = null,
        val distance: Distance? = null,
        val years: Int? = null)
