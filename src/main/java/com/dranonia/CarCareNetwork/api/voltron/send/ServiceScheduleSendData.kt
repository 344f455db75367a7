/*
 * Bundles a metric flag, a vehicle Specification and an optional EstimatedCurrent.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class ServiceScheduleSendData(val metric: Boolean, val specification: Specification, val estimatedCurrent: EstimatedCurrent?)
