package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $AutoValue_GasFillUp extends $$AutoValue_GasFillUp {


  /**
   * Several neighbouring fields share a type: long miles and float prices and economy figures. A
   * swapped argument still compiles, so keep this order in step with withId.
   */
  public $AutoValue_GasFillUp(
      long id,
      long startMiles,
      long endMiles,
      int quantity,
      float pricePerGallon,
      float totalPaid,
      Date fillUpDate,
      boolean full,
      String currency,
      float milesPerGallon,
      boolean newTank,
      int missedFillUps,
      int octane,
      float totalMiles,
      float routeType,
      float fillUpPrice,
      float mpgUS,
      float mpgIG) {
    super(
        id, startMiles, endMiles, quantity, pricePerGallon, totalPaid, fillUpDate, full, currency,
        milesPerGallon,
        newTank, missedFillUps, octane, totalMiles, routeType, fillUpPrice, mpgUS, mpgIG);
  }

  /**
   * Returns a copy with only the id replaced. All other fields are read back through their getters
   * in constructor order.
   */
  @Override
  public final GasFillUp withId(long id) {
    return new AutoValue_GasFillUp(id, serverId(), vehicleId(), mileage(), quantity(), cost(), date(), partialTank(), notes(), fuelEfficiency(), missedFillUp(), km(), mi(), mpg(), kmpl(), lp100km(), gallons(), liters());
  }
}
