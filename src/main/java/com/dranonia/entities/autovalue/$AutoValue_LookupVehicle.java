/*
 * Holds a looked-up vehicle with its trim choices and returns copies when a trim is picked.
 */
package com.dranonia.entities.autovalue;

import java.util.List;

abstract class $AutoValue_LookupVehicle extends $$AutoValue_LookupVehicle {


  public $AutoValue_LookupVehicle(
      String year,
      String make,
      String model,
      String vin,
      List<TrimLevel> trims,
      TrimLevel selectedTrim,
      boolean alreadyInGarage) {
    super(
        year, make, model, vin, trims, selectedTrim, alreadyInGarage);
  }

  @Override
  public final LookupVehicle withTrimLevel(TrimLevel trimLevel) {
    // The chosen trim replaces selectedTrim; the trims list is passed on as returned by trims().
    return new AutoValue_LookupVehicle(year(), make(), model(), vin(), trims(), trimLevel, alreadyInGarage());
  }
}
