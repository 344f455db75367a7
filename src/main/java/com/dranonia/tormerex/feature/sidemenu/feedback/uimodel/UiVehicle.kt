/*
 * Row data for one vehicle in the help list; viewType holds a layout resource id.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.uimodel

data class UiVehicle(val vehicleId: Long,
                              val vehicleDetails: String,
                              val viewType: Int)
