/*
 * Immutable value holding one vehicle-to-shop relation: a vehicle id, a required shop code, three
 * flags and a favorite shop id, all set once in the constructor. The same fields are exposed
 * twice, through the named accessors and through the ReminderSettings getters it overrides. equals
 * compares the other object through those getters. hashCode mixes the same six fields in
 * declaration order.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.ReminderSettings;

abstract class $$$AutoValue_ServiceShopVehicleRel extends ServiceShopVehicleRel {

  private static final long serialVersionUID = -8469651968765114319L;
  private final long vehicleId;

  private final String shopCompCode;

  private final boolean recent;

  private final boolean favorite;

  private final boolean coBranding;

  private final long favoriteShopId;

  public $$$AutoValue_ServiceShopVehicleRel(
      long vehicleId,
      String shopCompCode,
      boolean recent,
      boolean favorite,
      boolean coBranding,
      long favoriteShopId) {
    this.vehicleId = vehicleId;
    // shopCompCode is the only reference field, and it is rejected when null so equals and
    // hashCode can call methods on it without a null test.
    if (shopCompCode == null) {
      throw new NullPointerException("Null shopCompCode");
    }
    this.shopCompCode = shopCompCode;
    this.recent = recent;
    this.favorite = favorite;
    this.coBranding = coBranding;
    this.favoriteShopId = favoriteShopId;
  }

  /**
   * The ReminderSettings getters read this class's fields under other names: getId is vehicleId,
   * isEnabled is coBranding, getLabel is shopCompCode, isRepeat is recent, getInterval is
   * favoriteShopId, and isSilent further down is favorite.
   */
  @Override
  public long getId() {
    return vehicleId;
  }

  @Override
  public boolean isEnabled() {
    return coBranding;
  }

  @Override
  public String getLabel() {
    return shopCompCode;
  }

  @Override
  public boolean isRepeat() {
    return recent;
  }

  @Override
  public long getInterval() {
    return favoriteShopId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other side is read through its ReminderSettings getters, not its fields, so on a
    // ServiceShopVehicleRel built here each getter lines up with the field it is compared to; a
    // null o fails instanceof and yields false.
    if (o instanceof ServiceShopVehicleRel) {
      ReminderSettings that = (ServiceShopVehicleRel) o;
      return (this.vehicleId == that.getId())
           && (this.shopCompCode.equals(that.getLabel()))
           && (this.recent == that.isRepeat())
           && (this.favorite == that.isSilent())
           && (this.coBranding == that.isEnabled())
           && (this.favoriteShopId == that.getInterval());
    }
    return false;
  }

  @Override
  public boolean isSilent() {
    return favorite;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 before XORing in the next field, so the
    // field order affects the result.
    int h = 1;
    h *= 1000003;
    // A long is folded to an int by XORing its high and low 32 bits, e.g. vehicleId 0x100000002
    // gives 1 ^ 2 = 3.
    h ^= (int) ((vehicleId >>> 32) ^ vehicleId);
    h *= 1000003;
    h ^= shopCompCode.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same constants Boolean.hashCode
    // uses.
    h ^= recent ? 1231 : 1237;
    h *= 1000003;
    h ^= favorite ? 1231 : 1237;
    h *= 1000003;
    h ^= coBranding ? 1231 : 1237;
    h *= 1000003;
    h ^= (int) ((favoriteShopId >>> 32) ^ favoriteShopId);
    return h;
  }

  @Override
  public String toString() {
    return "ServiceShopVehicleRel{"
        + "vehicleId=" + vehicleId + ", "
        + "shopCompCode=" + shopCompCode + ", "
        + "recent=" + recent + ", "
        + "favorite=" + favorite + ", "
        + "coBranding=" + coBranding + ", "
        + "favoriteShopId=" + favoriteShopId
        + "}";
  }

  @Override
  public long vehicleId() {
    return vehicleId;
  }

  @Override
  public String shopCompCode() {
    return shopCompCode;
  }

  @Override
  public boolean recent() {
    return recent;
  }

  @Override
  public boolean favorite() {
    return favorite;
  }

  @Override
  public long favoriteShopId() {
    return favoriteShopId;
  }
}
