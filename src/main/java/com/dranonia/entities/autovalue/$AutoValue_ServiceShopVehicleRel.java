/*
 * Holds a vehicle-to-shop link with recent, favorite and co-branding flags and a favorite shop id.
 */
package com.dranonia.entities.autovalue;

abstract class $AutoValue_ServiceShopVehicleRel extends $$AutoValue_ServiceShopVehicleRel {


  public $AutoValue_ServiceShopVehicleRel(
      long vehicleId,
      String shopCompCode,
      boolean recent,
      boolean favorite,
      boolean coBranding,
      long favoriteShopId) {
    super(
        vehicleId, shopCompCode, recent, favorite, coBranding, favoriteShopId);
  }
}
