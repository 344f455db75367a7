/*
 * Holds nullable English and French recall URLs, both null by default.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class UnsupportedRecallUrls(
        val englishUrl: String? = null,
        val frenchUrl: String? = null
)
