package com.dranonia.entities.autovalue;

import java.util.List;

abstract class $AutoValue_LookupVehicle extends $$AutoValue_LookupVehicle {


  public $AutoValue_LookupVehicle(
      String make,
      String type,
      String model,
      String vin,
      List<TrimLevel> trimLevels,
      TrimLevel trimLevel,
      boolean selected) {
    super(
        make, type, model, vin, trimLevels, trimLevel, selected);
  }

  /**
   * Returns a copy with the given trim level. The trim level list and the selected flag are passed
   * along as the getters return them.
   */
  @Override
  public final LookupVehicle withTrimLevel(TrimLevel trimLevel) {
    return new AutoValue_LookupVehicle(year(), make(), model(), vin(), trims(), trimLevel, alreadyInGarage());
  }
}
