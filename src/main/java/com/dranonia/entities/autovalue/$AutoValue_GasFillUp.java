/*
 * Holds one fuel fill-up with its distances, amounts and efficiency figures in several units, and
 * can be copied with a new local id.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $AutoValue_GasFillUp extends $$AutoValue_GasFillUp {


  public $AutoValue_GasFillUp(
      long localId,
      long serverId,
      long vehicleId,
      int mileage,
      float quantity,
      float cost,
      Date date,
      boolean partialTank,
      String notes,
      float fuelEfficiency,
      boolean missedFillUp,
      int km,
      int mi,
      float mpg,
      float kmpl,
      float lp100km,
      float gallons,
      float liters) {
    super(
        localId, serverId, vehicleId, mileage, quantity, cost, date, partialTank, notes,
        fuelEfficiency,
        missedFillUp, km, mi, mpg, kmpl, lp100km, gallons, liters);
  }

  @Override
  public final GasFillUp withId(long id) {
    // The given id replaces localId, the first argument; serverId and the other sixteen values are
    // kept.
    return new AutoValue_GasFillUp(id, serverId(), vehicleId(), mileage(), quantity(), cost(), date(), partialTank(), notes(), fuelEfficiency(), missedFillUp(), km(), mi(), mpg(), kmpl(), lp100km(), gallons(), liters());
  }
}
