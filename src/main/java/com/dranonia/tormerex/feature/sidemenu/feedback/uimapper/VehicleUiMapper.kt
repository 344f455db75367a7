/*
 * Maps a Vehicle to a UiVehicle row with its id, its description and the help-vehicle item layout
 * as the view type. As an RxJava Function it can be passed to map().
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.uimapper

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiVehicle

class VehicleUiMapper : io.reactivex.functions.Function<Vehicle, UiVehicle?> {
  override fun apply(vehicle: Vehicle): UiVehicle {
    return with(vehicle) {
      UiVehicle(
          vehicleId = id(),
          vehicleDetails = description,
          viewType = R.layout.list_item_help_vehicle
      )
    }
  }
}
