/*
 * Pairs a metric flag with AccountData, both kept as private properties.
 */
package com.dranonia.tormerex.entity.api.send

data class UpdateMetricData(private val metric: Boolean, private val account: AccountData)
