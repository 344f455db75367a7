/*
 * Holds the latest record date and fuel efficiency; either may be absent.
 */
package com.dranonia.CarCareNetwork.api.receive

import java.util.Date

data class GasTrackerDashboardData(val lastRecordDate: Date?, val fuelEfficiency: Float?)
