/*
 * Holds one postal-code fetch request and whether to force fetching.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

data class PostalCommonRepairData(
    val postalCode: String,
    val forceFetch: Boolean
)
