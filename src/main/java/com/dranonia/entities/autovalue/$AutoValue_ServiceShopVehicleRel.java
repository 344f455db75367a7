package com.dranonia.entities.autovalue;

abstract class $AutoValue_ServiceShopVehicleRel extends $$AutoValue_ServiceShopVehicleRel {


  /**
   * Adds no helpers. All six fields go straight to the superclass in this order.
   */
  public $AutoValue_ServiceShopVehicleRel(
      long vehicleId,
      String compCode,
      boolean hasNotifications,
      boolean hasRemindMeLater,
      boolean hasViewed,
      long remindInterval) {
    super(
        vehicleId, compCode, hasNotifications, hasRemindMeLater, hasViewed, remindInterval);
  }
}
