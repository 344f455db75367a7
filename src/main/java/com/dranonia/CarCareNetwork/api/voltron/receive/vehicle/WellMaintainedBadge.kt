/*
 * Badge status with optional interval and risk details; all fields default to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class WellMaintainedBadge(
        val qualifies: Boolean? = null,
        val interval: Interval? = null,
        val atRisk: AtRisk? = null)
